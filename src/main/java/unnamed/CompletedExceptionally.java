/*
 * State of a failed or cancelled job.
 */
package unnamed;

public final class CompletedExceptionally {
    public final Throwable cause;

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }
}
