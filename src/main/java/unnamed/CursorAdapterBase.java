/*
 * A list adapter over a cursor's rows while its data is valid.
 */
package unnamed;

import android.database.Cursor;
import android.widget.BaseAdapter;

public abstract class CursorAdapterBase extends BaseAdapter {
    public Cursor cursor;
    public boolean autoRequery;
    public boolean dataValid;

    @Override
    public int getCount() {
        return dataValid ? cursor.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        cursor.moveToPosition(position);
        return cursor;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
