/*
 * Stores hint text in the local SQLite table "ipucu" of the database "ipuclari", with an
 * auto-increment id for each row. insertHint adds rows, updateHint rewrites only row 1, getHint
 * reads one row by id and getHintCount counts the rows. Each call opens and closes its own
 * database handle.
 */
package com.seldevia.wordgame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HintDatabase extends SQLiteOpenHelper {

    private static String idColumn = "id";
    private static String hintColumn = "ipucu";
    public HintDatabase(Context context) {
        super(context, "ipuclari", null, 1);
    }

    public String getHint(int id) {
        // The int id is joined into the SQL text. SELECT * returns the id at index 0 and the hint
        // at index 1.
        String selectQuery = "SELECT * FROM ipucu WHERE id=" + id;
        SQLiteDatabase db2 = this.getReadableDatabase();
        Cursor cursor = db2.rawQuery(selectQuery, null);
        // Column 1 is the hint text, per the CREATE TABLE column order. If no row has this id,
        // moveToFirst returns false and the result is null.
        String value = cursor.moveToFirst() ? cursor.getString(1) : null;
        cursor.close();
        db2.close();
        return value;
    }

    public void insertHint(String message)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(hintColumn, message);
        db.insert("ipucu",null,values);
        db.close();
    }
    public void updateHint(String message)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(hintColumn, message);
        // Changes only the row whose id is 1. When no such row exists, nothing is updated and no
        // row is created.
        db.update("ipucu",values,"id=1",null);
        db.close();
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE ipucu(" +idColumn+" INTEGER PRIMARY KEY AUTOINCREMENT,"+hintColumn+" TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    public int getHintCount() {
        // The count is the size of a cursor over every row, which is 0 on a fresh database.
        String countQuery = "SELECT  * FROM ipucu";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        db.close();
        cursor.close();
        return count;
    }
}
