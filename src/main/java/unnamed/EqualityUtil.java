/*
 * Null-safe equality for value records.
 */
package unnamed;

public final class EqualityUtil {
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
