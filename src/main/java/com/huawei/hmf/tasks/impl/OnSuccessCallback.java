/*
 * Adapts an OnSuccessListener to the ExecuteResult callback that TaskImpl runs on completion.
 * listener and executor are set as public fields after construction and must both be non-null by
 * then.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * 任务成功时，在 Executor 上回调 OnSuccessListener
 * @param <TResult>
 */
public final class OnSuccessCallback<TResult> implements ExecuteResult<TResult> {
    public OnSuccessListener<TResult> listener;
    public Executor executor;

    @Override
    public final void onComplete(Task<TResult> task) {
        // The listener gets the stored result, which may be null, since setResult(null) still
        // counts as success.
        if (task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // getResult is read on the executor's thread, after the task has settled for
                    // good.
                    listener.onSuccess(task.getResult());
                }
            });
        }
    }
}
