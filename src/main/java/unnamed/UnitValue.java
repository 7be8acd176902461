/*
 * The result of a call with none.
 */
package unnamed;

public enum UnitValue {
    INSTANCE
}
