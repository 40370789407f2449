package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

/**
 * 完成后执行 Continuation，并把返回任务的结果转给目标任务
 */
public final class g$4 implements OnCompleteListener {
    public Continuation continuation;
    public TaskImpl target;

    /**
     * Runs for every outcome of the source task, and the continuation receives the finished task
     * itself.
     */
    @Override
    public final void onComplete(Task task) {
        Task nextTask;
        try {
            // A result that is not a Task throws ClassCastException, which is caught below and
            // fails the target.
            nextTask = (Task) continuation.then(task);
        } catch (Exception e) {
            target.setException(e);
            return;
        }
        if (nextTask == null) {
            target.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // The target copies the next task's outcome: success first, then cancel, then failure.
        nextTask.addOnCompleteListener(new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                if (task.isSuccessful()) {
                    g$4.this.target.setResult(task.getResult());
                    return;
                }
                if (task.isCanceled()) {
                    g$4.this.target.cancel();
                    return;
                }
                g$4.this.target.setException(task.getException());
            }
        });
    }
}
