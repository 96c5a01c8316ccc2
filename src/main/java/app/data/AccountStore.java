/*
 * Persists signed-in accounts and two filter lists in one SQLite database at version 1, whose
 * tables onCreate builds on first open. Each public read or write first calls openWritable or
 * openReadable, which put the handle in the shared database field, and then works through that
 * field; no method closes it. All account reads go through one private query helper that turns
 * each row into an Account. The active flag is an integer column that setActiveAccount rewrites
 * across the whole table. Filter words and users are read in id order and built straight from
 * their columns.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import limitless.tweetdeleter.Other.Model.Account;
import limitless.tweetdeleter.model.FilterUser;
import limitless.tweetdeleter.model.FilterWord;
import twitter4j.User;

/**
 * The app's database: the signed-in accounts (one of them active) and the filters' texts and users.
 * Callers open database with openWritable or openReadable before they use it directly.
 */
public class AccountStore extends SQLiteOpenHelper {
    /**
     * Table and column names used by the queries; the other columns of the accounts table are
     * named inline.
     */
    public final String tableName = "accounts";
    public final String textTable = "filter_texts";
    public final String userTable = "filter_users";
    public final String idColumn = "id";
    public final String textColumn = "text";
    public final String nameColumn = "name";
    public final String userIdColumn = "userId";
    public final String screenNameColumn = "screenName";
    /**
     * Reassigned at the start of each public method here.
     */
    public SQLiteDatabase database;

    public AccountStore(Context context) {
        // The file name is fixed and the cursor factory is null, so every instance opens the same
        // database at version 1.
        super(context, "tweetdeleter.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases rowid and takes the
        // account id that addAccount supplies; active holds 1 or 0.
        db.execSQL("CREATE TABLE accounts (id INTEGER PRIMARY KEY, name TEXT, screenName TEXT, profileImageUrl TEXT,"
                + " bannerUrl TEXT, description TEXT, consumerKey TEXT, consumerSecret TEXT, accessToken TEXT,"
                + " accessTokenSecret TEXT, active INTEGER)");
        // Both filter tables use AUTOINCREMENT, so ids grow in insertion order and reading by id
        // lists the entries oldest first.
        db.execSQL("CREATE TABLE filter_texts (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT)");
        db.execSQL("CREATE TABLE filter_users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, userId INTEGER, screenName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openWritable() {
        database = getWritableDatabase();
    }

    public void openReadable() {
        database = getReadableDatabase();
    }

    public void addAccount(Account account) {
        openWritable();
        ContentValues values = new ContentValues();
        // The id is given explicitly. Inserting an account whose id already exists breaks the
        // primary key, so insert returns -1 and no row is added.
        values.put(idColumn, account.id);
        values.put(nameColumn, account.name);
        values.put(screenNameColumn, account.screenName);
        values.put("profileImageUrl", account.profileImageUrl);
        values.put("bannerUrl", account.bannerUrl);
        values.put("description", account.description);
        values.put("consumerKey", account.consumerKey);
        values.put("consumerSecret", account.consumerSecret);
        values.put("accessToken", account.accessToken);
        values.put("accessTokenSecret", account.accessTokenSecret);
        // Booleans are stored as 1 or 0, matching the active=1 selection in getCurrentAccount and
        // the == 1 test in readAccounts.
        values.put("active", account.active ? 1 : 0);
        database.insert(tableName, null, values);
    }

    /** Makes the account with this id the only active one. */
    public void setActiveAccount(long id) {
        openWritable();
        ContentValues values = new ContentValues();
        // First clears the flag on every row, then sets it on the row matching id. With an unknown
        // id no account is left active, and getCurrentAccount then returns null.
        values.put("active", 0);
        database.update(tableName, values, null, null);
        // The same ContentValues is reused, and put replaces the active value, so the second
        // update writes 1.
        values.put("active", 1);
        database.update(tableName, values, idColumn + "=?", new String[]{String.valueOf(id)});
    }

    public long count() {
        openReadable();
        // Counts every row in accounts, active or not.
        return DatabaseUtils.queryNumEntries(database, tableName);
    }

    /** The active account, or null when none is stored. */
    public Account getCurrentAccount() {
        List<Account> accounts = readAccounts("active=1");
        // If several rows were active, the one with the lowest rowid would be returned, because
        // readAccounts orders by rowid.
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    public List<Account> getAccounts() {
        return readAccounts(null);
    }

    /**
     * selection is a raw WHERE clause with no arguments, and null reads every row. Rows come back
     * in rowid order, which for this table is id order.
     */
    private List<Account> readAccounts(String selection) {
        openReadable();
        List<Account> accounts = new ArrayList<>();
        Cursor cursor = database.query(tableName, null, selection, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            Account account = new Account();
            account.id = cursor.getLong(cursor.getColumnIndexOrThrow(idColumn));
            account.name = cursor.getString(cursor.getColumnIndexOrThrow(nameColumn));
            account.screenName = cursor.getString(cursor.getColumnIndexOrThrow(screenNameColumn));
            account.profileImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("profileImageUrl"));
            account.bannerUrl = cursor.getString(cursor.getColumnIndexOrThrow("bannerUrl"));
            account.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
            account.consumerKey = cursor.getString(cursor.getColumnIndexOrThrow("consumerKey"));
            account.consumerSecret = cursor.getString(cursor.getColumnIndexOrThrow("consumerSecret"));
            account.accessToken = cursor.getString(cursor.getColumnIndexOrThrow("accessToken"));
            account.accessTokenSecret = cursor.getString(cursor.getColumnIndexOrThrow("accessTokenSecret"));
            // Any stored value other than 1, including 0, reads as inactive.
            account.active = cursor.getInt(cursor.getColumnIndexOrThrow("active")) == 1;
            accounts.add(account);
        }
        cursor.close();
        return accounts;
    }

    public List<FilterWord> getFilterWords() {
        openReadable();
        List<FilterWord> words = new ArrayList<>();
        Cursor cursor = database.query(textTable, null, null, null, null, null, idColumn);
        while (cursor.moveToNext()) {
            // Each row becomes a FilterWord of its id and text; an empty table yields an empty
            // list.
            words.add(new FilterWord(cursor.getInt(cursor.getColumnIndexOrThrow(idColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(textColumn))));
        }
        cursor.close();
        return words;
    }

    public List<FilterUser> getFilterUsers() {
        openReadable();
        List<FilterUser> users = new ArrayList<>();
        Cursor cursor = database.query(userTable, null, null, null, null, null, idColumn);
        while (cursor.moveToNext()) {
            // Values are passed in the order id, name, screenName, userId, which differs from the
            // column order of the table.
            users.add(new FilterUser(cursor.getInt(cursor.getColumnIndexOrThrow(idColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(nameColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(screenNameColumn)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(userIdColumn))));
        }
        cursor.close();
        return users;
    }

    /** Stores the user as a filter user, whose statuses the bulk actions leave alone. */
    public void addFilterUser(User user) {
        openWritable();
        ContentValues values = new ContentValues();
        values.put(nameColumn, user.getName());
        // Nothing makes userId unique, so adding the same user twice stores two rows.
        values.put(userIdColumn, user.getId());
        values.put(screenNameColumn, user.getScreenName());
        database.insert(userTable, null, values);
    }
}
