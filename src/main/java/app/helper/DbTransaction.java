/*
 * Reads and writes ACFT test rows in the local SQLite database through MyDbHelper, and reads APFT
 * rows from the table named test. addACFT opens a writable database, inserts one row built from
 * its arguments and closes it. getAcfts and getApfts each open a readable database, walk a cursor
 * sorted by date ascending and copy every row into a model object. ACFT column names are constants
 * here, while APFT column names come from ApftContract.ApftEntry, so the two readers take their
 * schema from different places.
 */
package app.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ApftContract.ApftEntry;
import app.MyDbHelper;
import app.NewTest;
import app.model.ACFTTest;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns its own MyDbHelper and keeps no database handle between calls.
 */
public class DbTransaction {

    /**
     * Set only by the no-argument constructor; the other constructor leaves it null.
     */
    Context context;
    /**
     * Every database handle used below comes from this helper, fresh for each call.
     */
    MyDbHelper databaseHelper;

    /**
     * Table names passed to the SQL calls below.
     */
    private static final String TABLE_ACFT = "acft";
    private static final String TABLE_APFT = "test";
    private static final String TABLE_BF = "fat";

    /************************* ACFT table *************************/

    private static final String ACFT_ID = "_id";

    private static final String ACFT_NAME = "name";

    private static final String ACFT_DATE = "date";

    private static final String ACFT_DL = "deadlift";

    private static final String ACFT_DLP = "deadliftpoints";

    private static  final String ACFT_PT = "powerthrow";

    private static final String ACFT_PTP = "powerthrowpoints";

    private static final String ACFT_PU = "pushups";

    private static final String ACFT_PUP = "pushupspoints";

    private static final String ACFT_SDC = "sdctime";

    private static final String ACFT_SDCP = "sdcpoints";

    private static final String ACFT_LT = "legtucks";

    private static final String ACFT_LTP = "legtuckspoints";

    private static final String ACFT_PLT = "planktime";

    private static final String ACFT_CT ="cardiotime";

    private static final String ACFT_CP = "cardiopoints";

    private static final String ACFT_CAT = "category";

    private static final String ACFT_TS = "totalscore";


    /**
     * The caller's context goes only to MyDbHelper, so an Activity or any other context can be
     * supplied directly.
     */
    public DbTransaction(Context context) {
        databaseHelper = new MyDbHelper(context);
    }

    /**
     * Takes the context from MyApplication, so callers need none of their own.
     */
    public DbTransaction() {
        context = MyApplication.getContext();
        databaseHelper = new MyDbHelper(context);
    }

    // ACFT INSERT STATEMENT

    public void addACFT(String name, String date, int deadlift, int deadliftPoints, int powerthrow,
                        int powerthrowPoints, int pushups, int pushupsPoints, String sdcTime, int sdcPoints,
                        int legtucks, String plankTime, int legtucksPoints, String cardioTime, int cardioPoints,
                        int totalScore, String category){
        // The handle opened here is closed at the end of this method, after the insert.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        // ContentValues is keyed by column name, so the put order need not follow the table's
        // column order; plankTime, for instance, goes in between legtucks and legtucksPoints.
        values.put(ACFT_NAME, name);
        values.put(ACFT_DATE, date);
        values.put(ACFT_DL, deadlift);
        values.put(ACFT_DLP, deadliftPoints);
        values.put(ACFT_PT, powerthrow);
        values.put(ACFT_PTP, powerthrowPoints);
        values.put(ACFT_PU, pushups);
        values.put(ACFT_PUP, pushupsPoints);
        values.put(ACFT_SDC, sdcTime);
        values.put(ACFT_SDCP, sdcPoints);
        values.put(ACFT_LT, legtucks);
        values.put(ACFT_PLT, plankTime);
        values.put(ACFT_LTP, legtucksPoints);
        values.put(ACFT_CT, cardioTime);
        values.put(ACFT_CP, cardioPoints);
        values.put(ACFT_TS, totalScore);
        values.put(ACFT_CAT, category);

        // SQLiteDatabase.insert returns the new row id, or -1 when the row cannot be inserted; the
        // null second argument forces no column to NULL, which would only matter for an empty row.
        db.insert(TABLE_ACFT, null, values);
        db.close();
    }

    /**
     * Returns every ACFT row as an ACFTTest, ordered by date; an empty table yields an empty list.
     */
    public List<ACFTTest> getAcfts() {
        List<ACFTTest> list = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        // Naming every read column here means each getColumnIndex lookup below finds its column,
        // since getColumnIndex gives -1 for a name outside the projection.
        String[] columns = new String[]{
                ACFT_ID,
                ACFT_NAME,
                ACFT_DATE,
                ACFT_DL,
                ACFT_DLP,
                ACFT_PT,
                ACFT_PTP,
                ACFT_PU,
                ACFT_PUP,
                ACFT_SDC,
                ACFT_SDCP,
                ACFT_LT,
                ACFT_PLT,
                ACFT_LTP,
                ACFT_CT,
                ACFT_CP,
                ACFT_TS,
                ACFT_CAT};
        // The sort compares the stored date values, so rows come out in calendar order only when
        // the date format sorts that way, as year-month-day text does.
        Cursor cursor = db.query(TABLE_ACFT, columns, null, null, null,null, ACFT_DATE + " ASC", null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ACFTTest acftTest = new ACFTTest();
            // Looking up each index by name keeps this mapping correct however the projection is
            // ordered.
            acftTest.setId(cursor.getInt(cursor.getColumnIndex(ACFT_ID)));
            acftTest.setName(cursor.getString(cursor.getColumnIndex(ACFT_NAME)));
            acftTest.setDate(cursor.getString(cursor.getColumnIndex(ACFT_DATE)));
            acftTest.setDeadlift(cursor.getInt(cursor.getColumnIndex(ACFT_DL)));
            acftTest.setDeadliftPoints(cursor.getInt(cursor.getColumnIndex(ACFT_DLP)));
            acftTest.setPowerThrows(cursor.getInt(cursor.getColumnIndex(ACFT_PT)));
            acftTest.setPowerThrowsPoints(cursor.getInt(cursor.getColumnIndex(ACFT_PTP)));
            acftTest.setPushups(cursor.getInt(cursor.getColumnIndex(ACFT_PU)));
            acftTest.setPushupsPoints(cursor.getInt(cursor.getColumnIndex(ACFT_PUP)));
            acftTest.setSdcTime(cursor.getString(cursor.getColumnIndex(ACFT_SDC)));
            acftTest.setSdcPoints(cursor.getInt(cursor.getColumnIndex(ACFT_SDCP)));
            acftTest.setLegTucks(cursor.getInt(cursor.getColumnIndex(ACFT_LT)));
            acftTest.setPlankTime(cursor.getString(cursor.getColumnIndex(ACFT_PLT)));
            acftTest.setLegTucksPoints(cursor.getInt(cursor.getColumnIndex(ACFT_LTP)));
            acftTest.setCardioTime(cursor.getString(cursor.getColumnIndex(ACFT_CT)));
            acftTest.setCardioPoints(cursor.getInt(cursor.getColumnIndex(ACFT_CP)));
            acftTest.setTotalScore(cursor.getInt(cursor.getColumnIndex(ACFT_TS)));
            acftTest.setCategory(cursor.getString(cursor.getColumnIndex(ACFT_CAT)));
            list.add(acftTest);
            cursor.moveToNext();
        }
        // Only the cursor is released here; the database handle from getReadableDatabase is left
        // open.
        cursor.close();
        return list;
    }

    /** The APFT records of table test, as ApftFragment.saveFile writes them, by date. */
    public List<NewTest> getApfts() {
        List<NewTest> list = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        // A null projection selects every column, so each lookup below relies on ApftEntry naming
        // a column that exists; an absent name gives index -1 and the getter call throws.
        Cursor cursor = db.query(TABLE_APFT, null, null, null, null, null, ApftEntry.COLUMN_NAME_DATE + " ASC", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            NewTest newTest = new NewTest();
            // Only the id is read as an int; age, scores and times are read as strings, which
            // SQLite converts from whatever type is stored.
            newTest.id = cursor.getInt(cursor.getColumnIndex(ApftEntry._ID));
            newTest.testDate = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_DATE));
            newTest.testName = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_NAME));
            newTest.testAge = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_AGE));
            newTest.testGender = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_GENDER));
            newTest.testPU = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_PU));
            newTest.testPP = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_PP));
            newTest.testSU = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_SU));
            newTest.testSP = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_SP));
            newTest.testCE = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_CE));
            newTest.testCT = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_CT));
            newTest.testCP = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_CP));
            newTest.testTS = cursor.getString(cursor.getColumnIndex(ApftEntry.COLUMN_NAME_TS));
            list.add(newTest);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
}
