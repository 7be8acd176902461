/*
 * Null-safe equality for value records.
 */
package unnamed;

import java.util.Objects;

public final class EqualityUtil {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
