package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.models.Attitude;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The poems of categories 0 to 14, kept in the prebuilt SQLite file poems.db that ships in the
 * assets and is copied into the app's database folder on first use.
 */
public class PoemDatabase {
    private static final String DB_NAME = "poems.db";
    private final Context context;
    /** Every screen and adapter opens its own PoemDatabase; they share this one connection. */
    private static SQLiteDatabase shared;
    private SQLiteDatabase database;

    public PoemDatabase(Context context) {
        this.context = context;
    }

    /** Copies the asset file into the database folder unless it is there already. */
    public void createDatabase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.close();
        in.close();
    }

    /** Opens the file read-write, or reuses the connection already open on it. */
    public void openDatabase() throws SQLException {
        String path = context.getDatabasePath(DB_NAME).getPath();
        if (shared == null || !shared.isOpen() || !shared.getPath().equals(path)) {
            shared = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        }
        database = shared;
    }

    /** The rows of one category in id order; the emoji index cycles through 17 as in the lists. */
    public ArrayList<Attitude> getItems(int category) {
        ArrayList<Attitude> items = new ArrayList<Attitude>();
        Cursor cursor = database.rawQuery(
                "SELECT id, text, author, favorite FROM poems WHERE category = ? ORDER BY id",
                new String[]{String.valueOf(category)});
        while (cursor.moveToNext()) {
            Attitude attitude = new Attitude();
            attitude.setId(cursor.getString(0));
            attitude.setText(cursor.getString(1));
            attitude.setAuthor(cursor.getString(2));
            attitude.setFavorite(cursor.getString(3));
            attitude.setCategory(String.valueOf(category));
            attitude.setEmojiIndex(cursor.getPosition() % 17);
            items.add(attitude);
        }
        cursor.close();
        return items;
    }

    public void addFavorite(String id, int category) {
        setFavorite(id, category, "1");
    }

    public void removeFavorite(String id, int category) {
        setFavorite(id, category, "0");
    }

    private void setFavorite(String id, int category, String favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite);
        database.update("poems", values, "id = ? AND category = ?",
                new String[]{id, String.valueOf(category)});
    }
}
