/*
 * Names the test table and its columns as constants. ApftEntry gets _ID from BaseColumns, and that
 * key, not testid, is what the delete in ApftAdapter matches.
 */
package app;

import android.provider.BaseColumns;

public class ApftContract {

    public ApftContract() {

    }

    public static abstract class ApftEntry implements BaseColumns {
        public static final String TABLE_NAME = "test";
        /**
         * A separate column from the _ID key inherited through BaseColumns.
         */
        public static final String COLUMN_NAME_ENTRY_ID = "testid";
        public static final String COLUMN_NAME_DATE = "date";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_AGE = "age";
        public static final String COLUMN_NAME_GENDER = "gender";
        public static final String COLUMN_NAME_PU = "pushups";
        /**
         * Several names mix case; SQLite column names are case-insensitive, so "pushupPoints" and
         * "pushuppoints" refer to the same column.
         */
        public static final String COLUMN_NAME_PP = "pushupPoints";
        public static final String COLUMN_NAME_SU = "situps";
        public static final String COLUMN_NAME_SP = "situpsPoints";
        public static final String COLUMN_NAME_CE = "cardioevent";
        public static final String COLUMN_NAME_CT = "cardiotime";
        public static final String COLUMN_NAME_CP = "cardioPoints";
        public static final String COLUMN_NAME_TS = "totalscore";

        /**
         * Not final, unlike the names above, and set to null.
         */
        public static String COLUMN_NAME_NULLABLE = null;
    }

}
