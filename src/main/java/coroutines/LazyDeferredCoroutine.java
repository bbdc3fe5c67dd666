/*
 * The block becomes a suspended coroutine at construction but runs only when the job starts,
 * through start, await or join, which call onStart once.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.intrinsics.CancellableKt;

/**
 * A DeferredCoroutine that runs its block only when started (kotlinx's LazyDeferredCoroutine,
 * private to the library).
 */
public class LazyDeferredCoroutine<T> extends DeferredCoroutine<T> {
    private final Continuation<Unit> continuation;

    @SuppressWarnings("unchecked")
    public LazyDeferredCoroutine(CoroutineContext parentContext, Function2 block) {
        super(parentContext, false);
        // This coroutine is both the block's receiver scope and its completion, so the block's
        // result completes this Deferred.
        continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    protected void onStart() {
        // A job cancelled before dispatch never runs the block.
        CancellableKt.startCoroutineCancellable(continuation, this);
    }
}
