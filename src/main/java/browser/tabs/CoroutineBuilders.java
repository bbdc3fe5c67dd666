/*
 * Static helpers that act like coroutine builders with default arguments. async and launch fill in
 * omitted arguments from mask bits, merge the context with the scope's context, choose a lazy or
 * eager coroutine from the start mode, and start it with the block. withContext adds a context to
 * the caller's and picks one of three ways to run the block, depending on whether the context
 * changed and whether the dispatcher changed. The class also offers a job factory, an argument
 * check and a uniform random draw over an inclusive int range.
 */
package browser.tabs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

import coroutines.DeferredCoroutine;
import coroutines.LazyDeferredCoroutine;
import coroutines.LazyStandaloneCoroutine;
import coroutines.StandaloneCoroutine;

public class CoroutineBuilders {

    public static CompletableJob newJob(Job parent, int mask) {
        return new JobImpl(null);
    }

    /**
     * Mask bit 1 means the context was omitted, so the empty context is used; bit 2 means the
     * start mode was omitted, so DEFAULT is used. For example, mask 3 runs the block eagerly in
     * the scope's own context, whatever values were passed.
     */
    public static Deferred async(CoroutineScope coroutineScope, CoroutineContext context, CoroutineStart coroutineStart, Function2 function2, int mask, Object obj) {
        DeferredCoroutine coroutine;
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        context = CoroutineContextKt.newCoroutineContext(coroutineScope, context);
        // A lazy start mode gets a coroutine that receives the block at construction, so it can
        // run it later; any other mode gets a coroutine that the start call below launches right
        // away.
        if (coroutineStart.isLazy()) {
            coroutine = new LazyDeferredCoroutine<>(context, function2);
        } else {
            coroutine = new DeferredCoroutine<>(context, true);
        }
        // The coroutine is passed as both receiver and completion, so the block's result completes
        // the returned Deferred.
        coroutine.start(coroutineStart, coroutine, function2);
        return coroutine;
    }

    public static void require(boolean bl) {
        if (!bl) {
            throw new IllegalArgumentException();
        }
    }

    public static Job launch(CoroutineScope coroutineScope, CoroutineContext context, CoroutineStart coroutineStart, Function2 function2, int mask, Object object) {
        // Same mask rules as async. When bit 2 is clear, the caller's start mode is kept.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        context = CoroutineContextKt.newCoroutineContext(coroutineScope, context);
        // The lazy or eager choice is the same as in async, but these coroutines complete a Job
        // that carries no value.
        AbstractCoroutine coroutine = coroutineStart.isLazy() ? new LazyStandaloneCoroutine(context, function2) : new StandaloneCoroutine(context, true);
        coroutine.start(coroutineStart, coroutine, function2);
        return coroutine;
    }

    /**
     * nextInt(from, until) excludes its upper bound, so the bound is raised by one. When last is
     * Integer.MAX_VALUE that would overflow, so the draw is shifted down one and then raised by
     * one. For example, 1..6 calls nextInt(1, 7), and 5..MAX_VALUE draws from 4 until MAX_VALUE
     * and adds 1. The full int range uses a plain nextInt(); an empty range throws.
     */
    public static final int nextIntInRange(Random random, IntRange range) {
        int value;
        int result;
        if (!range.isEmpty()) {
            if (range.getLast() < Integer.MAX_VALUE) {
                value = random.nextInt(range.getFirst(), range.getLast() + 1);
            } else if (range.getFirst() > Integer.MIN_VALUE) {
                value = random.nextInt(range.getFirst() - 1, range.getLast()) + 1;
            } else {
                result = random.nextInt();
                return result;
            }
            result = value;
            return result;
        }
        throw new IllegalArgumentException("Cannot get random in empty range: " + range);
    }

    public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, Continuation<? super T> continuation) {
        CoroutineContext oldContext = continuation.getContext();
        CoroutineContext newContext = oldContext.plus(context);
        // Throws a cancellation exception before any work starts if the job in the merged context
        // is no longer active.
        JobKt.ensureActive(newContext);
        Object result;
        // The merged context is the caller's own, so the block runs directly in the caller's frame
        // as a scope coroutine.
        if (newContext == oldContext) {
            ScopeCoroutine scopeCoroutine = new ScopeCoroutine<>(newContext, continuation);
            result = UndispatchedKt.startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, function2);
        } else {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
            // Same dispatcher: run in place without dispatching
            if (Intrinsics.areEqual(newContext.get(key), oldContext.get(key))) {
                UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine<>(newContext, continuation);
                // Thread-bound context elements are installed for the in-place run; the finally
                // block restores them even if the block throws.
                Object oldState = ThreadContextKt.updateThreadContext(newContext, null);
                try {
                    result = UndispatchedKt.startUndispatchedOrReturn(undispatchedCoroutine, undispatchedCoroutine, function2);
                } finally {
                    ThreadContextKt.restoreThreadContext(newContext, oldState);
                }
            } else {
                // The dispatcher differs, so the block starts through the new dispatcher.
                // getResult returns the value if the block already finished, or the suspension
                // marker otherwise.
                DispatchedCoroutine dispatchedCoroutine = new DispatchedCoroutine<>(newContext, continuation);
                CancellableKt.startCoroutineCancellable(function2, dispatchedCoroutine, dispatchedCoroutine);
                result = dispatchedCoroutine.getResult$kotlinx_coroutines_core();
            }
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNull(continuation, "frame");
        }
        return result;
    }
}
