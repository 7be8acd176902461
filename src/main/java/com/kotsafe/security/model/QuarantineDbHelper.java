/*
 * The quarantine records.
 */
package com.kotsafe.security.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores one row per quarantined file in table quarantine of quarantine.db, schema version 1.
 */
public final class QuarantineDbHelper extends SQLiteOpenHelper {
    public QuarantineDbHelper(Context context) {
        super(context, "quarantine.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is relied on twice: insert binds values by position, and QuarantineRecord
        // reads them by index 0 to 7. A new column must therefore be added in all three places. id
        // is an INTEGER PRIMARY KEY, so SQLite assigns it when NULL is inserted.
        db.execSQL("CREATE TABLE quarantine (id INTEGER PRIMARY KEY, fileName TEXT, originalPath TEXT, quarantinePath TEXT,"
                + " fileSize INTEGER, sha256 TEXT, threatCategory TEXT, quarantineTimestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String fileName, String originalPath, String quarantinePath, long fileSize, String sha256,
                       String threatCategory, long quarantineTimestamp) {
        // The seven arguments fill the columns after id, in table order.
        getWritableDatabase().execSQL("INSERT INTO quarantine VALUES (NULL, ?, ?, ?, ?, ?, ?, ?)", new Object[]{
                fileName, originalPath, quarantinePath, fileSize, sha256, threatCategory, quarantineTimestamp});
    }

    public ArrayList<QuarantineRecord> getAll() {
        ArrayList<QuarantineRecord> records = new ArrayList<>();
        // The newest quarantineTimestamp comes first. Try-with-resources closes the cursor, and an
        // empty table gives an empty list.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM quarantine ORDER BY quarantineTimestamp DESC", null)) {
            while (c.moveToNext()) {
                records.add(new QuarantineRecord(c));
            }
        }
        return records;
    }

    public void delete(long id) {
        // An id with no matching row deletes nothing.
        getWritableDatabase().delete("quarantine", "id = ?", new String[]{String.valueOf(id)});
    }

    public static final class QuarantineRecord {
        public final long id;
        public final String fileName;
        public final String originalPath;
        public final String quarantinePath;
        public final long fileSize;
        public final String sha256;
        public final String threatCategory;
        public final long quarantineTimestamp;

        /**
         * SELECT * returns columns in table order, which these indexes follow. A NULL text column,
         * such as a category inserted as null, comes back as null.
         */
        QuarantineRecord(Cursor c) {
            id = c.getLong(0);
            fileName = c.getString(1);
            originalPath = c.getString(2);
            quarantinePath = c.getString(3);
            fileSize = c.getLong(4);
            sha256 = c.getString(5);
            threatCategory = c.getString(6);
            quarantineTimestamp = c.getLong(7);
        }
    }
}
