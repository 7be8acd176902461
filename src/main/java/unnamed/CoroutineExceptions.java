/*
 * Reports an uncaught coroutine failure.
 */
package unnamed;

public final class CoroutineExceptions {
    /**
     * A context handler takes the failure alone. Without one, the current thread's
     * uncaught-exception handler gets it, which is its thread group when none is set.
     */
    public static void handle(ScopeContext context, Throwable cause) {
        if (context.exceptionHandler != null) {
            context.exceptionHandler.invoke(cause);
            return;
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, cause);
    }
}
