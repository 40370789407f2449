package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * 任务被取消时，在 Executor 上回调 OnCanceledListener
 * @param <TResult>
 */
public final class b_2<TResult> implements ExecuteResult<TResult> {
    public OnCanceledListener a;
    public Executor b;

    /**
     * Static accessor through which the Runnable reaches the listener.
     */
    public static OnCanceledListener b(b_2 owner) {
        return owner.a;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Fires only for a canceled task, and the listener runs on executor b rather than the
        // completing thread.
        if (task.isCanceled()) {
            b.execute(new Runnable() {
                @Override
                public final void run() {
                    b_2.b(b_2.this).onCanceled();
                }
            });
        }
    }
}
