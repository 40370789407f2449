/*
 * Holds a task's one-time outcome under a single lock. The first of setResult, setException or
 * cancel sets complete and stores its value, then wakes lock waiters and runs every queued
 * ExecuteResult, and then drops the callback list. addCallback queues a callback, or runs it at
 * once if completion has already happened. The adapter classes in this package then pass the
 * outcome to user listeners on an executor. The nested listener classes chain tasks: each one is
 * registered on a source task and settles a target TaskImpl from the source's outcome or from what
 * a continuation returns.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.SuccessContinuation;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 任务实现：保存结果、异常和取消状态，完成后通知已登记的回调
 * @param <TResult>
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    // 任务是否已完成
    public boolean complete;
    // 任务是否已取消
    public volatile boolean canceled;
    /**
     * Written only by setResult and read under the lock, since the field is not volatile.
     */
    public TResult result;
    /**
     * Non-null only after setException with a non-null argument; success and cancel leave it null.
     */
    public Exception exception;
    // 锁对象
    public final Object lock = new Object();
    // 任务完成前登记的回调，完成后置为 null
    public List<ExecuteResult<TResult>> callbacks = new ArrayList<>();

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Registers the listener on the executor from TaskExecutors.uiThread().
        return addOnCompleteListener(TaskExecutors.uiThread(), listener);
    }

    @Override
    public final Exception getException() {
        // Taking the lock makes a value stored by another thread visible here.
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        // Reads the volatile flag without taking the lock.
        return canceled;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Success needs completion, no cancel and no exception, so a null result still counts.
            return complete && !isCanceled() && exception == null;
        }
    }

    /**
     * The check and add share one lock, so a callback cannot slip in between completion and
     * registration. If the task is already done, the callback runs at once on the caller, outside
     * the lock.
     */
    public final Task<TResult> addCallback(ExecuteResult<TResult> callback) {
        // Decided inside the lock, so every callback is either queued before completion or sees
        // complete as true, and never both or neither.
        boolean completed;
        synchronized (lock) {
            completed = isComplete();
            if (!completed) {
                callbacks.add(callback);
            }
        }
        if (completed) {
            // Runs on the caller's thread; the adapter callbacks then hand the listener to their
            // own executor.
            callback.onComplete(this);
        }
        return this;
    }

    /**
     * The first completion wins, whether by setException, setResult or cancel; later calls are
     * ignored.
     */
    public final void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            // complete is set before notifyCallbacks, so callbacks that call isComplete or
            // isSuccessful see the final state.
            complete = true;
            this.exception = e;
            // Wakes any thread waiting on the lock object.
            lock.notifyAll();
            // Called while the lock is held; Java monitors are reentrant, so notifyCallbacks and
            // the getters that the callbacks call take the same lock without blocking.
            notifyCallbacks();
        }
    }

    public final void setResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            // A null result is stored like any other value and still counts as success.
            this.result = result;
            lock.notifyAll();
            notifyCallbacks();
        }
    }

    /**
     * Returns false when the task had already completed in some other way.
     */
    public final boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            // The volatile canceled flag is written under the lock so that isCanceled, which skips
            // the lock, sees it.
            canceled = true;
            lock.notifyAll();
            notifyCallbacks();
            // true means this call settled the task.
            return true;
        }
    }

    public final Task<TResult> addOnCompleteListener(Executor executor,
            OnCompleteListener<TResult> listener) {
        // The executor comes first to match the constructor's parameter order.
        return addCallback(new OnCompleteCallback<>(executor, listener));
    }

    /**
     * Callbacks run while the lock is held, and checked exceptions are wrapped. A throw stops the
     * loop, so the remaining callbacks never run and the list is not cleared.
     */
    public final void notifyCallbacks() {
        synchronized (lock) {
            // Callbacks run with the lock held; an executor that runs tasks inline would run the
            // user listener under this lock.
            for (ExecuteResult<TResult> callback : callbacks) {
                try {
                    callback.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Safe to drop, because complete is already true and addCallback never adds again.
            callbacks = null;
        }
    }

    public final boolean isComplete() {
        // The same lock as the writers, so the flag is always read up to date.
        synchronized (lock) {
            return complete;
        }
    }

    /**
     * 成功后执行 SuccessContinuation，并把返回任务的结果转给目标任务
     */
    public static final class SuccessContinuationListener implements OnSuccessListener {
        /**
         * continuation and target are public fields that must be set before onSuccess runs.
         */
        public SuccessContinuation continuation;
        public TaskImpl target;

        @Override
        public final void onSuccess(Object result) {
            // The continuation runs on whichever thread delivers onSuccess.
            Task task;
            try {
                // A throwing continuation fails the target, and so does one that returns null.
                task = continuation.then(result);
            } catch (Exception e) {
                target.setException(e);
                return;
            }
            if (task == null) {
                target.setException(new NullPointerException("SuccessContinuation returned null"));
                return;
            }
            // The target copies the returned task's outcome, checked in order: success, then
            // cancel, then failure.
            task.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public final void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        // A returned task that succeeds with "x" makes the target succeed with
                        // "x", even if "x" is null.
                        target.setResult(task.getResult());
                        return;
                    }
                    if (task.isCanceled()) {
                        target.cancel();
                        return;
                    }
                    // Reached only when the returned task is neither successful nor canceled.
                    target.setException(task.getException());
                }
            });
        }
    }

    /**
     * Passes a source failure to the target task.
     */
    public static final class FailureForwarder implements OnFailureListener {
        public TaskImpl target;

        @Override
        public final void onFailure(Exception e) {
            // Has no effect if the task has already completed.
            target.setException(e);
        }
    }

    /**
     * Passes a source cancel to the target task.
     */
    public static final class CancelForwarder implements OnCanceledListener {
        public TaskImpl target;

        @Override
        public final void onCanceled() {
            // Has no effect if the task has already completed.
            target.cancel();
        }
    }

    /**
     * 完成后执行 Continuation，并把返回任务的结果转给目标任务
     */
    public static final class TaskContinuationListener implements OnCompleteListener {
        /**
         * Unlike SuccessContinuationListener, the continuation must return a Task, which the
         * target then mirrors.
         */
        public Continuation continuation;
        public TaskImpl target;

        /**
         * Runs for every outcome of the source task, and the continuation receives the finished
         * task itself.
         */
        @Override
        public final void onComplete(Task task) {
            Task nextTask;
            try {
                // A result that is not a Task throws ClassCastException, which is caught below and
                // fails the target.
                nextTask = (Task) continuation.then(task);
            } catch (Exception e) {
                // Catches both exceptions thrown by the continuation and the ClassCastException
                // from the cast above.
                target.setException(e);
                return;
            }
            if (nextTask == null) {
                target.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            // The target copies the next task's outcome: success first, then cancel, then
            // failure.
            nextTask.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public final void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        // When nextTask succeeds with null, the target also succeeds with null.
                        target.setResult(task.getResult());
                        return;
                    }
                    if (task.isCanceled()) {
                        target.cancel();
                        return;
                    }
                    target.setException(task.getException());
                }
            });
        }
    }

    /**
     * Unlike TaskContinuationListener, the continuation's value is stored directly as the result
     * instead of being unwrapped from a Task.
     */
    public static final class ContinuationListener implements OnCompleteListener {
        public TaskImpl target;
        public Continuation continuation;

        @Override
        public final void onComplete(Task task) {
            // A cancel passes through without running the continuation. A failed source still runs
            // it, and its return value becomes the result.
            if (task.isCanceled()) {
                target.cancel();
                return;
            }
            try {
                // For a failed TaskImpl source, getResult inside the continuation returns null, so
                // the continuation has to read getException to see the failure.
                target.setResult(continuation.then(task));
            } catch (Exception e) {
                target.setException(e);
            }
        }
    }
}
