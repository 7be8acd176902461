/*
 * Starts a toString builder.
 */
package unnamed;

public final class ObjectsHelper {
    public static FieldStringBuilder stringHelper(Object self) {
        // Uses the runtime class's simple name, which is empty for an anonymous class.
        return new FieldStringBuilder(self.getClass().getSimpleName());
    }
}
