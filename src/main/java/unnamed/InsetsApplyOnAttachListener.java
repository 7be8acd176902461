/*
 * Defers an insets request until a view is attached to a window: on attach it unregisters itself,
 * so it fires only once, then calls requestApplyInsets.
 */
package unnamed;

import android.view.View;

public final class InsetsApplyOnAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
