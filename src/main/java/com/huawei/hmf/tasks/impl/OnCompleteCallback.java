/*
 * Wraps an OnCompleteListener as the ExecuteResult that TaskImpl.addOnCompleteListener registers.
 * onComplete hands the finished task to the executor, and the executor decides which thread the
 * listener sees it on.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * 任务完成后，在 Executor 上回调 OnCompleteListener
 * @param <TResult>
 */
public final class OnCompleteCallback<TResult> implements ExecuteResult<TResult> {
    public OnCompleteListener<TResult> listener;
    public Executor executor;

    /**
     * Executor comes first and the listener second, matching the call in
     * TaskImpl.addOnCompleteListener.
     */
    public OnCompleteCallback(Executor executor, OnCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Unlike the canceled, failure and success callbacks there is no state check, so success,
        // failure and cancel all reach the listener.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // The listener gets the same task object and reads the result, the exception or
                // the cancel flag from it.
                listener.onComplete(task);
            }
        });
    }
}
