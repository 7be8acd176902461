/*
 * A channel to send to and receive from.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface DuplexChannel {
    Object send(ChannelItem item, SuspendCallback continuation);

    Object trySend(Object element);

    Object receive(ReceiveCallback continuation);

    Object tryReceive();

    void cancel(CancellationException cause);
}
