/*
 * Boots the application under Robolectric on a 400 by 800 dp, extra-high-density screen, finds the
 * activity the package manager names as launcher, and drives it through its lifecycle. Queued
 * main-thread work is drained before and after any menu selection, so the picture taken last from
 * the decor view includes posted updates.
 */
package activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would, from the manifest's launcher activity, opens the menu screen
 * titled by -Dscreen if given, and saves what the screen shows to -Dpng (target/screen.png).
 * Not a test: the README's start command runs it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, which makes the next line fail.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the window visible, so views are laid
        // out before drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(getMainLooper()).idle();

        String screen = System.getProperty("screen");
        if (screen != null) {
            // The anchorless PopupMenu serves only as an empty Menu for the activity to fill as
            // its options menu.
            Menu menu = new PopupMenu(activity, null).getMenu();
            activity.onCreateOptionsMenu(menu);
            for (int i = 0; i < menu.size(); i++) {
                // No break: every item with a matching title is selected, in menu order.
                if (menu.getItem(i).getTitle().toString().equals(screen)) {
                    activity.onOptionsItemSelected(menu.getItem(i));
                }
            }
            shadowOf(getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        // createBitmap throws when either size is 0, which would mean the window was never laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "target/screen.png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
