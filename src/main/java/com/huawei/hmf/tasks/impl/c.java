package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellationToken;

/**
 * Each token creates its own g<Void> task on construction.
 */
public final class c extends CancellationToken {
    public g<Void> a = new g<>();
}
