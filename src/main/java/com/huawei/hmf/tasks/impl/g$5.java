package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public final class g$5 implements OnCompleteListener {
    public TaskImpl target;
    public Continuation continuation;

    @Override
    public final void onComplete(Task task) {
        // A cancel passes through without running the continuation. A failed source still runs it,
        // and its return value becomes the result.
        if (task.isCanceled()) {
            target.cancel();
            return;
        }
        try {
            Object result = continuation.then(task);
            target.setResult(result);
            return;
        } catch (Exception e) {
            target.setException(e);
            return;
        }
    }
}
