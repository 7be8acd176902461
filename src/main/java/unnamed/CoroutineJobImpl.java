/*
 * Ties a coroutine's lifecycle to a wrapped BufferedChannelImpl. send, receive, trySend and
 * tryReceive forward to that channel. Normal completion closes the channel, and cancellation
 * closes or cancels it with the same cause. invokeOnClose puts one close handler into the
 * channel's shared handler slot using compare-and-set, and calls it at once if the channel has
 * already closed.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CoroutineJobImpl extends CoroutineBase implements ProducerChannelScope, DuplexChannel {
    public final BufferedChannelImpl channel;

    public CoroutineJobImpl(ScopeContext parentContext, BufferedChannelImpl channel) {
        super(parentContext, true);
        this.channel = channel;
    }

    @Override
    public final void onCancelled(Throwable cause, boolean handled) {
        // The cause goes to the channel first. Only if that call returns false and handled is
        // false is it passed to CoroutineExceptions.handle with this coroutine's context.
        if (this.channel.closeOrCancel(cause, false) || handled) {
            return;
        }
        CoroutineExceptions.handle(this.context, cause);
    }

    @Override
    public final void onCompleted(Object value) {
        ChannelDefaults.close(this.channel);
    }

    /**
     * The slot holds null, a handler, or one of the ChannelMarkers symbols. The first loop retries
     * its compare-and-set only while the slot is still null, so a concurrent writer ends it.
     */
    public final void invokeOnClose(CloseHandler handler) {
        AtomicReferenceFieldUpdater updater = BufferedChannelImpl.CLOSE_HANDLER_UPDATER;
        // Install the handler if none is registered yet
        do {
            if (updater.compareAndSet(channel, null, handler)) {
                return;
            }
        } while (updater.get(channel) == null);
        Object current;
        // Channel already closed: mark the handler as invoked and call it right away
        while (true) {
            current = updater.get(channel);
            MarkerSymbol closed = ChannelMarkers.CLOSE_HANDLER_CLOSED;
            if (current != closed) {
                break;
            }
            MarkerSymbol invoked = ChannelMarkers.CLOSE_HANDLER_INVOKED;
            do {
                if (updater.compareAndSet(channel, closed, invoked)) {
                    handler.invoke(channel.getCloseCause());
                    return;
                }
            } while (updater.get(channel) == closed);
        }
        // Any other value means a second registration. INVOKED reports that an earlier handler
        // already ran; otherwise the message includes the handler currently stored.
        if (current == ChannelMarkers.CLOSE_HANDLER_INVOKED) {
            StateErrors.illegalState("Another handler was already registered and successfully invoked");
            return;
        }
        ValueErrors.illegalStateWith(current, "Another handler is already registered: ");
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        Object state = getState();
        // Does nothing when the job has already failed or is already finishing with cancellation.
        // Otherwise a null argument is replaced by a default JobCancelledException that names this
        // job.
        if (!(state instanceof CompletedExceptionally) && (!(state instanceof FinishingState) || !((FinishingState) state).isCancelling())) {
            if (cancellationException == null) {
                cancellationException = new JobCancelledException(cancellationExceptionMessage(), null, this);
            }
            cancelInternal(cancellationException);
        }
    }

    @Override
    public final Object send(ChannelItem item, SuspendCallback continuation) {
        return this.channel.send(item, continuation);
    }

    @Override
    public final Object tryReceive() {
        return this.channel.tryReceive();
    }

    @Override
    public final Object trySend(Object element) {
        return this.channel.trySend(element);
    }

    @Override
    public final Object receive(ReceiveCallback continuation) {
        return BufferedChannelImpl.receiveImpl(this.channel, continuation);
    }

    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        // Cancels the wrapped channel with the same exception before cancelling the coroutine
        // itself. The second argument here is true, while onCancelled passes false.
        this.channel.closeOrCancel(cancellationException, true);
        cancelCoroutine(cancellationException);
    }
}
