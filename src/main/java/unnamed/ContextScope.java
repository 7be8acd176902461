/*
 * Wraps a ScopeContext so it can be passed around as a ContextHolder. The context is fixed at
 * construction, and toString prints it inside a CoroutineScope label.
 */
package unnamed;

public final class ContextScope implements ContextHolder {
    public final ScopeContext context;

    public ContextScope(ScopeContext context) {
        this.context = context;
    }

    @Override
    public final ScopeContext getContext() {
        return this.context;
    }

    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
