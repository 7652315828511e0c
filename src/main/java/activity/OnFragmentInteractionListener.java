/*
 * Declares a single callback through which an implementer is handed a Uri.
 */
package activity;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}
