/*
 * saveContact and getContactList both go through openDb, which asks DemoHelper for the current
 * user and context and rebuilds the helper when the user has changed. Every public method is
 * synchronized on the single instance, so dbHelper and dbUser always change together. A missing
 * user or context makes saves do nothing and reads return an empty map.
 */
package cn.rallato.employee.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.rallato.employee.chat.DemoHelper;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat contacts of each user, in a local database of that user's own
 * (&lt;user name&gt;_demo.db). It opens for the current user on first use; closeDB lets it go so
 * the next user gets theirs. With no current user nothing is stored.
 */
public class DemoDBManager {

    /**
     * Column names shared by the create statement, the insert and the reads; the table is built
     * only when a user's file is first created.
     */
    private static final String TABLE = "users";
    private static final String USERNAME = "username";
    private static final String NICK = "nick";
    private static final String AVATAR = "avatar";
    private static final String EMPLOYEE_NAME = "employee_name";
    private static final String ROLE_NAME = "role_name";

    private static final DemoDBManager instance = new DemoDBManager();

    private DbOpenHelper dbHelper;
    private String dbUser;

    public static DemoDBManager getInstance() {
        return instance;
    }

    public synchronized void saveContact(EaseUser user) {
        SQLiteDatabase db = openDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(USERNAME, user.getUsername());
        values.put(NICK, user.getNickname());
        values.put(AVATAR, user.getAvatar());
        values.put(EMPLOYEE_NAME, user.getEmployeeName());
        values.put(ROLE_NAME, user.getRoleName());
        // The username column is the primary key, so replace swaps out an existing row: saving a
        // contact twice leaves one row with the latest values.
        db.replace(TABLE, null, values);
    }

    public synchronized Map<String, EaseUser> getContactList() {
        // Returned empty rather than null when nothing can be opened, so callers can copy it
        // straight away.
        Map<String, EaseUser> users = new HashMap<>();
        SQLiteDatabase db = openDb();
        if (db == null) {
            return users;
        }
        Cursor cursor = db.query(TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(cursor.getColumnIndex(USERNAME)));
                user.setNickname(cursor.getString(cursor.getColumnIndex(NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(AVATAR)));
                user.setEmployeeName(cursor.getString(cursor.getColumnIndex(EMPLOYEE_NAME)));
                user.setRoleName(cursor.getString(cursor.getColumnIndex(ROLE_NAME)));
                users.put(user.getUsername(), user);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return users;
    }

    public synchronized void closeDB() {
        if (dbHelper != null) {
            // Clearing dbUser as well makes the next openDb build a new helper for whoever is then
            // the current user.
            dbHelper.close();
            dbHelper = null;
            dbUser = null;
        }
    }

    private SQLiteDatabase openDb() {
        String user = DemoHelper.getInstance().getCurrentUserName();
        Context context = DemoHelper.getInstance().getContext();
        // The context is null until DemoHelper.init has run and the user name can be null before
        // login; nothing is opened in either case.
        if (user == null || context == null) {
            return null;
        }
        // Example: with a_demo.db open, a call while b is current closes it and opens b_demo.db.
        if (!user.equals(dbUser)) {
            closeDB();
            dbHelper = new DbOpenHelper(context, user + "_demo.db");
            dbUser = user;
        }
        // The first open of a new file creates it and runs onCreate.
        return dbHelper.getWritableDatabase();
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        DbOpenHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + USERNAME + " TEXT PRIMARY KEY, " + NICK + " TEXT, "
                    + AVATAR + " TEXT, " + EMPLOYEE_NAME + " TEXT, " + ROLE_NAME + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
