package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.SuccessContinuation;
import com.huawei.hmf.tasks.Task;

/**
 * 成功后执行 SuccessContinuation，并把返回任务的结果转给目标任务
 */
public final class g$1 implements OnSuccessListener {
    public SuccessContinuation continuation;
    public TaskImpl target;

    @Override
    public final void onSuccess(Object result) {
        Task task;
        try {
            // A throwing continuation fails the target, and so does one that returns null.
            task = continuation.then(result);
        } catch (Exception e) {
            target.setException(e);
            return;
        }
        if (task == null) {
            target.setException(new NullPointerException("SuccessContinuation returned null"));
            return;
        }
        // The target copies the returned task's outcome, checked in order: success, then cancel,
        // then failure.
        task.addOnCompleteListener(new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                if (task.isSuccessful()) {
                    g$1.this.target.setResult(task.getResult());
                    return;
                }
                if (task.isCanceled()) {
                    g$1.this.target.cancel();
                    return;
                }
                g$1.this.target.setException(task.getException());
            }
        });
    }
}
