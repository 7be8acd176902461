/*
 * Wraps a ThrowableCallback so that it runs at most once, however many times invoke or onCancel is
 * called.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnceHandler extends CancelHandlerBase {
    /**
     * The field is found by name, so the string must match _invoked exactly.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked");

    private volatile int _invoked;
    public final ThrowableCallback handler;

    public InvokeOnceHandler(ThrowableCallback handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object cause) {
        onCancel((Throwable) cause);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onCancel(Throwable cause) {
        // The atomic switch of _invoked from 0 to 1 lets only the first caller through, even
        // across threads. Causes that arrive later are dropped.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }
}
