package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnFailureListener;

public final class g$2 implements OnFailureListener {
    public g a;

    @Override
    public final void onFailure(Exception e) {
        // Has no effect if the task has already completed.
        a.g(e);
    }
}
