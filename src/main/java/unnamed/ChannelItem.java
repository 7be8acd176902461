/*
 * An element sent through a channel.
 */
package unnamed;

public interface ChannelItem {
}
