/*
 * Takes a failure cause.
 */
package unnamed;

public interface ThrowableCallback {
    void invoke(Throwable cause);
}
