/*
 * Runs when a job is cancelled.
 */
package unnamed;

public abstract class CancelHandlerBase {
    public abstract Object invoke(Object cause);

    public abstract void onCancel(Throwable cause);
}
