/*
 * A channel with an unbounded buffer; receivers wait on an empty open channel.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Elements go straight to the oldest waiting receiver, or else into an unbounded FIFO buffer.
 * buffer, receivers and closed are guarded by the object's monitor. Receivers are only queued on
 * an empty buffer and trySend serves them first, so the two queues are never both non-empty.
 */
public class BufferedChannelImpl {
    /**
     * Lets closeHandler be swapped atomically outside the lock. The string must match the field's
     * name.
     */
    public static final AtomicReferenceFieldUpdater<BufferedChannelImpl, Object> CLOSE_HANDLER_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(BufferedChannelImpl.class, Object.class, "closeHandler");

    /**
     * closeOrCancel turns a null slot into CLOSE_HANDLER_CLOSED and any other value into
     * CLOSE_HANDLER_INVOKED.
     */
    private volatile Object closeHandler;
    private final ArrayDeque<Object> buffer = new ArrayDeque<>();
    private final ArrayDeque<ReceiveCallback> receivers = new ArrayDeque<>();
    private boolean closed;
    private Throwable closeCause;

    /**
     * Never suspends, because the buffer is unbounded: it either returns UnitValue or throws once
     * the channel is closed.
     */
    public Object send(ChannelItem item, SuspendCallback continuation) {
        if (trySend(item) == ChannelMarkers.FAILED) {
            throw closedException();
        }
        return UnitValue.INSTANCE;
    }

    public synchronized Object trySend(Object element) {
        if (closed) {
            return ChannelMarkers.FAILED;
        }
        ReceiveCallback receiver = receivers.poll();
        if (receiver == null) {
            // A null element cannot be buffered, since ArrayDeque rejects nulls. It only gets
            // through when a receiver is waiting.
            buffer.add(element);
        } else {
            // The receiver is resumed while the lock is still held.
            receiver.resumeWith(element);
        }
        return UnitValue.INSTANCE;
    }

    public synchronized Object tryReceive() {
        // FAILED means nothing is buffered, whether or not the channel is open.
        return buffer.isEmpty() ? ChannelMarkers.FAILED : buffer.poll();
    }

    /**
     * Buffered elements are still delivered after close; only an empty closed channel throws.
     * Otherwise the continuation is queued and SUSPENDED is returned. A later trySend or close
     * then resumes it with an element or an exception.
     */
    public static Object receiveImpl(BufferedChannelImpl channel, ReceiveCallback continuation) {
        synchronized (channel) {
            if (!channel.buffer.isEmpty()) {
                return channel.buffer.poll();
            }
            if (channel.closed) {
                throw channel.closedException();
            }
            channel.receivers.add(continuation);
            return ChannelMarkers.SUSPENDED;
        }
    }

    /**
     * Only the first call acts and returns true. cancel drops buffered elements, while a plain
     * close keeps them for receivers.
     */
    public synchronized boolean closeOrCancel(Throwable cause, boolean cancel) {
        if (closed) {
            return false;
        }
        closed = true;
        closeCause = cause;
        if (cancel) {
            buffer.clear();
        }
        while (!receivers.isEmpty()) {
            // Waiting receivers get the exception itself as their result, which SuspendCallback
            // treats as a failure.
            receivers.poll().resumeWith(closedException());
        }
        // getAndUpdate returns the old slot, so a registered CloseHandler runs exactly once with
        // the cause.
        Object handler = CLOSE_HANDLER_UPDATER.getAndUpdate(this,
                slot -> slot == null ? ChannelMarkers.CLOSE_HANDLER_CLOSED : ChannelMarkers.CLOSE_HANDLER_INVOKED);
        if (handler instanceof CloseHandler) {
            ((CloseHandler) handler).invoke(cause);
        }
        return true;
    }

    public synchronized Throwable getCloseCause() {
        return closeCause;
    }

    private IllegalStateException closedException() {
        return new IllegalStateException("Channel was closed", closeCause);
    }
}
