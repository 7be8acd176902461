/*
 * Action mode shown in a WindowActionBar's context bar. Title, subtitle and custom view go
 * straight to the bar's contextView, and the menu is a MenuBuilderImpl whose events come back here
 * through MenuCallback. The caller's ActionModeCallbackWrapper receives the prepare, item-click
 * and destroy calls. finish clears that callback, and each method that uses it first checks that
 * this mode is still the bar's activeActionMode or that the callback is non-null. When the bar has
 * deferDestroy set, finish hands the destroy call to the bar.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionModeBase implements MenuCallback {
    public final Context context;
    public ActionModeCallbackWrapper callback;
    public final MenuBuilderImpl menu;
    public WeakReference customViewRef;
    public final WindowActionBar owner;

    public ToolbarActionMode(WindowActionBar actionBar, Context context, ActionModeCallbackWrapper modeCallback) {
        this.owner = actionBar;
        this.context = context;
        this.callback = modeCallback;
        // The menu's defaults are set before it is stored, and its callback points back here so
        // that item selections and mode changes reach this object.
        MenuBuilderImpl menuBuilder = new MenuBuilderImpl(context);
        menuBuilder.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        this.menu = menuBuilder;
        menuBuilder.setCallback(this);
    }

    @Override
    public final void finish() {
        WindowActionBar bar = this.owner;
        // A mode that has been replaced or already finished is no longer the bar's active mode, so
        // a second finish call returns early.
        if (bar.activeActionMode != this) {
            return;
        }
        // With deferDestroy set, the bar stores this mode and its callback so it can call
        // onDestroyActionMode later instead of now.
        if (bar.deferDestroy) {
            bar.deferredDestroyMode = this;
            bar.deferredDestroyCallback = this.callback;
        } else {
            this.callback.onDestroyActionMode(this);
        }
        // Clearing the callback makes onMenuModeChange and onMenuItemSelected ignore any later
        // menu events.
        this.callback = null;
        bar.animateToMode(false);
        ActionBarContextView actionBarContextView = bar.contextView;
        if (actionBarContextView.closeButton == null) {
            actionBarContextView.killMode();
        }
        bar.overlayLayout.setHideOnContentScrollEnabled(bar.hideOnContentScroll);
        bar.activeActionMode = null;
    }

    @Override
    public final View getCustomView() {
        // The custom view is held weakly, so this returns null when no view was set or once the
        // view has been collected.
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilderImpl getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new SupportMenuInflaterImpl(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Prepares the menu again only while this mode is active. Item-change dispatch is paused
        // during onPrepareActionMode and resumed in finally, so an exception can't leave the menu
        // paused.
        if (this.owner.activeActionMode != this) {
            return;
        }
        MenuBuilderImpl menuBuilder = this.menu;
        menuBuilder.stopDispatchingItemsChanged();
        try {
            this.callback.onPrepareActionMode(this, menuBuilder);
        } finally {
            menuBuilder.startDispatchingItemsChanged();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.owner.contextView.titleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.owner.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    /**
     * The resource id is resolved through the owning bar's context and the text then goes through
     * the CharSequence overload.
     */
    @Override
    public final void setSubtitle(int resId) {
        setSubtitle(this.owner.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.owner.context.getResources().getString(resId));
    }

    @Override
    public final void setTitleOptional(boolean isOptional) {
        // Stored both in this mode's titleOptional and in the bar's view. isTitleOptional reads
        // the view, not the field.
        this.titleOptional = isOptional;
        this.owner.contextView.setTitleOptional(isOptional);
    }

    @Override
    public final void onMenuModeChange(MenuBuilderImpl menuBuilder) {
        // Ignored once finish has cleared the callback. Otherwise the menu is prepared again and
        // the overflow menu is shown if the bar has a presenter.
        if (this.callback == null) {
            return;
        }
        invalidate();
        ActionMenuPresenterImpl presenter = this.owner.contextView.presenter;
        if (presenter != null) {
            presenter.showOverflowMenu();
        }
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.owner.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.owner.contextView.setTitle(title);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilderImpl menuBuilder, MenuItem menuItem) {
        ActionModeCallbackWrapper modeCallback = this.callback;
        if (modeCallback != null) {
            // Returns false after finish. Otherwise the click goes to the wrapped delegate.
            return modeCallback.delegate.onActionItemClicked(this, menuItem);
        }
        return false;
    }
}
