/*
 * A coroutine's name and exception handler.
 */
package unnamed;

public final class ScopeContext {
    public final String name;
    /**
     * May be null, in which case CoroutineExceptions sends failures to the thread's
     * uncaught-exception handler.
     */
    public final ThrowableCallback exceptionHandler;

    public ScopeContext(String name, ThrowableCallback exceptionHandler) {
        this.name = name;
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * Prints only the name, for example "worker".
     */
    public String toString() {
        return name;
    }
}
