/*
 * TaskImpl runs this ExecuteResult when the task completes. listener and executor are public
 * fields assigned after construction, and both must be non-null before the task completes or
 * onComplete throws NullPointerException.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * 任务被取消时，在 Executor 上回调 OnCanceledListener
 * @param <TResult>
 */
public final class OnCanceledCallback<TResult> implements ExecuteResult<TResult> {
    public OnCanceledListener listener;
    public Executor executor;

    @Override
    public final void onComplete(Task<TResult> task) {
        // Fires only for a canceled task, and the listener runs on the executor rather than the
        // completing thread.
        if (task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // isCanceled was checked on the completing thread; by the time the runnable
                    // runs, the cancel is final because the first completion wins.
                    listener.onCanceled();
                }
            });
        }
    }
}
