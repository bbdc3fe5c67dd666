/*
 * The Deferred methods only cast and delegate to the internal await, completed-value and select
 * members of the library's job base, so values behave as they do with async.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.selects.SelectClause1;

/**
 * The coroutine of an async builder, whose value is awaited (kotlinx's DeferredCoroutine, private
 * to the library).
 */
@SuppressWarnings("unchecked")
public class DeferredCoroutine<T> extends AbstractCoroutine<T> implements Deferred<T> {
    public DeferredCoroutine(CoroutineContext parentContext, boolean active) {
        // Attaches to the parent Job in the context; active false creates the coroutine unstarted,
        // as LazyDeferredCoroutine does.
        super(parentContext, true, active);
    }

    @Override
    public T getCompleted() {
        // Throws while the coroutine is not completed, and rethrows the failure when it ended
        // exceptionally.
        return (T) getCompletedInternal$kotlinx_coroutines_core();
    }

    @Override
    public Object await(Continuation<? super T> continuation) {
        return awaitInternal((Continuation<Object>) continuation);
    }

    @Override
    public SelectClause1<T> getOnAwait() {
        return (SelectClause1<T>) getOnAwaitInternal();
    }
}
