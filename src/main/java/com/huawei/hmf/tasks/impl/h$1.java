package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/**
 * 执行 Callable，并把结果或异常交给 TaskCompletionSource
 */
public final class h$1 implements Runnable {
    public TaskCompletionSource a;
    public Callable b;

    @Override
    public final void run() {
        // The return value goes to a.setResult and any Exception goes to a.setException; Errors are not caught.
        try {
            a.setResult(b.call());
            return;
        } catch (Exception e) {
            a.setException(e);
            return;
        }
    }
}
