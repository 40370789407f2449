package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public final class g$5 implements OnCompleteListener {
    public g a;
    public Continuation b;

    @Override
    public final void onComplete(Task task) {
        // A cancel passes through without running the continuation. A failed source still runs it,
        // and its return value becomes the result.
        if (task.isCanceled()) {
            a.i();
            return;
        }
        try {
            Object result = b.then(task);
            a.h(result);
            return;
        } catch (Exception e) {
            a.g(e);
            return;
        }
    }
}
