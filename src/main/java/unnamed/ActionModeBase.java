/*
 * An action mode with an optional title.
 */
package unnamed;

import android.view.ActionMode;

public abstract class ActionModeBase extends ActionMode {
    public boolean titleOptional;

    public abstract void setTitleOptional(boolean titleOptional);
}
