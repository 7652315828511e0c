/*
 * Runs under Robolectric so DbTransaction can open its database on the test application's context.
 * The test inserts two records and reads the table back.
 */
package app.helper;

import app.model.ACFTTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * An ACFT record goes into table acft through addACFT and comes back through getAcfts.
 */
@RunWith(RobolectricTestRunner.class)
public class DbTransactionTest {

    @Test
    public void addedRecordsComeBackWholeOrderedByDate() {
        DbTransaction db = new DbTransaction(RuntimeEnvironment.getApplication());
        // Inserted before the earlier-dated record, so the order asserted below cannot come from
        // insertion order. Arguments are name and date, each event's raw result and points (leg
        // tucks and plank time share one points value), then total and category; 70+73+70+70+70+70
        // gives the 423 total.
        db.addACFT("Later", "2024-05-02", 200, 70, 85, 73, 30, 70, "02:10", 70,
                5, "00:00", 70, "18:00", 70, 423, "Heavy");
        db.addACFT("Earlier", "2024-05-01", 340, 100, 125, 100, 60, 100, "01:33", 100,
                0, "04:20", 100, "13:30", 100, 600, "Maxed");

        List<ACFTTest> acfts = db.getAcfts();

        // 2024-05-01 sorts before 2024-05-02 whether compared as text or as dates.
        assertEquals(2, acfts.size());
        assertEquals("Earlier", acfts.get(0).getName());
        ACFTTest later = acfts.get(1);
        assertEquals("2024-05-02", later.getDate());
        assertEquals(200, later.getDeadlift());
        assertEquals(70, later.getDeadliftPoints());
        assertEquals(85, later.getPowerThrows());
        assertEquals(73, later.getPowerThrowsPoints());
        assertEquals(30, later.getPushups());
        assertEquals("02:10", later.getSdcTime());
        assertEquals(5, later.getLegTucks());
        assertEquals("00:00", later.getPlankTime());
        assertEquals("18:00", later.getCardioTime());
        assertEquals(423, later.getTotalScore());
        assertEquals("Heavy", later.getCategory());
    }
}
