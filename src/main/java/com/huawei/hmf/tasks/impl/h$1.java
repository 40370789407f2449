package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/**
 * 执行 Callable，并把结果或异常交给 TaskCompletionSource
 */
public final class h$1 implements Runnable {
    public TaskCompletionSource source;
    public Callable callable;

    @Override
    public final void run() {
        // The return value goes to setResult and any Exception goes to setException; Errors are not caught.
        try {
            source.setResult(callable.call());
            return;
        } catch (Exception e) {
            source.setException(e);
            return;
        }
    }
}
