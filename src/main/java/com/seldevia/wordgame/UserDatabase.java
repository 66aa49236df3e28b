/*
 * Keeps the player's profile in the local SQLite table "kullanicilar" of the database
 * "kelimeoyunu": remote user id, name, "meslek" (which ProfileDialog uses as the picture URL) and
 * gender code. Each update method changes only the row whose id is 1, so these updates need that
 * row to have been created earlier through insertUser. The getters take an id, and the shown
 * callers pass 1. Each call opens and closes its own database handle.
 */
package com.seldevia.wordgame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDatabase extends SQLiteOpenHelper {

    private static String idColumn = "id";
    private static String userIdColumn = "kullaniciid";
    private static String userNameColumn = "kullaniciadi";
    private static String professionColumn = "meslek";
    private static String genderColumn = "cinsiyet";
    public UserDatabase(Context context) {
        super(context, "kelimeoyunu", null, 1);
    }

    /**
     * The id comes from AUTOINCREMENT, so the first row in a new table gets id 1, the row the
     * update methods target.
     */
    public void insertUser(String userId, String userName, String profession, String gender)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(userIdColumn, userId);
        values.put(userNameColumn, userName);
        values.put(professionColumn, profession);
        values.put(genderColumn, gender);
        db.insert("kullanicilar",null,values);
        db.close();
    }

    /**
     * Like the other update methods, this changes nothing when row 1 is absent.
     */
    public void updateGender(String gender)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(genderColumn, gender);
        db.update("kullanicilar",values,"id=1",null);
        db.close();
    }

    public void updateUserName(String userName)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(userNameColumn, userName);
        db.update("kullanicilar",values,"id=1",null);
        db.close();
    }

    public void updateUserId(String userId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(userIdColumn, userId);
        db.update("kullanicilar",values,"id=1",null);
        db.close();
    }

    public void updateProfession(String profession)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(professionColumn, profession);
        db.update("kullanicilar",values,"id=1",null);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order sets the indexes the getters use: 0 id, 1 user id, 2 name, 3 "meslek", 4
        // gender.
        sqLiteDatabase.execSQL("CREATE TABLE kullanicilar(" +idColumn+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                +userIdColumn+" TEXT,"
                +userNameColumn+" TEXT,"
                +professionColumn+" TEXT,"
                +genderColumn+" TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public String getUserName(int id) {
        String selectQuery = "SELECT * FROM kullanicilar WHERE id=" + id;
        SQLiteDatabase db2 = this.getReadableDatabase();
        Cursor cursor = db2.rawQuery(selectQuery, null);
        // Needs the row to exist. ProfileDialog calls the getters only after getUserCount returns
        // more than 0.
        cursor.moveToFirst();
        // Index 2 is the name column.
        String name = cursor.getString(2);
        cursor.close();
        db2.close();
        return name;
    }

    public String getUserId(int id) {
        String selectQuery = "SELECT * FROM kullanicilar WHERE id=" + id;
        SQLiteDatabase db2 = this.getReadableDatabase();
        Cursor cursor = db2.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        // Index 1 is the remote user id column.
        String userId = cursor.getString(1);
        cursor.close();
        db2.close();
        return userId;
    }

    public String getProfession(int id) {
        String selectQuery = "SELECT * FROM kullanicilar WHERE id=" + id;
        SQLiteDatabase db2 = this.getReadableDatabase();
        Cursor cursor = db2.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        // Index 3 is "meslek", read by ProfileDialog as the picture URL.
        String profession = cursor.getString(3);
        cursor.close();
        db2.close();
        return profession;
    }

    public String getGender(int id) {
        String selectQuery = "SELECT * FROM kullanicilar WHERE id=" + id;
        SQLiteDatabase db2 = this.getReadableDatabase();
        Cursor cursor = db2.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        // Index 4 is the gender column.
        String gender = cursor.getString(4);
        cursor.close();
        db2.close();
        return gender;
    }
    /**
     * Counts rows by fetching every row and taking the cursor size. 0 means no local profile yet.
     */
    public int getUserCount() {
        String countQuery = "SELECT  * FROM kullanicilar";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        db.close();
        cursor.close();
        return count;
    }
}
