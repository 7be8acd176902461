/*
 * How serious a trace event is.
 */
package unnamed;

public enum EventSeverity {
    INFO, WARNING, ERROR
}
