/*
 * Default channel calls.
 */
package unnamed;

public final class ChannelDefaults {
    /**
     * Closes with no cause and keeps buffered elements. Returns false if the channel was already
     * closed.
     */
    public static boolean close(BufferedChannelImpl channel) {
        return channel.closeOrCancel(null, false);
    }
}
