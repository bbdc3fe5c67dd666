/*
 * Works like the lazy deferred form but holds no value: the block waits until start or join, then
 * runs once.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.intrinsics.CancellableKt;

/**
 * A StandaloneCoroutine that runs its block only when started (kotlinx's LazyStandaloneCoroutine,
 * private to the library).
 */
public class LazyStandaloneCoroutine extends StandaloneCoroutine {
    private final Continuation<Unit> continuation;

    @SuppressWarnings("unchecked")
    public LazyStandaloneCoroutine(CoroutineContext parentContext, Function2 block) {
        super(parentContext, false);
        // The coroutine is the block's scope and completion, so the end of the block completes
        // this job.
        continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    protected void onStart() {
        // Cancellable start: a job cancelled before dispatch skips the block.
        CancellableKt.startCoroutineCancellable(continuation, this);
    }
}
