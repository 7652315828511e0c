package activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ACFTFragment;
import app.ApftFragment;
import app.BodyfatFragment;
import app.InstructionsFragment;
import app.LogsFragment;
import app.ThemesFragment;
import app.TimerFragment;
import app.helper.Preferences;

import com.millsapp.armyfitnesscalculator.R;

/**
 * The launcher: shows one screen at a time above the banner, opens on the APFT calculator, and
 * applies the theme picked on the Themes screen.
 */
public class MainActivity extends AppCompatActivity
        implements OnFragmentInteractionListener, ThemesFragment.SendTheme {

    /**
     * Product id that the Remove Ads menu item hands to the shown screen's makePurchase.
     */
    static final String SKU_ADS = "sku_apft.disableads";

    Preferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences is built without a context, so it can be made before super.onCreate and read
        // for the theme.
        prefs = new Preferences();
        // The theme has to be set before any view is made.
        if (prefs.getTheme() != null) {
            // The stored theme is a style resource name, looked up by name in this app's package.
            setTheme(getResources().getIdentifier(prefs.getTheme(), "style", getPackageName()));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On a recreate the fragment manager brings back the screen that was shown.
        if (savedInstanceState == null) {
            // A fresh start opens on the APFT screen with none of its arguments filled in.
            show(ApftFragment.newInstance(null, null, null, null, null));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_apft:
                show(ApftFragment.newInstance(null, null, null, null, null));
                return true;
            case R.id.nav_acft:
                show(ACFTFragment.newInstance(null, null));
                return true;
            case R.id.nav_bodyfat:
                show(BodyfatFragment.newInstance(null, null, null, null, null));
                return true;
            case R.id.nav_timers:
                show(TimerFragment.newInstance(null, null, null, null));
                return true;
            case R.id.nav_instructions:
                show(InstructionsFragment.newInstance(null, null, null, null));
                return true;
            case R.id.nav_themes:
                show(ThemesFragment.newInstance(null, null));
                return true;
            case R.id.nav_apft_logs:
                show(LogsFragment.newInstance(false));
                return true;
            case R.id.nav_acft_logs:
                show(LogsFragment.newInstance(true));
                return true;
            case R.id.remove_ads:
                // The fragment now in the container is asked to buy. With none shown it is null
                // and nothing happens.
                removeAds(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
                return true;
            case R.id.consume_purchases:
                consumePurchases(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
                return true;
        }
        // Items not listed above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The screens find their views through the activity and share ids (pushupSeek, ...), so the
     * screen shown leaves, views and all, before the next one makes its views.
     */
    private void show(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment shown = manager.findFragmentById(R.id.fragment_container);
        if (shown != null) {
            // commitNow removes the old screen and its views before the new one is added. A plain
            // commit could leave both in place, and findViewById could then return the old
            // screen's view.
            manager.beginTransaction().remove(shown).commitNow();
        }
        // This commit runs later on the main looper, so the new screen's views exist only after it
        // has run.
        manager.beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    /** Every screen offers the ad removal purchase; the one shown makes it. */
    private void removeAds(Fragment shown) {
        // A logs screen, or no screen, makes no purchase.
        if (shown instanceof ApftFragment) ((ApftFragment) shown).makePurchase(SKU_ADS);
        else if (shown instanceof ACFTFragment) ((ACFTFragment) shown).makePurchase(SKU_ADS);
        else if (shown instanceof BodyfatFragment) ((BodyfatFragment) shown).makePurchase(SKU_ADS);
        else if (shown instanceof TimerFragment) ((TimerFragment) shown).makePurchase(SKU_ADS);
        else if (shown instanceof InstructionsFragment) ((InstructionsFragment) shown).makePurchase(SKU_ADS);
        else if (shown instanceof ThemesFragment) ((ThemesFragment) shown).makePurchase(SKU_ADS);
    }

    /** Every screen can use up the purchases it found; the one shown does. */
    private void consumePurchases(Fragment shown) {
        if (shown instanceof ApftFragment) ((ApftFragment) shown).consumePurchases();
        else if (shown instanceof ACFTFragment) ((ACFTFragment) shown).consumePurchases();
        else if (shown instanceof BodyfatFragment) ((BodyfatFragment) shown).consumePurchases();
        else if (shown instanceof TimerFragment) ((TimerFragment) shown).consumePurchases();
        else if (shown instanceof InstructionsFragment) ((InstructionsFragment) shown).consumePurchases();
        else if (shown instanceof ThemesFragment) ((ThemesFragment) shown).consumePurchases();
    }

    @Override
    public void onThemeSelected(String theme) {
        prefs.setTheme(theme);
        // recreate runs onCreate again, which applies the new theme. The saved state brings the
        // Themes screen back, so no APFT screen is added.
        recreate();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
