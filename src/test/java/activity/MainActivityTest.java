/*
 * Robolectric tests that drive the whole app through MainActivity's options menu, typing into and
 * clicking the views a user would. They then read back view texts, toasts, dialogs, started
 * intents and saved rows. After each action the helpers run the main looper until idle, so
 * committed fragment transactions and posted updates have landed before an assertion. Views are
 * looked up through the activity, which works because MainActivity keeps only one screen's views
 * at a time. Each test starts unpaid and calls IabHelper.setPaid(true) where a purchase must
 * succeed.
 */
package activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ACFTFragment;
import app.ApftFragment;
import app.BodyfatFragment;
import app.InstructionsFragment;
import app.MyDbHelper;
import app.ThemesFragment;
import app.TimerFragment;
import app.helper.DbTransaction;
import app.helper.Preferences;
import app.util.IabHelper;

import com.millsapp.armyfitnesscalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each screen's work, started from MainActivity as the app starts, through its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced on every start(), so the helpers always act on the newest activity built in the
     * test.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void unpaid() {
        // Runs before each test, so a paid flag set by one test does not carry into the next.
        IabHelper.setPaid(false);
    }

    private MainActivity start() {
        // setup() drives the activity through create, start and resume. The APFT screen is added
        // with commit(), which runs later, so the idle is needed before shown() can find it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs only the tasks already due; timed work such as stopwatch ticks needs idleFor to
        // move the looper clock.
        shadowOf(getMainLooper()).idle();
    }

    private void open(int menuItem) {
        // The click goes through MainActivity.onOptionsItemSelected, so it exercises the same
        // show, removeAds and consumePurchases paths a user's tap would.
        shadowOf(controller.get()).clickMenuItem(menuItem);
        idle();
    }

    private Fragment shown() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private <T extends View> T view(int id) {
        // Searches the whole activity rather than the shown fragment. A view of a screen that was
        // left is therefore not found only because show() removes the old screen first.
        return controller.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * setText fires the screen's text listeners at once, and idle then lets anything they posted
     * finish before the result is read.
     */
    private void type(int id, String value) {
        ((EditText) view(id)).setText(value);
        idle();
    }

    private void click(int id) {
        // performClick calls the view's click listener directly, with no touch events.
        view(id).performClick();
        idle();
    }

    private int themeColor(int attr) {
        // References are followed, so data holds the final resolved value of the attribute in the
        // current activity's theme.
        TypedValue value = new TypedValue();
        controller.get().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    @Test
    public void startShowsTheApftScreenAboveTheBanner() {
        start();
        assertTrue(shown() instanceof ApftFragment);
        assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());
    }

    @Test
    public void eachMenuItemShowsItsScreenAlone() {
        start();
        // items[i] pairs with screens[i]. The list ends on the APFT item so that the ACFT open
        // after the loop replaces the APFT screen.
        int[] items = {R.id.nav_acft, R.id.nav_bodyfat, R.id.nav_timers, R.id.nav_instructions,
                R.id.nav_themes, R.id.nav_apft};
        Class<?>[] screens = {ACFTFragment.class, BodyfatFragment.class, TimerFragment.class,
                InstructionsFragment.class, ThemesFragment.class, ApftFragment.class};
        for (int i = 0; i < items.length; i++) {
            open(items[i]);
            assertEquals(screens[i], shown().getClass());
        }
        open(R.id.nav_acft);
        // The APFT screen's views are gone, so ACFT's push-ups (same ids) are its own.
        assertNull(view(R.id.puMin));
        // The ACFT push-up points read 0 before anything is typed on that screen.
        assertEquals("0", text(R.id.pushupPointsText));
    }

    @Test
    public void apftScoresTheEntriesKeepsThemAndSharesThem() {
        start();
        ((Spinner) view(R.id.spGender)).setSelection(1);
        ((Spinner) view(R.id.spAgeGroup)).setSelection(1);
        idle();
        // The spinner selections are made first, so the four entries below are scored for that
        // gender and age group.
        type(R.id.pushupRawText, "46");
        type(R.id.situpRawText, "50");
        type(R.id.minText, "19");
        type(R.id.secText, "36");
        assertEquals("100", text(R.id.pushupPointsText));
        assertEquals("060", text(R.id.situpPointsText));
        assertEquals("060", text(R.id.runPointsText));
        // The total is the sum of the three event points, 100 + 60 + 60.
        assertEquals("220", text(R.id.finalScore));
        assertEquals("17", text(R.id.puMin));

        // The date field opens its picker on a touch that ends with ACTION_UP, so a raw touch
        // event is sent instead of a click.
        view(R.id.etDate).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so month 0 is the first month and the field shows it
        // as 01.
        picker.updateDate(2024, 0, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2024-01-15", text(R.id.etDate));

        click(R.id.bShare);
        // Sharing starts a chooser; the actual send intent with the message text travels inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Total Score: 220"));

        // A fresh activity within the same test shows the earlier entries and total again, so the
        // APFT screen stores them beyond the activity's life.
        start();
        assertEquals("46", text(R.id.pushupRawText));
        assertEquals("220", text(R.id.finalScore));
    }

    @Test
    public void acftScoresEachEventTotalAndLevel() {
        start();
        open(R.id.nav_acft);
        type(R.id.deadliftRawText, "140");
        type(R.id.powerthrowRawText, "4.5");
        type(R.id.pushupRawText, "10");
        type(R.id.sdcMinRawText, "3");
        type(R.id.sdcSecRawText, "0");
        type(R.id.legtuckRawText, "1");
        type(R.id.cardioMinRawText, "21");
        type(R.id.cardioSecRawText, "0");
        // In ACFTCalculator's tables each typed value lands on row 40, worth 60 points. These are
        // the 140 lb deadlift, the 4.5 m throw (45 tenths), 10 push-ups, 3:00 sprint-drag-carry
        // (180 s), 1 leg tuck and a 21:00 run (1260 s). Six times 60 makes the 360 total.
        int[] points = {R.id.deadliftPointsText, R.id.powerthrowPointsText, R.id.pushupPointsText,
                R.id.sdcPointsText, R.id.legtuckPointsText, R.id.cardioPointsText};
        for (int id : points) {
            assertEquals("60", text(id));
        }
        assertEquals("360", text(R.id.finalScoreACFT));
        assertEquals("Moderate", text(R.id.levelACFT));

        // 22:00 is 1320 s; in TWO_MILE_RUN the first cell not below it is 1321 on row 74, so the
        // run drops to 26 points.
        type(R.id.cardioMinRawText, "22");
        assertEquals("Fail", text(R.id.levelACFT));
        // The SDC bar stops at 3 minutes, so 4 is refused rather than scored as 3.
        type(R.id.sdcMinRawText, "4");
        assertEquals("", text(R.id.sdcMinRawText));

        // The deadlift instructions button starts an intent; the test builds InstructionActivity
        // from that same intent to check the text and the video URL it loads.
        click(R.id.dlInstructions);
        Intent instructions = shadowOf(controller.get()).getNextStartedActivity();
        InstructionActivity screen = Robolectric.buildActivity(InstructionActivity.class, instructions).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tvInstructions)).getText().toString()
                .startsWith("3 Repetition Maximum Deadlift"));
        WebView video = screen.findViewById(R.id.webview_player_view);
        assertEquals(instructions.getStringExtra("url"), shadowOf(video).getLastLoadedUrl());
    }

    @Test
    public void acftScoresThePlankOnceChosenAndTyped() {
        start();
        open(R.id.nav_acft);
        type(R.id.legtuckRawText, "1");
        assertEquals("60", text(R.id.legtuckPointsText));
        // Choosing the plank moves scoring to the plank fields, which start at 0 points until a
        // time is typed.
        click(R.id.selectPlank);
        assertEquals("0", text(R.id.plankPointsText));
        type(R.id.plankMinRawText, "2");
        type(R.id.plankSecRawText, "9");
        // 2:09 is 129 s, row 40 of PLANK, worth 60 points.
        assertEquals("60", text(R.id.plankPointsText));
    }

    @Test
    public void bodyFatShowsAllowedWeightAndPercent() {
        start();
        open(R.id.nav_bodyfat);
        ((SeekBar) view(R.id.heightSeek)).setProgress(24);   // 70 in
        ((SeekBar) view(R.id.weightSeek)).setProgress(190);
        ((SeekBar) view(R.id.neckSeek)).setProgress(30);     // 16 in
        ((SeekBar) view(R.id.waistSeek)).setProgress(70);    // 36 in
        // setProgress calls the seek bar listeners; idle lets their updates finish before the
        // results are read.
        idle();
        assertEquals("180", text(R.id.maxWeightNum));
        // 190 lb against the allowed 180 gives the 10 lb difference, reported as over.
        assertEquals("10", text(R.id.weightDiffNum));
        assertEquals("lbs Over", text(R.id.poundsOver));
        // For these inputs 20.0 equals the 36 in waist less the 16 in neck.
        assertEquals("20.0", text(R.id.circumValNum));
        assertEquals("19", text(R.id.yourPercentNum));
        assertEquals("1% Under", text(R.id.percentDiff_Text));
    }

    @Test
    public void timersKeepLapsAndCountDown() throws InterruptedException {
        start();
        open(R.id.nav_timers);
        click(R.id.btnLap);
        assertEquals("Start Stopwatch First...", ShadowToast.getTextOfLatestToast());

        click(R.id.btnStartStop);
        Thread.sleep(150);   // the stopwatch reads the wall clock
        // idleFor moves the looper clock so the posted stopwatch ticks run and refresh timeValue.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Pause", text(R.id.btnStartStop));
        // There are eight lap fields; each lap click copies the current time into the next free
        // one, and a ninth click is refused with a toast.
        int[] laps = {R.id.lap1, R.id.lap2, R.id.lap3, R.id.lap4, R.id.lap5, R.id.lap6, R.id.lap7, R.id.lap8};
        for (int lap : laps) {
            click(R.id.btnLap);
            assertEquals(text(R.id.timeValue), text(lap));
        }
        // A non-zero first lap shows that time really passed between start and the first lap.
        assertNotEquals("00:00.0", text(R.id.lap1));
        click(R.id.btnLap);
        assertEquals("No more laps...", ShadowToast.getTextOfLatestToast());
        click(R.id.btnStartStop);
        assertEquals("Continue", text(R.id.btnStartStop));
        click(R.id.btnReset);
        assertEquals("00:00.0", text(R.id.lap8));
        assertEquals("Start", text(R.id.btnStartStop));

        // The countdown starts at 2:00 and follows the looper clock, so five simulated seconds
        // bring it to 1:55; cancelling restores 2:00.
        click(R.id.btnCDStart);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1:55", text(R.id.cdTimer));
        click(R.id.btnCDCancel);
        assertEquals("2:00", text(R.id.cdTimer));

        // Leaving the screen stops both timers.
        click(R.id.btnStartStop);
        click(R.id.btnCDStart);
        // The references are kept before leaving, because view() cannot find these views once the
        // timer screen is removed.
        TextView stopwatch = view(R.id.timeValue);
        TextView countdown = view(R.id.cdTimer);
        open(R.id.nav_apft);
        String stopped = stopwatch.getText().toString();
        Thread.sleep(150);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Neither wall time nor looper time moves the removed screen's texts, so both timers
        // stopped when the screen left.
        assertEquals(stopped, stopwatch.getText().toString());
        assertEquals("2:00", countdown.getText().toString());
    }

    @Test
    public void instructionsExpandIntoText() {
        start();
        open(R.id.nav_instructions);
        ExpandableListView list = view(R.id.lvExp);
        // Clicking the first group row at position 0 expands that group.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertTrue(list.isGroupExpanded(0));
        TextView firstChild = (TextView) list.getChildAt(2);
        assertTrue(firstChild.getText().toString().startsWith("YOU ARE ABOUT TO TAKE"));
    }

    @Test
    public void themesApplyOnlyOncePaidAndResetToAppTheme() {
        start();
        open(R.id.nav_themes);
        click(R.id.btnBlueBackground);
        click(R.id.btnYellowAccent);
        click(R.id.btnApplyTheme);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
        // A refused purchase saves no theme, so Preferences still returns null and
        // MainActivity.onCreate skips setTheme.
        assertNull(new Preferences().getTheme());

        IabHelper.setPaid(true);
        // With the purchase allowed, the first apply makes the purchase and shows the thank-you
        // dialog; the next apply sets the theme.
        click(R.id.btnApplyTheme);
        assertEquals("Thank you for your purchase!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Applying goes through onThemeSelected, which saves the theme and recreates the activity.
        // The colors are then read from the new activity's theme.
        click(R.id.btnApplyTheme);
        assertEquals(ContextCompat.getColor(controller.get(), R.color.yellow_Accent),
                themeColor(R.attr.colorAccent));
        assertEquals(ContextCompat.getColor(controller.get(), R.color.blue_Background),
                themeColor(android.R.attr.windowBackground));
        // recreate() passes saved state, and MainActivity.onCreate adds the APFT screen only
        // without it, so the themes screen stays shown.
        assertTrue(shown() instanceof ThemesFragment);

        // Resetting brings back the app's default accent color.
        click(R.id.btnResetTheme);
        assertEquals(ContextCompat.getColor(controller.get(), R.color.colorAccent),
                themeColor(R.attr.colorAccent));
    }

    @Test
    public void removeAdsIsRefusedUnpaidAndConsumedPurchasesAreGone() {
        start();
        // The menu item reaches the shown APFT screen's makePurchase with SKU_ADS through
        // MainActivity.removeAds.
        open(R.id.remove_ads);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
        assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());

        IabHelper.setPaid(true);
        open(R.id.remove_ads);
        assertEquals(View.GONE, view(R.id.adView).getVisibility());
        // A fresh activity still hides the banner, so the ad purchase outlives the activity that
        // made it.
        start();
        assertEquals(View.GONE, view(R.id.adView).getVisibility());

        open(R.id.consume_purchases);
        assertEquals("You used up the purchase!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        start();
        // Once the purchase is consumed, a fresh activity shows the banner again.
        assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());
    }

    private RecyclerView log(int menuItem) {
        open(menuItem);
        // The cast holds because LogsFragment returns the RecyclerView itself as its view; idle
        // then runs pending work before the cards are read.
        RecyclerView list = (RecyclerView) shown().getView();
        idle();
        return list;
    }

    @Test
    public void apftSaveNeedsTheLogsPurchaseThenListsAndSharesTheRecord() {
        start();
        type(R.id.pushupRawText, "42");
        click(R.id.btnSave);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
        // A refused save writes nothing, so the APFT log is still empty.
        assertTrue(new DbTransaction().getApfts().isEmpty());

        IabHelper.setPaid(true);
        click(R.id.btnSave);
        assertEquals("APFT Record Saved. Check the Logs!", ShadowToast.getTextOfLatestToast());
        // A second save adds another row rather than replacing the first.
        click(R.id.btnSave);
        assertEquals(2, new DbTransaction().getApfts().size());

        RecyclerView list = log(R.id.nav_apft_logs);
        assertEquals(2, list.getChildCount());
        View card = list.getChildAt(0);
        assertEquals("42", ((TextView) card.findViewById(R.id.puRaw)).getText().toString());
        assertEquals("60", ((TextView) card.findViewById(R.id.puPoints)).getText().toString());
        // Each card has its own share button; its send intent, inside the chooser, carries that
        // record's values.
        card.findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Pushups: 42"));
    }

    @Test
    public void acftSaveNeedsTheLogsPurchaseThenDeleteAsksFirst() {
        start();
        open(R.id.nav_acft);
        click(R.id.btnSaveACFT);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
        assertTrue(new DbTransaction().getAcfts().isEmpty());

        IabHelper.setPaid(true);
        type(R.id.nameETACFT, "Smith");
        click(R.id.btnSaveACFT);
        assertEquals("ACFT Record Saved. Check the Logs!", ShadowToast.getTextOfLatestToast());

        RecyclerView list = log(R.id.nav_acft_logs);
        View card = list.getChildAt(0);
        assertEquals("Smith", ((TextView) card.findViewById(R.id.userName)).getText().toString());
        card.findViewById(R.id.btnDelete).performClick();
        // Cancelling the confirmation keeps the record both in the database and in the adapter.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, new DbTransaction().getAcfts().size());
        assertEquals(1, list.getAdapter().getItemCount());

        card.findViewById(R.id.btnDelete).performClick();
        // Confirming removes the record from the database and from the list's adapter.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new DbTransaction().getAcfts().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void bodyFatSavesWithoutAPurchase() {
        start();
        open(R.id.nav_bodyfat);
        ((SeekBar) view(R.id.weightSeek)).setProgress(150);
        click(R.id.btnSaveFat);
        assertEquals("Body Fat Record Saved. Check the Logs!", ShadowToast.getTextOfLatestToast());
        // The fat table is read directly through MyDbHelper, since no log screen is checked for
        // body fat records.
        Cursor fat = new MyDbHelper(controller.get()).getReadableDatabase()
                .query("fat", new String[]{"weight"}, null, null, null, null, null);
        // moveToFirst returning true proves a row was written, and its weight column holds the
        // seek bar value 150 as an INTEGER.
        assertTrue(fat.moveToFirst());
        assertEquals(150, fat.getInt(0));
        fat.close();
    }
}
