/*
 * A named marker value.
 */
package unnamed;

/**
 * Compared by identity; the name only serves toString, for readable output.
 */
public final class MarkerSymbol {
    public final String name;

    public MarkerSymbol(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
