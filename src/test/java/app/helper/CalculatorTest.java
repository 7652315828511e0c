/*
 * Plain JUnit with no Android runtime. The APFT scorer takes a gender index, an age-bracket index
 * and a raw result. The ACFT scorer takes raw results in scaled units such as 5-lb steps and
 * tenths of a metre. Each test pins values at a table's edges, where an off-by-one in lookup or
 * rounding would show first.
 */
package app.helper;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Checks the APFT and ACFT calculators against the rules and tables in shared/scoring.
 */
public class CalculatorTest {

    /**
     * Index values the APFT calculator takes for gender and age bracket. Brackets step by five
     * years from 0, so 17 + 5 × 6 = 47 gives 47-51 and 17 + 5 × 9 = 62 gives 62+.
     */
    private static final int MALE = 0;
    private static final int FEMALE = 1;
    private static final int AGE_17_21 = 0;
    private static final int AGE_22_26 = 1;
    private static final int AGE_47_51 = 6;
    private static final int AGE_62_PLUS = 9;

    private final APFTCalculator apft = new APFTCalculator();
    private final ACFTCalculator acft = new ACFTCalculator();

    @Test
    public void pushupsHit60And100MarksAndCapAt100() {
        // 42 reps is the first count worth 60 for males 17-21; one fewer drops below it.
        assertEquals(59, apft.getPushupScore(MALE, AGE_17_21, 41));
        assertEquals(60, apft.getPushupScore(MALE, AGE_17_21, 42));
        assertEquals(100, apft.getPushupScore(MALE, AGE_17_21, 71));
        assertEquals(60, apft.getPushupScore(FEMALE, AGE_62_PLUS, 7));
        assertEquals(100, apft.getPushupScore(FEMALE, AGE_62_PLUS, 25));
        // More reps than the last row of the table
        assertEquals(100, apft.getPushupScore(MALE, AGE_22_26, 120));
    }

    @Test
    public void situpsHit60And100MarksForEitherGender() {
        assertEquals(58, apft.getSitupScore(AGE_17_21, 52));
        assertEquals(60, apft.getSitupScore(AGE_17_21, 53));
        assertEquals(100, apft.getSitupScore(AGE_17_21, 78));
        assertEquals(60, apft.getSitupScore(AGE_62_PLUS, 26));
        assertEquals(100, apft.getSitupScore(AGE_62_PLUS, 63));
    }

    @Test
    public void runBracketRunsFromItsRowToOneSecondBeforeTheNext() {
        // M 17-21: the 14:01 row (85) covers 14:01 .. 14:06
        assertEquals(86, apft.getRunScore(MALE, AGE_17_21, 14, 0));
        assertEquals(85, apft.getRunScore(MALE, AGE_17_21, 14, 1));
        assertEquals(85, apft.getRunScore(MALE, AGE_17_21, 14, 6));
        assertEquals(83, apft.getRunScore(MALE, AGE_17_21, 14, 7));
        // The 00:00 row: anything faster than the 100-point time
        assertEquals(100, apft.getRunScore(MALE, AGE_17_21, 11, 30));
    }

    @Test
    public void runPastTableFollowsTheColumnLineRoundedDownToZero() {
        // M 47-51: the table's last row, 24:55, gives 17; past it the line gives 16 at 25:00
        assertEquals(17, apft.getRunScore(MALE, AGE_47_51, 24, 55));
        assertEquals(16, apft.getRunScore(MALE, AGE_47_51, 25, 0));
        // F 62+: line through 100 at 20:00 and 60 at 25:00
        assertEquals(59, apft.getRunScore(FEMALE, AGE_62_PLUS, 25, 1));
        assertEquals(52, apft.getRunScore(FEMALE, AGE_62_PLUS, 26, 0));
        assertEquals(0, apft.getRunScore(FEMALE, AGE_62_PLUS, 40, 0));
    }

    @Test
    public void alternateEventsPassAtOrUnderTheirTime() {
        // Alternate events give 1 for a pass and 0 for a fail; one second over the limit fails.
        assertEquals(1, apft.getWalkScore(MALE, AGE_17_21, 34, 0));
        assertEquals(0, apft.getWalkScore(MALE, AGE_17_21, 34, 1));
        assertEquals(1, apft.getBikeScore(FEMALE, AGE_62_PLUS, 34, 0));
        assertEquals(0, apft.getBikeScore(FEMALE, AGE_62_PLUS, 34, 1));
        assertEquals(1, apft.getSwimScore(MALE, AGE_22_26, 20, 30));
        assertEquals(0, apft.getSwimScore(MALE, AGE_22_26, 20, 31));
    }

    @Test
    public void deadliftStepsScoreFromTheTable() {
        // Deadlift is passed in 5-lb steps, so 68 stands for 340 lb.
        assertEquals(100, acft.getDeadliftPoints(68)); // 340 lb
        assertEquals(60, acft.getDeadliftPoints(28));  // 140 lb
        assertEquals(0, acft.getDeadliftPoints(15));   // 75 lb, below the 0-point row
    }

    @Test
    public void blankCellsAreSkipped() {
        // 335 lb reaches 330 (97); the 99 and 98 rows are blank
        assertEquals(97, acft.getDeadliftPoints(67));
    }

    @Test
    public void timedEventsScoreAtMostTheCell() {
        // Arguments are minutes and seconds; 1:34 is one second slower than the 100-point cell and
        // drops to 99.
        assertEquals(100, acft.getSdcPoints(1, 33));
        assertEquals(99, acft.getSdcPoints(1, 34));
        assertEquals(0, acft.getSdcPoints(3, 36));
        // Third argument 0 picks the 2MR table, and 21:00 is exactly its 60-point time.
        assertEquals(60, acft.getRunPoints(21, 0, 0));
        assertEquals(59, acft.getRunPoints(21, 1, 0));
    }

    @Test
    public void coreEventSelectsLegTucksOrPlank() {
        // The second argument chooses the event: 0 scores the 20 leg tucks, and 1 scores the 2:09
        // plank instead.
        assertEquals(100, acft.getLegTuckPoints(20, 0, 2, 9));
        assertEquals(60, acft.getLegTuckPoints(20, 1, 2, 9));
        assertEquals(100, acft.getLegTuckPoints(0, 1, 4, 20));
    }

    @Test
    public void alternateCardioPassesWithin25Minutes() {
        assertEquals(60, acft.getRunPoints(25, 0, 1));
        assertEquals(0, acft.getRunPoints(25, 1, 2));
        // Alternate cardio only passes or fails, so even a fast time scores 60.
        assertEquals(60, acft.getRunPoints(13, 30, 3)); // not the 2MR table's 100
    }

    @Test
    public void totalIsTheSumOfSixEvents() {
        assertEquals(450, acft.getTotalPoints(100, 90, 80, 70, 60, 50));
    }

    @Test
    public void powerThrowMetresRoundTripThroughTenths() {
        // Parsed from text as typed input would be; 8.5 m becomes 85 tenths, the unit the
        // power-throw table uses.
        int tenths = acft.timesTen(Double.valueOf("8.5"));
        assertEquals(85, tenths);
        assertEquals(8.5, acft.divideTen(tenths), 0.0);
        assertEquals(73, acft.getPowerThrowPoints(tenths));
        // Nearest, not truncated
        assertEquals(85, acft.timesTen(8.46));
    }
}
