/*
 * Opens the app's SQLite file and creates the APFT (test), ACFT (acft) and body fat (fat) tables
 * on first use. Each CREATE TABLE statement is assembled once, as a constant, from the contract
 * classes' names and the type suffixes below. SQLiteOpenHelper calls onCreate only when the file
 * does not exist yet, and the helper is at version 1 with an empty onUpgrade. A schema change
 * therefore does not reach databases already on a device.
 */
package app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.AcftContract.ACFTEntry;
import app.ApftContract.ApftEntry;
import app.BFContract.BfEntry;

/**
 * Opens the app's database and creates its three tables, test, acft and fat, with the columns
 * their contracts name.
 */
public class MyDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "ArmyFitness.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and onUpgrade
     * currently leaves the tables unchanged.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Each suffix ends with a comma so the next column can follow directly. The last column of
     * each statement spells out its type with the closing parenthesis instead.
     */
    private static final String TEXT = " TEXT,";
    private static final String INT = " INTEGER,";
    private static final String REAL = " REAL,";

    /**
     * INTEGER PRIMARY KEY makes the BaseColumns _id column an alias of SQLite's rowid, so a row
     * inserted without an id gets the next number.
     */
    private static final String SQL_CREATE_APFT = "CREATE TABLE " + ApftEntry.TABLE_NAME + " ("
            + ApftEntry._ID + " INTEGER PRIMARY KEY,"
            + ApftEntry.COLUMN_NAME_ENTRY_ID + INT
            + ApftEntry.COLUMN_NAME_DATE + TEXT
            + ApftEntry.COLUMN_NAME_NAME + TEXT
            + ApftEntry.COLUMN_NAME_AGE + TEXT
            + ApftEntry.COLUMN_NAME_GENDER + TEXT
            + ApftEntry.COLUMN_NAME_PU + INT
            + ApftEntry.COLUMN_NAME_PP + INT
            + ApftEntry.COLUMN_NAME_SU + INT
            + ApftEntry.COLUMN_NAME_SP + INT
            + ApftEntry.COLUMN_NAME_CE + TEXT
            + ApftEntry.COLUMN_NAME_CT + TEXT
            + ApftEntry.COLUMN_NAME_CP + INT
            + ApftEntry.COLUMN_NAME_TS + " INTEGER)";

    /**
     * Unlike the other two tables, acft has no separate entry id column; _id is its only key.
     */
    private static final String SQL_CREATE_ACFT = "CREATE TABLE " + ACFTEntry.TABLE_NAME + " ("
            + ACFTEntry._ID + " INTEGER PRIMARY KEY,"
            + ACFTEntry.COLUMN_NAME_DATE + TEXT
            + ACFTEntry.COLUMN_NAME_NAME + TEXT
            + ACFTEntry.COLUMN_NAME_TS + INT
            + ACFTEntry.COLUMN_NAME_DL + INT
            + ACFTEntry.COLUMN_NAME_DLP + INT
            + ACFTEntry.COLUMN_NAME_PT + INT
            + ACFTEntry.COLUMN_NAME_PTP + INT
            + ACFTEntry.COLUMN_NAME_PU + INT
            + ACFTEntry.COLUMN_NAME_PUP + INT
            + ACFTEntry.COLUMN_NAME_SDC + TEXT
            + ACFTEntry.COLUMN_NAME_SDCP + INT
            + ACFTEntry.COLUMN_NAME_PLT + TEXT
            + ACFTEntry.COLUMN_NAME_LT + INT
            + ACFTEntry.COLUMN_NAME_LTP + INT
            + ACFTEntry.COLUMN_NAME_CT + TEXT
            + ACFTEntry.COLUMN_NAME_CP + INT
            + ACFTEntry.COLUMN_NAME_CAT + " TEXT)";

    /**
     * Height and the four tape measures are REAL, weights are INTEGER, and the computed
     * differences and percent are stored as TEXT.
     */
    private static final String SQL_CREATE_BF = "CREATE TABLE " + BfEntry.TABLE_NAME + " ("
            + BfEntry._ID + " INTEGER PRIMARY KEY,"
            + BfEntry.COLUMN_NAME_ENTRY_ID + INT
            + BfEntry.COLUMN_NAME_DATE + TEXT
            + BfEntry.COLUMN_NAME_NAME + TEXT
            + BfEntry.COLUMN_NAME_AGE + TEXT
            + BfEntry.COLUMN_NAME_GENDER + TEXT
            + BfEntry.COLUMN_NAME_HEIGHT + REAL
            + BfEntry.COLUMN_NAME_WEIGHT + INT
            + BfEntry.COLUMN_NAME_AW + INT
            + BfEntry.COLUMN_NAME_NECK + REAL
            + BfEntry.COLUMN_NAME_WAIST + REAL
            + BfEntry.COLUMN_NAME_HIPS + REAL
            + BfEntry.COLUMN_NAME_CIRC + REAL
            + BfEntry.COLUMN_NAME_PD + TEXT
            + BfEntry.COLUMN_NAME_WD + TEXT
            + BfEntry.COLUMN_NAME_PERCENT + " TEXT)";

    public MyDbHelper(Context context) {
        // Passing null as the factory gives the default cursor; the file is opened or created only
        // when a readable or writable database is first requested.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All three tables are created in this one call, so a fresh database always has every
        // table even if a screen only uses one.
        db.execSQL(SQL_CREATE_APFT);
        db.execSQL(SQL_CREATE_ACFT);
        db.execSQL(SQL_CREATE_BF);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far: there is nothing to upgrade from.
    }
}
