package app.helper;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The filter keeps an edit (null) when the text it makes is a number within the bounds, and
 * drops it ("") otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class InputFilterMinMaxTest {

    /**
     * Puts the typed text at the end of existing, as typing with the cursor last does.
     */
    private static CharSequence type(InputFilterMinMax filter, String typed, String existing) {
        return filter.filter(typed, 0, typed.length(), new SpannedString(existing),
                existing.length(), existing.length());
    }

    @Test
    public void acceptsOnlyNumbersWithinTheBounds() {
        InputFilterMinMax filter = new InputFilterMinMax(0, 59);
        assertNull(type(filter, "9", "5"));
        // Makes 60, one past the maximum.
        assertEquals("", type(filter, "0", "6"));
        // A lone "-" is not a number yet, so it is dropped.
        assertEquals("", type(filter, "-", ""));
    }

    @Test
    public void judgesTheTextTheEditMakesWhereverTheCursorIs() {
        InputFilterMinMax filter = new InputFilterMinMax(0, 59);
        // "9" typed before the "5" of "5" makes 95.
        assertEquals("", filter.filter("9", 0, 1, new SpannedString("5"), 0, 0));
        // "5" typed over the selected "42" makes 5.
        assertNull(filter.filter("5", 0, 1, new SpannedString("42"), 0, 2));
    }

    @Test
    public void boundsMayComeInEitherOrder() {
        // Given as text and reversed. Either way the range is 1 to 10.
        InputFilterMinMax filter = new InputFilterMinMax("10", "1");
        assertNull(type(filter, "5", ""));
        // Makes 11.
        assertEquals("", type(filter, "1", "1"));
    }
}
