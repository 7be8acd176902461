/*
 * Receives a MenuBuilderImpl's events.
 */
package unnamed;

import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

/**
 * Implementors write the MenuBuilderImpl overloads. These defaults receive the platform calls and
 * forward them.
 */
public interface MenuCallback extends MenuBuilder.Callback {
    boolean onMenuItemSelected(MenuBuilderImpl menu, MenuItem item);

    void onMenuModeChange(MenuBuilderImpl menu);

    @Override
    default boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // A menu of any other MenuBuilder type fails here with ClassCastException.
        return onMenuItemSelected((MenuBuilderImpl) menu, item);
    }

    @Override
    default void onMenuModeChange(MenuBuilder menu) {
        onMenuModeChange((MenuBuilderImpl) menu);
    }
}
