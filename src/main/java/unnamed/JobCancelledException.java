/*
 * A job's cancellation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancelledException extends CancellationException {
    /**
     * The message gets "; job=" and the job's toString appended. The cause goes through initCause,
     * which can be set only once.
     */
    public JobCancelledException(String message, Throwable cause, CoroutineBase job) {
        super(message + "; job=" + job);
        initCause(cause);
    }
}
