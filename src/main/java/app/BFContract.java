/*
 * Holds the SQL names of the body fat table and its columns, which MyDbHelper joins into its
 * CREATE TABLE statement. The database is created once at version 1 and onUpgrade does nothing, so
 * renaming a constant changes the schema only for newly created databases.
 */
package app;

import android.provider.BaseColumns;

/**
 * Names for the fat table and its columns; _ID comes from BaseColumns.
 */
public class BFContract {

    public BFContract() {

    }

    /**
     * The class is abstract and has only static constants, so it is never instantiated and serves
     * as a namespace.
     */
    public static abstract class BfEntry implements BaseColumns {
        /**
         * BodyfatFragment.saveFile writes these names literally, so they must match.
         */
        public static final String TABLE_NAME = "fat";
        /**
         * This is an INTEGER column of its own, separate from the _ID primary key.
         */
        public static final String COLUMN_NAME_ENTRY_ID = "fatid";
        public static final String COLUMN_NAME_DATE = "date";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_AGE = "age";
        public static final String COLUMN_NAME_GENDER = "gender";
        public static final String COLUMN_NAME_HEIGHT = "height";
        public static final String COLUMN_NAME_WEIGHT = "weight";
        public static final String COLUMN_NAME_AW = "allowedweight";
        public static final String COLUMN_NAME_NECK = "neck";
        public static final String COLUMN_NAME_WAIST = "waist";
        public static final String COLUMN_NAME_HIPS = "hips";
        public static final String COLUMN_NAME_CIRC = "circumference";
        /**
         * MyDbHelper types these two differences and the percent column as TEXT, unlike the REAL
         * measurements.
         */
        public static final String COLUMN_NAME_PD = "percentdifference";
        public static final String COLUMN_NAME_WD = "weightdifference";
        public static final String COLUMN_NAME_PERCENT = "percent";

        public static String COLUMN_NAME_NULLABLE = null;
    }

}
