/*
 * Stand-in for appcompat's ActionBarContextView (not served here).
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import unnamed.ActionMenuPresenterImpl;

/**
 * Extends the platform's internal class, unlike appcompat's version, which extends
 * AbsActionBarView.
 */
public class ActionBarContextView extends com.android.internal.widget.ActionBarContextView {
    /** The close button, none here. */
    public View closeButton;
    public boolean titleOptional;
    public ActionMenuPresenterImpl presenter;

    public ActionBarContextView(Context context) {
        super(context);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        super.setTitleOptional(titleOptional);
        this.titleOptional = titleOptional;
    }

    @Override
    public void killMode() {
        super.killMode();
        presenter = null;
    }
}
