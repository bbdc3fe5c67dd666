/*
 * With no value to hold a failure, an exception that no parent handles is passed to
 * handleCoroutineException.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * The coroutine of a launch builder: an uncaught failure goes to the context's exception handler
 * (kotlinx's StandaloneCoroutine, private to the library).
 */
public class StandaloneCoroutine extends AbstractCoroutine<Unit> {
    public StandaloneCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        // True marks the exception handled. The context's CoroutineExceptionHandler receives it,
        // or the global handling when there is none.
        return true;
    }
}
