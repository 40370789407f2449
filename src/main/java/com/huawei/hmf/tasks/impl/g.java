package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 任务实现：保存结果、异常和取消状态，完成后通知已登记的回调
 * @param <TResult>
 */
public final class g<TResult> extends Task<TResult> {
    // 任务是否已完成
    public boolean b;
    // 任务是否已取消
    public volatile boolean c;
    public TResult d;
    public Exception e;
    // 锁对象
    public final Object a = new Object();
    // 任务完成前登记的回调，完成后置为 null
    public List<ExecuteResult<TResult>> f = new ArrayList<>();

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Registers the listener on the executor from TaskExecutors.uiThread().
        return j(TaskExecutors.uiThread(), listener);
    }

    @Override
    public final Exception getException() {
        synchronized (a) {
            return e;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (a) {
            return d;
        }
    }

    @Override
    public final boolean isCanceled() {
        // Reads the volatile flag without taking the lock.
        return c;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (a) {
            // Success needs completion, no cancel and no exception, so a null result still counts.
            return b && !isCanceled() && e == null;
        }
    }

    /**
     * The check and add share one lock, so a callback cannot slip in between completion and
     * registration. If the task is already done, the callback runs at once on the caller, outside
     * the lock.
     */
    public final Task<TResult> f(ExecuteResult<TResult> result) {
        boolean completed;
        synchronized (a) {
            completed = l();
            if (!completed) {
                f.add(result);
            }
        }
        if (completed) {
            result.onComplete(this);
        }
        return this;
    }

    /**
     * The first completion wins, whether by g, h or i; later calls are ignored.
     */
    public final void g(Exception e) {
        synchronized (a) {
            if (b) {
                return;
            }
            b = true;
            this.e = e;
            // Wakes any thread waiting on the lock object.
            a.notifyAll();
            k();
            return;
        }
    }

    public final void h(TResult result) {
        synchronized (a) {
            if (b) {
                return;
            }
            b = true;
            d = result;
            a.notifyAll();
            k();
            return;
        }
    }

    /**
     * Returns false when the task had already completed in some other way.
     */
    public final boolean i() {
        synchronized (a) {
            if (b) {
                return false;
            }
            b = true;
            c = true;
            a.notifyAll();
            k();
            return true;
        }
    }

    public final Task<TResult> j(Executor executor, OnCompleteListener<TResult> listener) {
        return f(new d<>(executor, listener));
    }

    /**
     * Callbacks run while the lock is held, and checked exceptions are wrapped. A throw stops the
     * loop, so the remaining callbacks never run and the list is not cleared.
     */
    public final void k() {
        synchronized (a) {
            for (ExecuteResult<TResult> result : f) {
                try {
                    result.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Safe to drop, because b is already true and f() never adds again.
            f = null;
        }
    }

    public final boolean l() {
        synchronized (a) {
            return b;
        }
    }
}
