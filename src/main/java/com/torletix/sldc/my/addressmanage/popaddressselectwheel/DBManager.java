/*
 * Gives access to the read-only area database. openDatabase copies the asset file the first time
 * it is absent and then opens it. getDatabase returns null until an open succeeds, and also after
 * a failed copy. closeDatabase releases the handle, so calls go open, use, close.
 */
package com.torletix.sldc.my.addressmanage.popaddressselectwheel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the area database (sl_area.db, shipped in assets) read-only, copying it to the app's
 * database folder on first use.
 */
public class DBManager {
    private static final String DB_NAME = "sl_area.db";
    private Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    public void openDatabase() {
        File file = context.getDatabasePath(DB_NAME);
        // The copy happens only when the file is absent, so an existing file is never refreshed
        // from assets.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                // Deleting the partial file keeps the next call from treating a cut-off copy as
                // present. database stays null on this path.
                file.delete();
                e.printStackTrace();
                return;
            }
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }
}
