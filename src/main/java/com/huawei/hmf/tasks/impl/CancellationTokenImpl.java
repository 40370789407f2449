/*
 * A cancellation token backed by its own fresh Void task. TokenCanceledForwarder turns any
 * onSuccess call into onCanceled on its listener.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellationToken;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.OnTokenCanceledListener;

/**
 * Each token creates its own TaskImpl<Void> task on construction.
 */
public final class CancellationTokenImpl extends CancellationToken {
    public TaskImpl<Void> task = new TaskImpl<>();

    public static final class TokenCanceledForwarder implements OnSuccessListener {
        public OnTokenCanceledListener listener;

        @Override
        public final void onSuccess(Object result) {
            // The result is ignored, and listener must be set before this runs.
            listener.onCanceled();
        }
    }
}
