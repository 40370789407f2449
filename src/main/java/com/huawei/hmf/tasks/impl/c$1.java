package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.OnTokenCanceledListener;

public final class c$1 implements OnSuccessListener {
    public OnTokenCanceledListener listener;

    @Override
    public final void onSuccess(Object result) {
        listener.onCanceled();
    }
}
