/*
 * Names the acft table and its columns as constants for SQL written elsewhere. ACFTEntry
 * implements BaseColumns, so it also carries _ID, the key that the delete in AcftAdapter matches.
 */
package app;

import android.provider.BaseColumns;

public class AcftContract {

    /**
     * Public and empty, so it can be instantiated although only static members are used.
     */
    public AcftContract() {

    }

    public static abstract class ACFTEntry implements BaseColumns {
        public static final String TABLE_NAME = "acft";
        public static final String COLUMN_NAME_DATE = "date";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_TS = "totalscore";
        public static final String COLUMN_NAME_DL = "deadlift";
        public static final String COLUMN_NAME_DLP = "deadliftpoints";
        public static final String COLUMN_NAME_PT = "powerthrow";
        public static final String COLUMN_NAME_PTP = "powerthrowpoints";
        public static final String COLUMN_NAME_PU = "pushups";
        public static final String COLUMN_NAME_PUP = "pushupspoints";
        public static final String COLUMN_NAME_SDC = "sdctime";
        public static final String COLUMN_NAME_SDCP = "sdcpoints";
        /**
         * Plank time and leg tucks are stored in separate columns; AcftAdapter joins them as
         * tucks/plank for display.
         */
        public static final String COLUMN_NAME_PLT = "planktime";
        public static final String COLUMN_NAME_LT = "legtucks";
        public static final String COLUMN_NAME_LTP = "legtuckspoints";
        public static final String COLUMN_NAME_CT = "cardiotime";
        public static final String COLUMN_NAME_CP = "cardiopoints";
        public static final String COLUMN_NAME_CAT = "category";

        /**
         * Unlike the names above, this is not final and starts as null.
         */
        public static String COLUMN_NAME_NULLABLE = null;
    }

}
