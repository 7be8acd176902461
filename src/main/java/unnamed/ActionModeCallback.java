/*
 * What a caller hands in to start an action mode.
 */
package unnamed;

import android.view.ActionMode;

public interface ActionModeCallback extends ActionMode.Callback {
}
