/*
 * A subchannel in a trace event.
 */
package unnamed;

public interface SubchannelLoggable extends LoggableRef {
}
