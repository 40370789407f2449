package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnFailureListener;

public final class g$2 implements OnFailureListener {
    public TaskImpl target;

    @Override
    public final void onFailure(Exception e) {
        // Has no effect if the task has already completed.
        target.setException(e);
    }
}
