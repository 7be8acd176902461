/*
 * Stand-in for appcompat's ActionBarOverlayLayout (not served here).
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {
    private boolean hideOnContentScroll;

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }

    /**
     * Stores only; appcompat also resets the hide offset on disabling.
     */
    public void setHideOnContentScrollEnabled(boolean enabled) {
        hideOnContentScroll = enabled;
    }

    public boolean isHideOnContentScrollEnabled() {
        return hideOnContentScroll;
    }
}
