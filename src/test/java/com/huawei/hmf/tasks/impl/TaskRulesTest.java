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

    final List<String> log = new ArrayList<>();
    final Executor executor = r -> { log.add("executor"); r.run(); };

    @Test
    public void completesOnceByResultExceptionOrCancel() {
        g<String> done = new g<>();
        done.h("ok");
        done.g(new Exception("late"));
        assertFalse(done.i());
        assertTrue(done.isSuccessful());
        assertEquals("ok", done.getResult());
        assertNull(done.getException());

        g<String> failed = new g<>();
        Exception boom = new Exception("boom");
        failed.g(boom);
        failed.h("late");
        assertFalse(failed.isSuccessful() || failed.isCanceled());
        assertSame(boom, failed.getException());
        assertNull(failed.getResult());

        g<String> canceled = new g<>();
        assertTrue(canceled.i());
        canceled.h("late");
        assertTrue(canceled.isCanceled());
        assertFalse(canceled.isSuccessful());
        assertNull(canceled.getResult());
    }

    /** Registers b_2, d, e and f on a task, then completes it with the given step. */
    private List<String> listenersAfter(java.util.function.Consumer<g<String>> complete) {
        log.clear();
        g<String> task = new g<>();
        b_2<String> canceled = new b_2<>();
        canceled.a = () -> log.add("canceled");
        canceled.b = executor;
        e<String> failure = new e<>();
        failure.a = ex -> log.add("failure " + ex.getMessage());
        failure.b = executor;
        f<String> success = new f<>();
        success.a = result -> log.add("success " + result);
        success.b = executor;
        task.f(canceled);
        task.f(failure);
        task.f(success);
        task.f(new d<>(executor, t -> log.add("complete")));
        assertTrue(log.isEmpty());
        complete.accept(task);
        return log;
    }

    @Test
    public void listenersRunOnTheirExecutorsOnlyInTheirState() {
        assertEquals(List.of("executor", "success ok", "executor", "complete"), listenersAfter(t -> t.h("ok")));
        assertEquals(List.of("executor", "failure x", "executor", "complete"), listenersAfter(t -> t.g(new Exception("x"))));
        assertEquals(List.of("executor", "canceled", "executor", "complete"), listenersAfter(g::i));

        // After completion a listener runs at once; addOnCompleteListener's runs on the main thread.
        g<String> task = new g<>();
        task.h("ok");
        task.f(new d<>(executor, t -> log.add("late " + t.getResult())));
        assertEquals("late ok", log.get(log.size() - 1));
        task.addOnCompleteListener(t -> log.add("ui " + Thread.currentThread().getName()));
        assertEquals("late ok", log.get(log.size() - 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ui " + Looper.getMainLooper().getThread().getName(), log.get(log.size() - 1));
    }

    private static <T> g<T> done(T result) {
        g<T> task = new g<>();
        task.h(result);
        return task;
    }

    @Test
    public void continuationsCarryTheOutcomeToTheTarget() {
        g$1 onSuccess = new g$1();
        onSuccess.b = new g<String>();
        onSuccess.a = (SuccessContinuation<String, String>) r -> done(r + "!");
        onSuccess.onSuccess("a");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a!", onSuccess.b.getResult());
        onSuccess.b = new g<String>();
        onSuccess.a = (SuccessContinuation<String, String>) r -> null;
        onSuccess.onSuccess("a");
        assertTrue(onSuccess.b.getException() instanceof NullPointerException);

        g$4 onComplete = new g$4();
        onComplete.b = new g<String>();
        g<String> canceled = new g<>();
        canceled.i();
        onComplete.a = (Continuation<String, Task<String>>) t -> canceled;
        onComplete.onComplete(done("x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onComplete.b.isCanceled());
        onComplete.b = new g<String>();
        onComplete.a = (Continuation<String, String>) t -> "not a task";
        onComplete.onComplete(done("x"));
        assertTrue(onComplete.b.getException() instanceof ClassCastException);

        g$5 then = new g$5();
        then.a = new g<String>();
        then.b = (Continuation<String, String>) t -> "after " + t.getException().getMessage();
        g<String> failed = new g<>();
        failed.g(new Exception("fail"));
        then.onComplete(failed);
        assertEquals("after fail", then.a.getResult());
        then.a = new g<String>();
        then.onComplete(canceled);
        assertTrue(then.a.isCanceled());
    }

    @Test
    public void forwardersCallablesLatchAndToken() throws Exception {
        g$2 failure = new g$2();
        failure.a = new g<String>();
        failure.onFailure(new Exception("f"));
        assertEquals("f", failure.a.getException().getMessage());
        g$3 cancel = new g$3();
        cancel.a = failure.a;
        cancel.onCanceled();
        assertFalse(cancel.a.isCanceled());
        cancel.a = new g<String>();
        cancel.onCanceled();
        assertTrue(cancel.a.isCanceled());

        h$1 run = new h$1();
        run.a = new TaskCompletionSource<String>();
        run.b = () -> "called";
        run.run();
        assertEquals("called", run.a.getTask().getResult());
        run.a = new TaskCompletionSource<String>();
        run.b = () -> { throw new IllegalStateException("thrown"); };
        run.run();
        assertEquals("thrown", run.a.getTask().getException().getMessage());

        h.a_2<String> latch = new h.a_2<>();
        latch.onSuccess("x");
        assertEquals(0, latch.a.getCount());
        latch = new h.a_2<>();
        latch.onFailure(new Exception());
        assertEquals(0, latch.a.getCount());

        c token = new c();
        assertNotSame(token.a, new c().a);
        c$1 onToken = new c$1();
        onToken.a = () -> log.add("token canceled");
        f<Void> success = new f<>();
        success.a = onToken;
        success.b = executor;
        token.a.f(success);
        token.a.h(null);
        assertEquals(List.of("executor", "token canceled"), log);
    }
}
