/*
 * An action mode's menu.
 */
package unnamed;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

/**
 * Its own type lets MenuCallback's bridge methods cast the menu they receive.
 */
public class MenuBuilderImpl extends MenuBuilder {
    public MenuBuilderImpl(Context context) {
        super(context);
    }
}
