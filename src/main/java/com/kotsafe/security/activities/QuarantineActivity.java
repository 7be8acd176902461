/*
 * The quarantine screen: every quarantined file.
 */
package com.kotsafe.security.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.kotsafe.security.model.QuarantineDbHelper;

import unnamed.QuarantineAdapter;

public class QuarantineActivity extends Activity {
    /**
     * Public so QuarantineActionListener can reach both through the adapter, to delete a record
     * and redraw.
     */
    public QuarantineDbHelper db;
    public QuarantineAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new QuarantineDbHelper(this);
        adapter = new QuarantineAdapter(this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
        reload();
    }

    /**
     * Replaces the adapter's items with every record, newest first, and redraws. It runs again
     * after each restore or delete.
     */
    public void reload() {
        adapter.items.clear();
        adapter.items.addAll(db.getAll());
        adapter.notifyDataSetChanged();
    }
}
