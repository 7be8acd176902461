/*
 * Marker values of channels.
 */
package unnamed;

/**
 * Sentinels compared by identity. SUSPENDED comes from receiveImpl and FAILED from trySend and
 * tryReceive. The CLOSE_HANDLER pair are states of the close-handler slot.
 */
public final class ChannelMarkers {
    public static final MarkerSymbol CLOSE_HANDLER_CLOSED = new MarkerSymbol("CLOSE_HANDLER_CLOSED");
    public static final MarkerSymbol CLOSE_HANDLER_INVOKED = new MarkerSymbol("CLOSE_HANDLER_INVOKED");
    public static final MarkerSymbol SUSPENDED = new MarkerSymbol("SUSPENDED");
    public static final MarkerSymbol FAILED = new MarkerSymbol("FAILED");
}
