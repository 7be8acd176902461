/*
 * Throws IllegalStateException naming a value.
 */
package unnamed;

public final class ValueErrors {
    public static void illegalStateWith(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
