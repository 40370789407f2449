package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * 任务成功时，在 Executor 上回调 OnSuccessListener
 * @param <TResult>
 */
public final class f<TResult> implements ExecuteResult<TResult> {
    public OnSuccessListener<TResult> a;
    public Executor b;

    public static OnSuccessListener b(f owner) {
        return owner.a;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // The listener gets the stored result, which may be null, since h(null) still counts as
        // success.
        if (task.isSuccessful() && !task.isCanceled()) {
            b.execute(new Runnable() {
                @Override
                public final void run() {
                    f.b(f.this).onSuccess(task.getResult());
                }
            });
        }
    }
}
