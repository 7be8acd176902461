/*
 * Inflates an action mode's menu.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;

/**
 * A plain MenuInflater bound to the given context.
 */
public final class SupportMenuInflaterImpl extends MenuInflater {
    public SupportMenuInflaterImpl(Context context) {
        super(context);
    }
}
