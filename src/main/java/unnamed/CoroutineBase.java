/*
 * A coroutine's job and its state.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class CoroutineBase implements ContextHolder {
    public final ScopeContext context;
    /**
     * null while active, a FinishingState once cancelled, then the result or a
     * CompletedExceptionally after resumeWith.
     */
    private volatile Object state;

    public CoroutineBase(ScopeContext parentContext, boolean active) {
        this.context = parentContext;
    }

    @Override
    public ScopeContext getContext() {
        return context;
    }

    public Object getState() {
        return state;
    }

    public String cancellationExceptionMessage() {
        return "Job was cancelled";
    }

    /**
     * Records only the first cause, and only while the state is still null.
     */
    public synchronized void cancelCoroutine(Throwable cause) {
        if (state == null) {
            state = new FinishingState(cause);
        }
    }

    public void cancelInternal(CancellationException cause) {
        cancelCoroutine(cause);
    }

    public final void resumeWith(Object result) {
        // A Throwable result is a failure; otherwise a pending cancellation's root cause wins. For
        // example, cancelCoroutine(e) then resumeWith(UnitValue.INSTANCE) stores
        // CompletedExceptionally(e). A FinishingState with a null cause completes normally.
        Throwable cause = result instanceof Throwable ? (Throwable) result
                : state instanceof FinishingState ? ((FinishingState) state).rootCause : null;
        if (cause == null) {
            state = result;
            onCompleted(result);
        } else {
            state = new CompletedExceptionally(cause);
            // handled is true only for a CancellationException.
            onCancelled(cause, cause instanceof CancellationException);
        }
    }

    public void onCompleted(Object value) {
    }

    public void onCancelled(Throwable cause, boolean handled) {
    }
}
