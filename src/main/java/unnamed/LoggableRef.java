/*
 * What a trace event can refer to.
 */
package unnamed;

public interface LoggableRef {
}
