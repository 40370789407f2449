/*
 * Adapts an OnFailureListener to the ExecuteResult callback that TaskImpl runs on completion.
 * listener and executor are set as public fields after construction.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * 任务失败（既未成功也未取消）时，在 Executor 上回调 OnFailureListener
 * @param <TResult>
 */
public final class OnFailureCallback<TResult> implements ExecuteResult<TResult> {
    public OnFailureListener listener;
    public Executor executor;

    @Override
    public final void onComplete(Task<TResult> task) {
        // Failure means neither success nor cancel; the listener gets the stored exception from
        // task.getException().
        if (!task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // getException is read when the runnable runs, not when onComplete is called;
                    // the first completion is final, so both give the same value.
                    listener.onFailure(task.getException());
                }
            });
        }
    }
}
