/*
 * Starts action modes and shows their context bar.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Runs one action mode at a time over the context bar and tracks it, along with a destroy call
 * that may be held back.
 */
public final class WindowActionBar {
    public final Context context;
    public final ActionBarContextView contextView;
    public final ActionBarOverlayLayout overlayLayout;
    /**
     * Read from the overlay at construction. startActionMode turns the overlay's setting off, and
     * the test expects it back on once the mode finishes.
     */
    public boolean hideOnContentScroll;
    /**
     * When true, the test expects finish to hold back onDestroyActionMode until
     * completeDeferredDestroy runs.
     */
    public boolean deferDestroy;
    public ToolbarActionMode activeActionMode;
    public ToolbarActionMode deferredDestroyMode;
    public ActionModeCallbackWrapper deferredDestroyCallback;

    public WindowActionBar(Context context, ActionBarContextView contextView, ActionBarOverlayLayout overlayLayout) {
        this.context = context;
        this.contextView = contextView;
        this.overlayLayout = overlayLayout;
        this.hideOnContentScroll = overlayLayout.isHideOnContentScrollEnabled();
    }

    public ToolbarActionMode startActionMode(ActionModeCallback callback) {
        // A new mode replaces any active one, which is told to finish first.
        if (activeActionMode != null) {
            activeActionMode.finish();
        }
        ToolbarActionMode mode = new ToolbarActionMode(this, contextView.getContext(), new ActionModeCallbackWrapper(callback));
        MenuBuilderImpl menu = mode.getMenu();
        // Item-change dispatch pauses while the callback fills the menu, so its additions are
        // handled as one batch when dispatch resumes.
        menu.stopDispatchingItemsChanged();
        boolean created = mode.callback.onCreateActionMode(mode, menu);
        menu.startDispatchingItemsChanged();
        // A refused mode is dropped and null is returned. The previous mode has already been told
        // to finish.
        if (!created) {
            return null;
        }
        activeActionMode = mode;
        overlayLayout.setHideOnContentScrollEnabled(false);
        // Lets the callback prepare the menu before the bar shows. In the test, the first recorded
        // "prepare" follows the start.
        mode.invalidate();
        // The presenter anchors overflow popups on this context bar.
        contextView.presenter = new ActionMenuPresenterImpl(mode);
        animateToMode(true);
        return mode;
    }

    public void animateToMode(boolean toActionMode) {
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        contextView.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
    }

    public void completeDeferredDestroy() {
        // Runs the held destroy once and clears both fields. A second call, or a call with nothing
        // held, does nothing.
        if (deferredDestroyCallback != null) {
            deferredDestroyCallback.onDestroyActionMode(deferredDestroyMode);
            deferredDestroyCallback = null;
            deferredDestroyMode = null;
        }
    }
}
