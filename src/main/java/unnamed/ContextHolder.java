/*
 * Carries a coroutine context.
 */
package unnamed;

public interface ContextHolder {
    ScopeContext getContext();
}
