// Stand-in for com.microsoft.windowsazure.mobileservices.table.sync.localstore.SQLiteLocalStore (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.sync.localstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A SQLite database with one table (id, item as JSON text) per sync table, made on first use. */
public class SQLiteLocalStore extends SQLiteOpenHelper implements MobileServiceLocalStore {

    private final Set<String> tables = new HashSet<>();

    public SQLiteLocalStore(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void defineTable(String tableName, Map<String, ColumnDataType> columns) {
        table(tableName);
    }

    @Override
    public synchronized List<JsonObject> read(String tableName) {
        List<JsonObject> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT item FROM " + table(tableName), null)) {
            while (cursor.moveToNext()) {
                rows.add(JsonParser.parseString(cursor.getString(0)).getAsJsonObject());
            }
        }
        return rows;
    }

    @Override
    public synchronized JsonObject lookup(String tableName, String id) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT item FROM " + table(tableName) + " WHERE id = ?", new String[]{id})) {
            return cursor.moveToFirst() ? JsonParser.parseString(cursor.getString(0)).getAsJsonObject() : null;
        }
    }

    @Override
    public synchronized void upsert(String tableName, JsonObject item) {
        ContentValues values = new ContentValues();
        values.put("id", item.get("id").getAsString());
        values.put("item", item.toString());
        getWritableDatabase().insertWithOnConflict(table(tableName), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized void delete(String tableName, String id) {
        getWritableDatabase().delete(table(tableName), "id = ?", new String[]{id});
    }

    /** The quoted name of the table, creating it when it is not there yet. */
    private synchronized String table(String tableName) {
        String quoted = "\"" + tableName.toLowerCase(java.util.Locale.ROOT).replace("\"", "\"\"") + "\"";
        if (tables.add(quoted)) {
            getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + quoted + " (id TEXT PRIMARY KEY, item TEXT NOT NULL)");
        }
        return quoted;
    }
}
