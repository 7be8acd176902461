/*
 * State of a job that is being cancelled.
 */
package unnamed;

public final class FinishingState {
    public final Throwable rootCause;

    public FinishingState(Throwable rootCause) {
        this.rootCause = rootCause;
    }

    public boolean isCancelling() {
        return rootCause != null;
    }
}
