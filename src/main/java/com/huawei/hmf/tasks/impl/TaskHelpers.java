/*
 * Holds two task helpers. LatchListener lets a thread wait on its latch until a task it listens to
 * succeeds or fails. CallableRunner runs a Callable and settles a TaskCompletionSource with its
 * outcome.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class TaskHelpers {
    /**
     * 任务成功或失败时释放闩锁
     * @param <TResult>
     */
    public static final class LatchListener<TResult>
            implements OnFailureListener, OnSuccessListener<TResult> {
        /**
         * Count 1, released on success or failure; cancellation never counts it down.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception e) {
            // The count starts at 1, so only the first countDown releases waiters and later calls
            // change nothing.
            latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            latch.countDown();
        }
    }

    /**
     * 执行 Callable，并把结果或异常交给 TaskCompletionSource
     */
    public static final class CallableRunner implements Runnable {
        /**
         * source and callable are public fields and must both be set before run.
         */
        public TaskCompletionSource source;
        public Callable callable;

        @Override
        public final void run() {
            // The return value goes to setResult and any Exception goes to setException; Errors are
            // not caught.
            try {
                // call() runs on whichever thread runs this Runnable, so that thread is where the
                // work happens.
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        }
    }
}
