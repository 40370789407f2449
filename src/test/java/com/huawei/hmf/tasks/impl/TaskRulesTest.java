/*
 * Checks TaskImpl and its helper listener classes directly, by setting their package-visible
 * fields and calling their callbacks rather than going through the public Task API. A shared log
 * records each executor hand-off and each listener call in order, so assertions compare whole
 * sequences. The tests cover completing only once, dispatching listeners by state, continuation
 * listeners that complete a target task, forwarders, the callable runner, the latch listener and
 * the cancellation token's task.
 */
package com.huawei.hmf.tasks.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.SuccessContinuation;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the task library: completion, listeners by state, continuations, helpers. */
@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {

    /**
     * The executor logs executor and then runs the work inline on the calling thread. Every
     * dispatch is therefore synchronous and appears in the log just before the callback's own
     * entry.
     */
    final List<String> log = new ArrayList<>();
    final Executor executor = r -> { log.add("executor"); r.run(); };

    @Test
    public void completesOnceByResultExceptionOrCancel() {
        TaskImpl<String> done = new TaskImpl<>();
        // The first completion wins: the later setException is ignored, and cancel returns false
        // on a finished task.
        done.setResult("ok");
        done.setException(new Exception("late"));
        assertFalse(done.cancel());
        assertTrue(done.isSuccessful());
        assertEquals("ok", done.getResult());
        assertNull(done.getException());

        TaskImpl<String> failed = new TaskImpl<>();
        Exception boom = new Exception("boom");
        failed.setException(boom);
        // A result set after a failure is likewise dropped; a failed task is neither successful
        // nor canceled.
        failed.setResult("late");
        assertFalse(failed.isSuccessful() || failed.isCanceled());
        assertSame(boom, failed.getException());
        assertNull(failed.getResult());

        TaskImpl<String> canceled = new TaskImpl<>();
        // cancel returns true only for a task not yet complete, and a result set afterwards does
        // not replace the cancel.
        assertTrue(canceled.cancel());
        canceled.setResult("late");
        assertTrue(canceled.isCanceled());
        assertFalse(canceled.isSuccessful());
        assertNull(canceled.getResult());
    }

    /** Registers the four state callbacks on a task, then completes it with the given step. */
    private List<String> listenersAfter(java.util.function.Consumer<TaskImpl<String>> complete) {
        // Clears the shared log because this helper is called three times in one test.
        log.clear();
        TaskImpl<String> task = new TaskImpl<>();
        OnCanceledCallback<String> canceled = new OnCanceledCallback<>();
        canceled.listener = () -> log.add("canceled");
        canceled.executor = executor;
        OnFailureCallback<String> failure = new OnFailureCallback<>();
        failure.listener = ex -> log.add("failure " + ex.getMessage());
        failure.executor = executor;
        OnSuccessCallback<String> success = new OnSuccessCallback<>();
        success.listener = result -> log.add("success " + result);
        success.executor = executor;
        task.addCallback(canceled);
        task.addCallback(failure);
        task.addCallback(success);
        task.addCallback(new OnCompleteCallback<>(executor, t -> log.add("complete")));
        // Nothing runs at registration while the task is still pending.
        assertTrue(log.isEmpty());
        complete.accept(task);
        return log;
    }

    @Test
    public void listenersRunOnTheirExecutorsOnlyInTheirState() {
        // Each completion runs only the listener of its own state plus the complete listener, each
        // preceded by its executor entry. For example, setResult("ok") gives executor, success ok,
        // executor, complete.
        assertEquals(List.of("executor", "success ok", "executor", "complete"), listenersAfter(t -> t.setResult("ok")));
        assertEquals(List.of("executor", "failure x", "executor", "complete"), listenersAfter(t -> t.setException(new Exception("x"))));
        assertEquals(List.of("executor", "canceled", "executor", "complete"), listenersAfter(TaskImpl::cancel));

        // After completion a listener runs at once; addOnCompleteListener's runs on the main thread.
        TaskImpl<String> task = new TaskImpl<>();
        task.setResult("ok");
        task.addCallback(new OnCompleteCallback<>(executor, t -> log.add("late " + t.getResult())));
        assertEquals("late ok", log.get(log.size() - 1));
        // addOnCompleteListener posts rather than running inline, so the last entry stays late ok
        // until the main looper is idled; then it names the main thread.
        task.addOnCompleteListener(t -> log.add("ui " + Thread.currentThread().getName()));
        assertEquals("late ok", log.get(log.size() - 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ui " + Looper.getMainLooper().getThread().getName(), log.get(log.size() - 1));
    }

    /**
     * A task that has already succeeded with the given result, used as continuation output or as a
     * source.
     */
    private static <T> TaskImpl<T> done(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }

    @Test
    public void continuationsCarryTheOutcomeToTheTarget() {
        TaskImpl.SuccessContinuationListener onSuccess = new TaskImpl.SuccessContinuationListener();
        onSuccess.target = new TaskImpl<String>();
        // The task the continuation returns is followed through to the target; the main looper is
        // idled before reading, and the target ends with a!.
        onSuccess.continuation = (SuccessContinuation<String, String>) r -> done(r + "!");
        onSuccess.onSuccess("a");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a!", onSuccess.target.getResult());
        onSuccess.target = new TaskImpl<String>();
        // A continuation that returns null fails the target with a NullPointerException instead of
        // leaving it pending.
        onSuccess.continuation = (SuccessContinuation<String, String>) r -> null;
        onSuccess.onSuccess("a");
        assertTrue(onSuccess.target.getException() instanceof NullPointerException);

        TaskImpl.TaskContinuationListener onComplete = new TaskImpl.TaskContinuationListener();
        onComplete.target = new TaskImpl<String>();
        TaskImpl<String> canceled = new TaskImpl<>();
        canceled.cancel();
        // A continuation that returns an already canceled task leaves the target canceled.
        onComplete.continuation = (Continuation<String, Task<String>>) t -> canceled;
        onComplete.onComplete(done("x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onComplete.target.isCanceled());
        onComplete.target = new TaskImpl<String>();
        // TaskContinuationListener expects its continuation to return a Task; a String fails the
        // target with a ClassCastException.
        onComplete.continuation = (Continuation<String, String>) t -> "not a task";
        onComplete.onComplete(done("x"));
        assertTrue(onComplete.target.getException() instanceof ClassCastException);

        TaskImpl.ContinuationListener then = new TaskImpl.ContinuationListener();
        then.target = new TaskImpl<String>();
        // ContinuationListener runs its continuation even for a failed source and makes the return
        // value the target's result: fail becomes after fail.
        then.continuation = (Continuation<String, String>) t -> "after " + t.getException().getMessage();
        TaskImpl<String> failed = new TaskImpl<>();
        failed.setException(new Exception("fail"));
        then.onComplete(failed);
        assertEquals("after fail", then.target.getResult());
        then.target = new TaskImpl<String>();
        // A canceled source leaves the target canceled.
        then.onComplete(canceled);
        assertTrue(then.target.isCanceled());
    }

    @Test
    public void forwardersCallablesLatchAndToken() throws Exception {
        TaskImpl.FailureForwarder failure = new TaskImpl.FailureForwarder();
        failure.target = new TaskImpl<String>();
        // FailureForwarder sets the exception it receives on its target.
        failure.onFailure(new Exception("f"));
        assertEquals("f", failure.target.getException().getMessage());
        TaskImpl.CancelForwarder cancel = new TaskImpl.CancelForwarder();
        // Canceling a target that has already failed changes nothing, by the complete-once rule
        // shown above.
        cancel.target = failure.target;
        cancel.onCanceled();
        assertFalse(cancel.target.isCanceled());
        cancel.target = new TaskImpl<String>();
        cancel.onCanceled();
        assertTrue(cancel.target.isCanceled());

        // CallableRunner completes its source with the callable's return value, or with the
        // exception the callable throws.
        TaskHelpers.CallableRunner run = new TaskHelpers.CallableRunner();
        run.source = new TaskCompletionSource<String>();
        run.callable = () -> "called";
        run.run();
        assertEquals("called", run.source.getTask().getResult());
        run.source = new TaskCompletionSource<String>();
        run.callable = () -> { throw new IllegalStateException("thrown"); };
        run.run();
        assertEquals("thrown", run.source.getTask().getException().getMessage());

        TaskHelpers.LatchListener<String> latch = new TaskHelpers.LatchListener<>();
        // The latch reaches zero on success and on failure alike.
        latch.onSuccess("x");
        assertEquals(0, latch.latch.getCount());
        latch = new TaskHelpers.LatchListener<>();
        latch.onFailure(new Exception());
        assertEquals(0, latch.latch.getCount());

        CancellationTokenImpl token = new CancellationTokenImpl();
        // Each token owns a separate task.
        assertNotSame(token.task, new CancellationTokenImpl().task);
        // TokenCanceledForwarder serves here as a success listener on the token's task. Completing
        // that task with null calls the token listener once, through the executor.
        CancellationTokenImpl.TokenCanceledForwarder onToken =
                new CancellationTokenImpl.TokenCanceledForwarder();
        onToken.listener = () -> log.add("token canceled");
        OnSuccessCallback<Void> success = new OnSuccessCallback<>();
        success.listener = onToken;
        success.executor = executor;
        token.task.addCallback(success);
        token.task.setResult(null);
        assertEquals(List.of("executor", "token canceled"), log);
    }
}
