package app.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit unless the resulting text parses as an int inside the configured bounds.
 */
public class InputFilterMinMax implements InputFilter {

    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Throws NumberFormatException if either bound is not an integer string.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the text the edit makes: the new characters in place of dest's
            // [dstart, dend). Text that is not numeric or overflows int throws and falls through
            // to rejection.
            int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds may be given in either order, so (10, 1) accepts the same values as (1, 10),
        // both ends included.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
