/*
 * Stand-in for appcompat's ActionBarContextView (not served here).
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import unnamed.ActionMenuPresenterImpl;

public class ActionBarContextView extends com.android.internal.widget.ActionBarContextView {
    /** t: the close button, none here; B: title optional; d: the presenter. */
    public View t;
    public boolean B;
    public ActionMenuPresenterImpl d;

    public ActionBarContextView(Context context) {
        super(context);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        super.setTitleOptional(titleOptional);
        B = titleOptional;
    }

    public void e() {
        killMode();
        d = null;
    }
}
