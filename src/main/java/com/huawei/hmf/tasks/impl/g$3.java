package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCanceledListener;

public final class g$3 implements OnCanceledListener {
    public TaskImpl target;

    @Override
    public final void onCanceled() {
        // Has no effect if the task has already completed.
        target.cancel();
    }
}
