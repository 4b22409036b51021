/*
 * Opens the android_api database and creates its single user table the first time it is opened.
 */
package com.galvetia.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Local store of the logged-in user; logout empties it. */
public class SQLiteHandler extends SQLiteOpenHelper {
    /**
     * Raising this runs onUpgrade, which drops the user table and recreates it empty.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "android_api";
    private static final String TABLE_USER = "user";

    public SQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER + " (id INTEGER PRIMARY KEY, userid TEXT, name TEXT, email TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    /** Deletes every stored user row. */
    public void deleteUsers() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where-clause and null args delete all rows; the table itself stays.
        db.delete(TABLE_USER, null, null);
        // Closes the handle it opened, so each call reopens the database.
        db.close();
    }
}
