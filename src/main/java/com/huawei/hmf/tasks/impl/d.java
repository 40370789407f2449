package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * 任务完成后，在 Executor 上回调 OnCompleteListener
 * @param <TResult>
 */
public final class d<TResult> implements ExecuteResult<TResult> {
    public OnCompleteListener<TResult> a;
    public Executor b;

    /**
     * Executor comes first and the listener second, matching the call in g.j.
     */
    public d(Executor executor, OnCompleteListener<TResult> listener) {
        this.a = listener;
        this.b = executor;
    }

    public static OnCompleteListener b(d owner) {
        return owner.a;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Unlike b_2, e and f there is no state check, so success, failure and cancel all reach
        // the listener.
        b.execute(new Runnable() {
            @Override
            public final void run() {
                d.b(d.this).onComplete(task);
            }
        });
    }
}
