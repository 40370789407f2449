package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

public final class TaskHelpers {
    /**
     * 任务成功或失败时释放闩锁
     * @param <TResult>
     */
    public static final class LatchListener<TResult> implements OnFailureListener, OnSuccessListener<TResult> {
        /**
         * Count 1, released on success or failure; cancellation never counts it down.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception e) {
            latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            latch.countDown();
        }
    }
}
