package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellationToken;

/**
 * Each token creates its own TaskImpl<Void> task on construction.
 */
public final class CancellationTokenImpl extends CancellationToken {
    public TaskImpl<Void> task = new TaskImpl<>();
}
