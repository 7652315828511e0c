package app.helper;

/**
 * ACFT scoring (scale of October 2020, the same for every soldier). Each array is one event's
 * column of acft-2020.csv in shared/scoring, generated from it: index 0 is the 100-point row,
 * index 100 the 0-point row, and BLANK marks a blank cell (no raw score lands there).
 */
public class ACFTCalculator {

    /**
     * -1 never equals a table value, all of which are 0 or more.
     */
    private static final int BLANK = -1;

    /** Alternate aerobic events (row, bike, swim) earn 60 points within 25:00. */
    private static final int ALT_CARDIO_LIMIT = 25 * 60;

    /** The step is the seek bar step, pounds / 5. */
    public int getDeadliftPoints(int step) {
        // Step 28 is 140 lb, first reached at index 40, so 60 points. 145 lb still stops at the
        // 140 cell and scores 60.
        return score(DEADLIFT, step * 5, true);
    }

    public int getPowerThrowPoints(int tenths) {
        // 4.5 m is 45 tenths, index 40, 60 points.
        return score(POWER_THROW, tenths, true);
    }

    public int getPushupPoints(int reps) {
        // Index 100 holds 0, so any count of 0 or more reaches a row. 10 reps is index 40, 60
        // points.
        return score(PUSHUPS, reps, true);
    }

    public int getSdcPoints(int minutes, int seconds) {
        // 3:00 is 180 s, index 40, 60 points. Anything slower than 215 s (3:35) reaches no row and
        // earns 0.
        return score(SPRINT_DRAG_CARRY, minutes * 60 + seconds, false);
    }

    /** Scores leg tucks when coreEvent is 0 and the plank time when it is 1. */
    public int getLegTuckPoints(int legtucks, int coreEvent, int plankMinutes, int plankSeconds) {
        // Any other coreEvent scores leg tucks. 2:09 is 129 s, index 40, 60 points. Under 123 s
        // (2:03) the plank reaches no row, so 0.
        if (coreEvent == 1) return score(PLANK, plankMinutes * 60 + plankSeconds, true);
        // 1 leg tuck is index 40, 60 points. 0 reaches the last cell, which also scores 0.
        return score(LEG_TUCKS, legtucks, true);
    }

    /** Event 0 is the 2 mile run; 1 row, 2 bike and 3 swim are pass (60) or fail (0). */
    public int getRunPoints(int minutes, int seconds, int cardioEvent) {
        int time = minutes * 60 + seconds;
        // 21:00 is 1260 s, index 40, 60 points. 22:00 is 1320 s, first reached at index 74 (1321),
        // so 26 points.
        if (cardioEvent == 0) return score(TWO_MILE_RUN, time, false);
        // Any cardioEvent but 0 is timed against 1500 s: exactly 25:00 passes, 25:01 earns 0.
        return time <= ALT_CARDIO_LIMIT ? 60 : 0;
    }

    public int getTotalPoints(int a, int b, int c, int d, int e, int f) {
        // Each event scores 0 to 100, so the total runs from 0 to 600; six 60s make 360.
        return a + b + c + d + e + f;
    }

    public double divideTen(int value) {
        return value / 10.0;
    }

    /** Rounds to the nearest int, so 8.5 metres becomes 85 tenths. */
    public int timesTen(double value) {
        return (int) Math.round(value * 10);
    }

    /**
     * Points of the best row the raw score reaches: at least the cell when higherIsBetter, at
     * most the cell otherwise (times). Blank cells are skipped; reaching no row earns 0.
     */
    private static int score(int[] column, int raw, boolean higherIsBetter) {
        // The scan starts at the 100-point row and stops at the first cell reached. Each column
        // must therefore run from best to worst, or a weaker row would win.
        for (int i = 0; i < column.length; i++) {
            int cell = column[i];
            if (cell != BLANK && (higherIsBetter ? raw >= cell : raw <= cell)) return 100 - i;
        }
        // Reached when the raw score beats no cell: a time slower than the last row, or a count or
        // distance below the lowest filled cell.
        return 0;
    }

    /** Deadlift (MDL), pounds. */
    private static final int[] DEADLIFT = {
            340, BLANK, BLANK, 330, BLANK, BLANK, 320, BLANK, 310, BLANK, 300, BLANK, 290, BLANK,
            280, BLANK, 270, BLANK, 260, BLANK, 250, BLANK, 240, BLANK, 230, BLANK, 220, BLANK, 210,
            BLANK, 200, BLANK, 190, BLANK, BLANK, 180, 170, 160, 150, BLANK, 140, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, 130, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, 120, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, 110, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, 100, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, 90, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, 80
    };

    /** Standing power throw (SPT), tenths of a metre. */
    private static final int[] POWER_THROW = {
            125, 124, 122, 121, 119, 118, 116, 115, 113, 112, 110, 109, 107, 106, 104, 103, 101,
            100, 98, 97, 95, 94, 92, 91, 89, 88, 86, 85, 83, 82, 80, 78, 75, 71, 68, 65, 62, 58, 54,
            49, 45, BLANK, BLANK, BLANK, BLANK, 44, BLANK, BLANK, BLANK, BLANK, 43, BLANK, BLANK,
            BLANK, BLANK, 42, BLANK, BLANK, BLANK, BLANK, 41, BLANK, BLANK, BLANK, BLANK, 40, BLANK,
            BLANK, BLANK, BLANK, 39, BLANK, BLANK, BLANK, BLANK, 38, BLANK, BLANK, BLANK, BLANK, 37,
            BLANK, BLANK, BLANK, BLANK, 36, BLANK, BLANK, BLANK, BLANK, 35, BLANK, BLANK, BLANK,
            BLANK, 34, BLANK, BLANK, BLANK, BLANK, 33
    };

    /** Hand release push-ups (HRP), reps. */
    private static final int[] PUSHUPS = {
            60, 59, 58, 57, 56, 55, 54, 53, 52, 51, 50, 49, 48, 47, 46, 45, 44, 43, 42, 41, 40, 39,
            38, 37, 36, 35, 34, 33, 32, 31, 30, 28, 26, 24, 22, 20, 18, 16, 14, 12, 10, BLANK,
            BLANK, BLANK, BLANK, 9, BLANK, BLANK, BLANK, BLANK, 8, BLANK, BLANK, BLANK, BLANK, 7,
            BLANK, BLANK, BLANK, BLANK, 6, BLANK, BLANK, BLANK, BLANK, 5, BLANK, BLANK, BLANK,
            BLANK, 4, BLANK, BLANK, BLANK, BLANK, 3, BLANK, BLANK, BLANK, BLANK, 2, BLANK, BLANK,
            BLANK, BLANK, 1, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, 0
    };

    /** Sprint-drag-carry (SDC), seconds. */
    private static final int[] SPRINT_DRAG_CARRY = {
            93, 96, 99, 101, 103, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117,
            118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 134, 138, 142, 146,
            150, 155, 160, 165, 170, 180, 181, 182, 183, 184, 185, 186, 187, 188, 189, 190, BLANK,
            191, BLANK, 192, BLANK, 193, BLANK, 194, BLANK, 195, BLANK, 196, BLANK, 197, BLANK, 198,
            BLANK, 199, BLANK, 200, BLANK, 201, BLANK, 202, BLANK, 203, BLANK, 204, BLANK, 205,
            BLANK, 206, BLANK, 207, BLANK, 208, BLANK, 209, BLANK, 210, BLANK, 211, BLANK, 212,
            BLANK, 213, BLANK, 214, BLANK, 215
    };

    /** Leg tucks (LTK), reps. */
    private static final int[] LEG_TUCKS = {
            20, BLANK, 19, BLANK, 18, BLANK, 17, BLANK, 16, BLANK, 15, BLANK, 14, BLANK, 13, BLANK,
            12, BLANK, 11, BLANK, 10, BLANK, 9, BLANK, 8, BLANK, 7, BLANK, 6, BLANK, 5, BLANK, 4,
            BLANK, BLANK, 3, BLANK, BLANK, 2, BLANK, 1, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, 0
    };

    /** Plank (PLK), seconds. */
    private static final int[] PLANK = {
            260, 257, 254, 251, 247, 244, 241, 238, 234, 231, 228, 224, 221, 218, 215, 211, 208,
            205, 201, 198, 195, 192, 188, 185, 182, 178, 175, 172, 169, 165, 162, 159, 155, 152,
            149, 146, 142, 139, 136, 132, 129, 126, 123, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK,
            BLANK, BLANK, BLANK, BLANK
    };

    /** 2 mile run (2MR), seconds. */
    private static final int[] TWO_MILE_RUN = {
            810, 819, 828, 837, 846, 855, 864, 873, 882, 891, 900, 909, 918, 927, 936, 945, 954,
            963, 972, 981, 990, 999, 1008, 1017, 1026, 1035, 1044, 1053, 1062, 1071, 1080, 1092,
            1104, 1116, 1128, 1140, 1164, 1188, 1212, 1236, 1260, 1261, 1263, 1265, 1267, 1269,
            1270, 1272, 1274, 1276, 1278, 1279, 1281, 1283, 1285, 1287, 1288, 1290, 1292, 1294,
            1296, 1297, 1299, 1301, 1303, 1305, 1306, 1308, 1310, 1312, 1314, 1315, 1317, 1319,
            1321, 1323, 1324, 1326, 1328, 1330, 1332, 1333, 1335, 1337, 1339, 1341, 1342, 1344,
            1346, 1348, 1350, 1351, 1353, 1355, 1357, 1359, 1360, 1362, 1364, 1366, 1368
    };
}
