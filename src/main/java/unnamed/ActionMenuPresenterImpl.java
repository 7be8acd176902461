/*
 * Shows an action mode's menu in a popup on the context bar.
 */
package unnamed;

import com.android.internal.view.menu.MenuPopupHelper;

public final class ActionMenuPresenterImpl {
    public final ToolbarActionMode mode;

    public ActionMenuPresenterImpl(ToolbarActionMode mode) {
        this.mode = mode;
    }

    public boolean showOverflowMenu() {
        return new MenuPopupHelper(mode.context, mode.getMenu(), mode.owner.contextView).tryShow();
    }
}
