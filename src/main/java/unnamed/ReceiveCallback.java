/*
 * The continuation of a receive.
 */
package unnamed;

public interface ReceiveCallback extends SuspendCallback {
}
