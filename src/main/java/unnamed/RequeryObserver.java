/*
 * Requeries a CursorListAdapter's cursor when its underlying data changes, but only while the
 * adapter's autoRequery flag is on.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class RequeryObserver extends ContentObserver {
    public final CursorListAdapter owner;

    public RequeryObserver(CursorListAdapter adapter) {
        // new Handler() binds to the constructing thread's Looper, so onChange runs on that
        // thread, and the constructor must run on a thread that has one.
        super(new Handler());
        this.owner = adapter;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        CursorAdapterBase adapter = this.owner;
        if (!adapter.autoRequery) {
            return;
        }
        Cursor cursor = adapter.cursor;
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        // dataValid records whether the requery succeeded. A missing or closed cursor leaves it
        // unchanged.
        adapter.dataValid = cursor.requery();
    }
}
