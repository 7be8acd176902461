/*
 * Builds Name{field=value, ...}.
 */
package unnamed;

import java.util.StringJoiner;

/**
 * Produces Name{a=1, b=2} in the order fields are added, or Name{} when none are.
 */
public final class FieldStringBuilder {
    private final StringJoiner fields;

    public FieldStringBuilder(String className) {
        this.fields = new StringJoiner(", ", className + "{", "}");
    }

    public void add(Object value, String name) {
        // Uses string concatenation, so a null value prints as null.
        fields.add(name + "=" + value);
    }

    public void addLong(long value, String name) {
        // Boxes the long, giving the same text as add.
        add(value, name);
    }

    public String toString() {
        return fields.toString();
    }
}
