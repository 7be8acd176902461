/*
 * A suspended call's continuation; a Throwable is a failure.
 */
package unnamed;

public interface SuspendCallback {
    void resumeWith(Object result);
}
