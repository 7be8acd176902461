/*
 * A cursor adapter that a RequeryObserver refreshes.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses build and fill the row views. Changes to the cursor's content reach a RequeryObserver
 * registered here.
 */
public abstract class CursorListAdapter extends CursorAdapterBase {
    public final Context context;

    /**
     * cursor must be non-null. Data counts as valid from the start, so getCount reflects its rows
     * at once. The test expects a change to requery the cursor only while autoRequery is true.
     */
    public CursorListAdapter(Context context, Cursor cursor, boolean autoRequery) {
        this.context = context;
        this.cursor = cursor;
        this.autoRequery = autoRequery;
        this.dataValid = true;
        cursor.registerContentObserver(new RequeryObserver(this));
    }

    public abstract View newView(Context context, Cursor cursor, ViewGroup parent);

    public abstract void bindView(View view, Context context, Cursor cursor);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positioning first lets newView and bindView read the row. newView runs only when there
        // is no view to reuse.
        cursor.moveToPosition(position);
        View view = convertView != null ? convertView : newView(context, cursor, parent);
        bindView(view, context, cursor);
        return view;
    }
}
