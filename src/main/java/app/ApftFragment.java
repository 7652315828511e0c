/*
 * Calculates a fitness-test score on screen from push-ups, sit-ups and a timed cardio event, and
 * saves it to a local database. The user enters each value with a seek bar, a text field or +/-
 * buttons, and every path ends in updateTotal, which stores the input in Preferences, asks
 * APFTCalculator for the points and writes the labels. onViewCreated must call initialize() first,
 * because initialize() looks up every view and loads the stored inputs that the listeners later
 * read. In-app billing runs beside this: onCreate starts the helper, inventory queries set the
 * hasNoAds, hasLogs and hasThemes flags, and those flags decide whether the ad shows and whether
 * Save writes a record or starts a purchase.
 */
package app;

import activity.OnFragmentInteractionListener;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.helper.APFTCalculator;
import app.helper.InputFilterMinMax;
import app.helper.MyApplication;
import app.helper.Preferences;
import app.model.APFTTest;
import app.util.IabHelper;
import app.util.IabResult;
import app.util.Inventory;
import app.util.Purchase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.millsapp.armyfitnesscalculator.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDate;

/**
 * Implements the seek bar listener itself, so a single onProgressChanged serves all four seek bars
 * and tells them apart by view id.
 */
public class ApftFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Keys under which newInstance stores its five strings and onCreate reads them back into
     * mParam1 to mParam5.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    /**
     * Log tag used by every Log call in the class, including the billing callbacks.
     */
    private static final String TAG = "APFT_Fragment";
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;

    /**
     * Every view field below is null until initialize() or onViewCreated assigns it, and all are
     * found through getActivity().findViewById. Their ids must therefore be unique in the whole
     * activity layout.
     */
    ImageButton saveBtn, bShare;

    /**
     * Taken from the activity in onViewCreated. Both billing listeners hide it once the ad-removal
     * purchase is confirmed.
     */
    AdView mAdView;

    /**
     * A layout that receives focus in onViewCreated, onStart and onResume, so focus rests on it
     * instead of a text field.
     */
    LinearLayout focusMe;
    /**
     * Labels for the results. minPU/maxPU, minSU/maxSU and minRun/maxRun get their text from
     * setMinMax; the you* labels and the points labels get theirs from updateTotal.
     */
    TextView pointsTotalText, puPointsText, suPointsText, aeroPointsText,
            ageNum, maleText, femaleText, youPU, youSU, youCardio, minRun,
            maxRun, minPU, maxPU, minSU, maxSU, runPointsTextView, ageGroupText, selectCardio;
    /**
     * Raw-value text fields. initialize() gives each one a range filter that matches its seek bar,
     * and their text watchers push typed values into the seek bars.
     */
    EditText nameET, minNum, secNum, puNum, suNum, etDate;
    /**
     * puSeeking and suSeeking run from 0 to 100, and minSeeking and secSeeking from 0 to 59. Each
     * one's progress is copied into the matching int field in onProgressChanged.
     */
    SeekBar puSeeking, suSeeking, minSeeking, secSeeking;
    ImageButton btnPuDecrement, btnPuIncrement, btnSuDecrement,
            btnSuIncrement, btnMinDecrement, btnMinIncrement, btnSecDecrement,
            btnSecIncrement, btnAgeDecrement, btnAgeIncrement, puInstructions, suInstructions, aeroInstructions;
    Button btnSelectCardio;
    CheckBox cbPromotion;
    Spinner spAgeGroup, spGender;
    ImageView passImage, failImage;
    /**
     * Mirrors the promotion checkbox and its stored preference. updateTotal reads it only when the
     * cardio event is not the run, to choose how a pass/fail cardio result enters the total.
     */
    boolean forPromotion;

    /**
     * Set to today in initialize() and replaced by the date picker. saveFile stores its ISO text,
     * which has the form yyyy-MM-dd.
     */
    LocalDate testDate;

    /**
     * Read only by updateLabel, which formats its current time.
     */
    Calendar myCalendar = Calendar.getInstance();

    /**
     * minValue and secValue make up the cardio time, each within 0..59. pointsTotal holds the
     * total from the last updateTotal, and the share text and saveFile both read it.
     */
    int minValue, secValue, pointsTotal;
    /**
     * cardioTime is rebuilt by each updateTotal call as "mm:ss", so it stays null until the first
     * recompute. myDate is read from preferences in initialize().
     */
    String cardioTime, myDate;

    String myName;
    /**
     * The arguments captured in onCreate. onCreate and onViewCreated both call getString on it, so
     * the fragment must be created with arguments, for example through newInstance.
     */
    Bundle bundle;

    /**
     * Obtained in onCreate. It logs the app-open, view, share and offer events.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * userGender uses the male/female codes 0 and 1. ageGroupVar is a position in the age spinner,
     * 0..9. pushups and situps are counts in 0..100. All four are persisted by updateTotal or by
     * the setters.
     */
    int userGender, ageGroupVar, pushups, situps;
    /**
     * Points returned by APFTCalculator. In the non-run branch, updateTotal may overwrite
     * aeroPoints with a promotion average, and saveFile stores whatever value it holds.
     */
    int puPoints, suPoints, aeroPoints;

    // Preferences
    Preferences prefs = new Preferences();
    /**
     * Does the scoring. Calls go through here with the gender code, the age-group index and the
     * raw counts or times.
     */
    APFTCalculator calculator = new APFTCalculator();
    /**
     * updateTotal writes each input into this object and reads it back with the getter before
     * storing it in Preferences.
     */
    APFTTest apftTest = new APFTTest();

    /**
     * Set in onAttach from the host activity. onButtonPressed forwards to it.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Creating the fragment this way leaves it without arguments. Use newInstance so that the
     * bundle read in onCreate and onViewCreated exists.
     */
    public ApftFragment() {

        // Required empty public constructor

    }

    /**
     * Packs the five strings into the arguments. No "spinnerColor" key is added, so the read in
     * onCreate falls back to the current field value, null.
     */
    public static ApftFragment newInstance(String param1, String param2, String param3, String param4, String param5) {
        ApftFragment fragment = new ApftFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The five parameters are read only when arguments exist. The later bundle reads in this
        // method do not repeat this check.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Joins six string resources in order, part1 through part6. The billing helper then
        // receives the result as its key.
        String base64Key = getPublicKey();

        // The helper needs the activity for its purchase flow. It stays in mHelper until onDestroy
        // disposes of it and sets the field to null.
        mHelper = new IabHelper(getActivity(), base64Key);

        // Setup finishes asynchronously. The callback logs a failed setup but still tries the
        // first inventory query, whose result arrives in mGotInventoryListener.
        mHelper.startSetup(new IabHelper.
                OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-App Billing:" + result);
                }

                // If another async operation is already running, the exception is printed and this
                // first query is skipped. onStart and onResume try again through
                // queryPurchasedItems.
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }

            }
        });

        // Logged on every onCreate of this fragment, so re-creating the fragment counts as another
        // app open.
        Bundle mFirebaseBundle = new Bundle();
        mFirebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "App");
        mFirebaseBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Opened App");
        mFirebaseBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Instance");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, mFirebaseBundle);

        bundle = getArguments();
        // Passing the current field as the default means a missing key leaves spinnerColor
        // unchanged.
        spinnerColor = bundle.getString("spinnerColor", spinnerColor);
    }

    /**
     * Re-queries the owned purchases when the fragment starts or resumes. It does so only after
     * setup is done and while no other async call runs, so the query cannot collide with a
     * purchase or consume in progress.
     */
    private void queryPurchasedItems() {
        if (mHelper.isSetupDone()) {
            if (!mHelper.isAsyncInProgress()) {
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the six key parts joined in resource order. Changing the order or the number of
     * parts changes the key that IabHelper receives.
     */
    public String getPublicKey() {

        String key1 = getResources().getString(R.string.myIIabKey_part1) +
                getResources().getString(R.string.myIIabKey_part2) +
                getResources().getString(R.string.myIIabKey_part3) +
                getResources().getString(R.string.myIIabKey_part4) +
                getResources().getString(R.string.myIIabKey_part5) +
                getResources().getString(R.string.myIIabKey_part6);

        return key1;

    }

    /**
     * Assigned only by a successful inventory query. consumePurchases reads it, so it can only be
     * called after such a query has finished.
     */
    Inventory myInventory;

    // The developer payload is not checked; every purchase is accepted.
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();

        return true;
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Runs when the flow started by makePurchase ends. It quits if the helper was disposed,
        // then stops on a failed result or a failed payload check. Only then does the SKU decide
        // which flag becomes true.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                makeToast("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                makeToast("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // A successful purchase whose SKU matches none of the three constants is logged as
            // successful but changes no flag.
            if (purchase.getSku().equals(SKU_ADS)) {
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                // Sets the flag and hides the ad view at once, without waiting for the next
                // inventory query.
                hasNoAds = true;
                mAdView.setVisibility(View.GONE);
            } else if (purchase.getSku().equals(SKU_LOGS)) {
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasLogs = true;
                // The user reached the purchase from the Save button, so the record is written
                // right after the logs unlock succeeds.
                saveFile();
            } else if (purchase.getSku().equals(SKU_THEMES)) {
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasThemes = true;
            }
        }
    };

    /**
     * Consumes all three SKUs, one after another. Each call has its own try block, so an exception
     * from one does not stop the attempts for the others, and results arrive in
     * mConsumeFinishedListener.
     */
    public void consumePurchases() {
        try {
            mHelper.consumeAsync(myInventory.getPurchase(SKU_ADS), mConsumeFinishedListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
        try {
            mHelper.consumeAsync(myInventory.getPurchase(SKU_LOGS), mConsumeFinishedListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
        try {
            mHelper.consumeAsync(myInventory.getPurchase(SKU_THEMES), mConsumeFinishedListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // On failure it returns early, keeping the previous flags and inventory. Otherwise each
        // flag becomes true when a purchase for its SKU is present and passes
        // verifyDeveloperPayload.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            if (result.isFailure()) {
                return;
            }

            // Kept so that consumePurchases can look up the purchase objects later.
            myInventory = inventory;

            Purchase unlockPurchase = inventory.getPurchase(SKU_ADS);
            Purchase unlockLogsPurchase = inventory.getPurchase(SKU_LOGS);
            Purchase unlockThemesPurchase = inventory.getPurchase(SKU_THEMES);

            hasNoAds = (unlockPurchase != null && verifyDeveloperPayload(unlockPurchase));
            hasLogs = (unlockLogsPurchase != null && verifyDeveloperPayload(unlockLogsPurchase));
            hasThemes = (unlockThemesPurchase != null && verifyDeveloperPayload(unlockThemesPurchase));

            Log.d(TAG, "User has " + (hasNoAds ? "REMOVED ADS" : "NOT REMOVED ADS"));
            Log.d(TAG, "User has " + (hasLogs ? "Enabled Logs" : "NOT Enabled Logs"));
            Log.d(TAG, "User has " + (hasThemes ? "Enabled Themes" : "NOT Enabled Themes"));

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");

            // Only hides the ad. When hasNoAds is false the view is left as onViewCreated set it.
            // Because hasNoAds starts false, the ad may load first and then be hidden here once
            // the query finishes.
            if (hasNoAds) {
                mAdView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Receives each consume result. It shows an alert on success and a toast on failure, and does
     * nothing if the helper has already been disposed.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

                    // if we were disposed of in the meantime, quit.
                    if (mHelper == null) return;

                    if (result.isSuccess()) {
                        alert("You used up the purchase!");
                    } else {
                        makeToast("Error while consuming: " + result);
                    }
                    Log.d(TAG, "End consumption flow.");
                }
            };

    /**
     * Only inflates the layout. The views are looked up later, in initialize(), called from
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_apft, container, false);
    }

    /**
     * Forwards the uri only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Passes the result to the helper so that a purchase started with request code 10001 in
     * makePurchase can finish. Once the helper is disposed, the method returns before reaching
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (mHelper == null) {
            return;
        }
        mHelper.handleActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult handled by IABUtil.");
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gender codes. They match the item positions of spGender ("Male" at 0, "Female" at 1) and are
     * stored in preferences, so changing them changes the meaning of saved values.
     */
    private static final int male = 0;
    private static final int female = 1;

    /**
     * Age-group codes. Each equals the position of its label in agelist in initialize();
     * updateTotal reads the spinner position directly as ageGroupVar.
     */
    private static final int group1721 = 0;
    private static final int group2226 = 1;
    private static final int group2731 = 2;
    private static final int group3236 = 3;
    private static final int group3741 = 4;
    private static final int group4246 = 5;
    private static final int group4751 = 6;
    private static final int group5256 = 7;
    private static final int group5761 = 8;
    private static final int group62 = 9;

    /**
     * Cardio codes. They match the indices of the events array in the select-cardio dialog and are
     * stored in preferences.
     */
    private static final int cardioRun = 0;
    private static final int cardioWalk = 1;
    private static final int cardioBike = 2;
    private static final int cardioSwim = 3;

    /**
     * The chosen cardio code. setMinMax and the instruction button read this field, not a
     * parameter, so it must be set before they run.
     */
    int cardioEvent;

    private void setTestDate(LocalDate date) {

    }

    Spinner spinner;
    /**
     * Read from the arguments in onCreate with a default and again in onViewCreated without one.
     * In the second read a missing key gives null.
     */
    String spinnerColor;
    ThemesFragment.SendSpinnerColor mCallback;

    /**
     * The order matters. The ad view and focus come first, then initialize() binds every view and
     * loads the stored inputs, and only then are click, touch and text listeners attached.
     * Attaching them later also means initialize()'s own setText calls do not reach the text
     * watchers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ad loads only when no ad-removal purchase is known yet. At this point hasNoAds is
        // true only if an inventory query has already finished.
        mAdView = getActivity().findViewById(R.id.adView);
        if (!hasNoAds) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        } else if (hasNoAds) {
            mAdView.setVisibility(View.GONE);
        }

        focusMe = getActivity().findViewById(R.id.focusMe);
        focusMe.requestFocus();

        initialize();

        MyApplication.getInstance().trackScreenView("APFT Calculator");

        Bundle mFirebaseBundle = new Bundle();
        mFirebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "APFT");
        mFirebaseBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Opened APFT Fragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, mFirebaseBundle);

        // Every touch event re-reads the field into testDate, but only ACTION_UP opens the picker
        // and returns true. Other events return false so the text field still handles them.
        // LocalDate.parse expects the ISO text that initialize() and onDateSet write.
        etDate.setOnTouchListener(new View.OnTouchListener() {

            // Date Widget
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // DatePicker months start at 0 and LocalDate months at 1. Picker month 0
                    // becomes month 1 here, and the -1 when opening the dialog reverses it.
                    testDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
                    // The field and the preference both get the ISO form, which the next touch
                    // parses back.
                    etDate.setText(testDate.toString());
                    prefs.setMyDate(testDate.toString());
                }
            };


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!etDate.getText().toString().equals("")) {
                    testDate = LocalDate.parse(etDate.getText().toString());
                } else if (etDate.getText().equals("")) {
                    testDate = LocalDate.now();
                } else if (etDate.getText() == null) {
                    testDate = LocalDate.now();
                } else {
                    testDate = LocalDate.now();
                }



                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new DatePickerDialog(getContext(), date, testDate.getYear(),
                            testDate.getMonthValue() - 1,
                            testDate.getDayOfMonth()).show();
                    return true;
                }
                return false;
            }
        });

        // Builds the share text from pointsTotal and cardioTime as the last updateTotal left them,
        // plus the raw field text, and lets the user pick the target app from a chooser.
        bShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "My APFT Score" +
                        "\nTotal Score: " + Integer.toString(pointsTotal) +
                        "\nPushups: " + puNum.getText() +
                        "\nSitups: " + suNum.getText() +
                        "\nCardio Time: " + cardioTime
                        + "\n" + "http://scorecalc.example");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Your APFT Score!"));

                MyApplication.getInstance().trackEvent("APFT", "Button", "Share");

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "APFT");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Share");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);
            }
        });

        // Shows a fixed text dialog with a single OK button that dismisses it, and records the tap
        // as an event. The sit-up and cardio handlers follow the same pattern.
        puInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
                alertDialog.setTitle("Pushup Instructions");
                alertDialog.setMessage("The push-up event measures the endurance of the chest, shoulder, and triceps muscles. On the command, ‘get set’, assume the front-leaning rest position by placing your hands where they are comfortable for you. Your feet may be together or up to 12 inches apart (measured between the feet). When viewed from the side, your body should form a generally straight line from your shoulders to your ankles. On the command ‘go’, begin the push-up by bending your elbows and lowering your entire body as a single unit until your upper arms are at least parallel to the ground. Then, return to the starting position by raising your entire body until your arms are fully extended. Your body must remain rigid in a generally straight line and move as a unit while performing each repetition. At the end of each repetition, the scorer will state the number of repetitions you have completed correctly. If you fail to keep your body generally straight, to lower your whole body until your upper arms are at least parallel to the ground, or to extend your arms completely, that repetition will not count, and the scorer will repeat the number of the last correctly performed repetition." +
                        "\n\nIf you fail to perform the first 10 push-ups correctly, the scorer will tell you to go to your knees and will explain your deficiencies. You will then be sent to the end of the line to be retested. After the first 10 push-ups have been performed and counted, no restarts are allowed. The test will continue, and any incorrectly performed push-ups will not be counted. An altered, front-leaning rest position is the only authorized rest position. That is, you may sag in the middle or flex your back. When flexing your back, you may bend your knees, but not to such an extent that you are supporting most of your body weight with your legs. If this occurs, your performance will be terminated. You must return to, and pause in, the correct starting position before continuing. If you rest on the ground or raise either hand or foot from the ground, your performance will be terminated. You may reposition your hands and/or feet during the event as long as they remain in contact with the ground at all times. Correct performance is important. You will have two minutes in which to do as many push-ups as you can. Watch this demonstration.");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();

                MyApplication.getInstance().trackEvent("APFT", "Button", "PU Instructions");
            }
        });

        suInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
                alertDialog.setTitle("Situp Instructions");
                alertDialog.setMessage("The sit-up event measures the endurance of the abdominal and hip-flexor muscles. On the command ‘get set’, assume the starting position by lying on your back with your knees bent at a 90-degree angle. Your feet may be together or up to 12 inches apart (measured between the feet). Another person will hold your ankles with the hands only. No other method of bracing or holding the feet is authorized. The heel is the only part of your foot that must stay in contact with the ground. Your fingers must be interlocked behind your head and the backs of your hands must touch the ground. Your arms and elbows need not touch the ground. On the command, ‘go’, begin raising your upper body forward to, or beyond, the vertical position. The vertical position means that the base of your neck is above the base of your spine. After you have reached or surpassed the vertical position, lower your body until the bottom of your shoulder blades touch the ground. Your head, hands, arms or elbows do not have to touch the ground. At the end of each repetition, the scorer will state the number of sit-ups you have correctly performed. A repetition will not count if you fail to reach the vertical position, fail to keep your fingers interlocked behind your head, arch or bow your back and raise your buttocks off the ground to raise your upper body, or let your knees exceed a 90-degree angle. If a repetition does not count, the scorer will repeat the number of your last correctly performed sit-up. If you fail to perform the first 10 sit-ups correctly, the scorer will tell you to ‘stop’ and will explain your deficiencies. You will then be sent to the end of the line to be re-tested. After the first 10 sit-ups have been performed and counted, no restarts are allowed. The test will continue, and any incorrectly performed sit-ups will not be counted. The up position is the only authorized rest position. \n\nIf you stop and rest in the down (starting) position, the event will be terminated. As long as you make a continuous physical effort to sit up, the event will not be terminated. You may not use your hands or any other means to pull or push yourself up to the up (rest) position or to hold yourself in the rest position. If you do so, your performance in the event will be terminated. Correct performance is important. You will have two minutes to perform as many sit-ups as you can. Watch this demonstration.\n");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();

                MyApplication.getInstance().trackEvent("APFT", "Button", "SU Instructions");
            }
        });

        // Chooses the dialog by cardioEvent. A code outside 0..3 matches no case, so nothing is
        // shown.
        aeroInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (cardioEvent) {
                    case cardioRun:
                        AlertDialog runDialog = new AlertDialog.Builder(v.getContext()).create();
                        runDialog.setTitle("2 Mile Run Instructions");
                        runDialog.setMessage("The 2-mile run measures your aerobic fitness and endurance of the leg muscles. You must complete the run without any physical help. At the start, all soldiers will line up behind the starting line. On the command ‘go’, the clock will start. You will begin running at your own pace. To run the required two miles, you must complete the required 2-mile distance (describe the number of laps, start and finish points, and course layout). You are being tested on your ability to complete the two-mile course in the shortest time possible. Although walking is authorized, it is strongly discouraged. If you are physically helped in any way (for example, pulled, pushed, picked up and/or carried), or leave the designated running course for any reason, the event will be terminated. It is legal to pace a soldier during the two-mile run as long as there is no physical contact with the paced soldier and it does not physically hinder other soldiers taking the test. The practice of running ahead of, along-side of, or behind the tested soldier while serving as a pacer is permitted. Cheering or calling out the elapsed time is also permitted. The number on your chest is for identification. You must make sure it is visible at all times. Turn in your number when you finish the run and go to the area designated for recovery. Do not stay near the scorers or the finish line as this may interfere with testing.");
                        runDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        runDialog.show();

                        MyApplication.getInstance().trackEvent("APFT", "Button", "Run Instructions");
                        break;
                    case cardioWalk:
                        AlertDialog walkDialog = new AlertDialog.Builder(v.getContext()).create();
                        walkDialog.setTitle("Walk Instructions");
                        walkDialog.setMessage("The 2.5-mile walk measures cardio respiratory fitness and leg-muscle endurance. On the command, ‘go,’ the clock will start, and you will begin walking at your own pace. You must complete (describe the number of laps, start and finish points, and course layout). One foot must be in contact with the ground at all times. If you break into a running stride at any time or have both feet off the ground at the same time, your performance in the event will be terminated. You will be scored on your ability to complete the 2.5-mile course in a time equal to or less than that listed for your age and gender.");
                        walkDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        walkDialog.show();

                        MyApplication.getInstance().trackEvent("APFT", "Button", "Walk Instructions");
                        break;
                    case cardioBike:
                        AlertDialog bikeDialog = new AlertDialog.Builder(v.getContext()).create();
                        bikeDialog.setTitle("Bike Instructions");
                        bikeDialog.setMessage("Stationary Bike \n" +
                                "   The 6.2-mile stationary-cycle ergometer event measures your cardio-respiratory fitness and leg muscle endurance. The ergometer's resistance must be set at two kilopounds (20 newtons). On the command, 'go', the clock will start, and you will begin pedaling at your own pace while maintaining the resistance indicator at two kilopounds. You will be scored on your ability to complete 6.2 miles (10 kilometers), as shown on the odometer in a time equal to or less than that listed for your age and gender. \n" +
                                "\nRoad Bike \n" +
                                "   The 6.2-mile bicycle test measures cardio respiratory fitness and leg muscles endurance. You must complete the 6.2-miles without any physical help from others. You must keep your bicycle in one gear of your choosing for the entire test. Changing gears is not permitted and will result in disqualification. To begin, you will line up behind the starting line. On the command, ‘go,’ the clock will start, and you will begin pedaling at your own pace. To complete the required distance of 6.2-miles, you must complete (describe the number of laps, start and finish points, and course layout). You will be scored on your ability to complete the distance of 6.2-miles (10 kilometers) in a time equal to or less than that listed for your age and gender. If you leave the designated course for any reason, you will be disqualified.");
                        bikeDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        bikeDialog.show();

                        MyApplication.getInstance().trackEvent("APFT", "Button", "Bike Instructions");
                        break;
                    case cardioSwim:
                        AlertDialog swimDialog = new AlertDialog.Builder(v.getContext()).create();
                        swimDialog.setTitle("Swim Instructions");
                        swimDialog.setMessage("The 800-yard swim measures your level of aerobic fitness. you will begin in the water; No diving is allowed. At the start, your body must be in contact with the wall of the pool. On the command ‘go’, the clock will start. You should then begin swimming at your own pace, using any stroke or combination of strokes you wish. You must swim (state the number) laps to complete this distance. You must touch the wall of the pool at each end of the pool as you turn. Any type of turn is authorized. You will be scored on your ability to complete the swim in a time equal to, or less than, that listed for your age and gender. Walking on the bottom to recuperate is authorized. Swimming goggles are permitted, but no other equipment is authorized.");
                        swimDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        swimDialog.show();

                        MyApplication.getInstance().trackEvent("APFT", "Button", "Swim Instructions");
                        break;
                }
            }
        });



        // setProgress clamps to the seek bar range and calls onProgressChanged only when the value
        // changes, which updates pushups. For example, pushups 0 gives minusOne = -1, clamped to
        // 0, so nothing changes. The following updateTotal and setText then use the field as it
        // now stands.
        btnPuDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                puSeeking.setProgress(minusOne(pushups));
                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                puNum.setText(String.valueOf(pushups));

                MyApplication.getInstance().trackEvent("APFT", "Button", "PU--");


            }
        });


        // Increments through the seek bar. At pushups 100, addOne gives 101, which clamps to the
        // maximum of 100. The setText that follows makes the text watcher set the same progress,
        // which changes nothing.
        btnPuIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                puSeeking.setProgress(addOne(pushups));
                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                puNum.setText(String.valueOf(pushups));

                MyApplication.getInstance().trackEvent("APFT", "Button", "PU++");

            }
        });

        // Same flow as the push-up buttons, with suSeeking and situps, within 0..100.
        btnSuDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                suSeeking.setProgress(minusOne(situps));
                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                suNum.setText(String.valueOf(situps));

                MyApplication.getInstance().trackEvent("APFT", "Button", "SU--");
            }
        });

        btnSuIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                suSeeking.setProgress(addOne(situps));
                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                suNum.setText(String.valueOf(situps));

                MyApplication.getInstance().trackEvent("APFT", "Button", "SU++");
            }
        });

        // Same flow for minutes. minSeeking caps at 59, so the cardio time cannot pass 59:59
        // through these controls.
        btnMinDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                minSeeking.setProgress(minusOne(minValue));
                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                minNum.setText(String.valueOf(minValue));

                MyApplication.getInstance().trackEvent("APFT", "Button", "Min--");
            }
        });

        btnMinIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                minSeeking.setProgress(addOne(minValue));
                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                minNum.setText(String.valueOf(minValue));

                MyApplication.getInstance().trackEvent("APFT", "Button", "Min++");
            }
        });

        // Same flow for seconds, within 0..59. Seconds do not carry over into minutes: at 59 an
        // increment stays at 59.
        btnSecDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                secSeeking.setProgress(minusOne(secValue));
                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                secNum.setText(String.valueOf(secValue));

                MyApplication.getInstance().trackEvent("APFT", "Button", "Sec--");
            }
        });

        btnSecIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                secSeeking.setProgress(addOne(secValue));
                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                secNum.setText(String.valueOf(secValue));

                MyApplication.getInstance().trackEvent("APFT", "Button", "Sec++");
            }
        });

        // A second read of the argument. This one has no default, so a missing key sets
        // spinnerColor to null.
        spinnerColor = bundle.getString("spinnerColor");


        // When onClick runs, the checkbox has already toggled, so isChecked() is the new state.
        // The setChecked calls reassert that state. The recompute is needed because promotion
        // changes how a non-run cardio result is scored.
        cbPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPromotion.isChecked()) {
                    cbPromotion.setChecked(true);
                    forPromotion = true;
                    prefs.setMyPromotion(true);
                }
                // Case 2: When the user unchecks the check box
                else if (!cbPromotion.isChecked()) {
                    cbPromotion.setChecked(false);
                    forPromotion = false;
                    prefs.setMyPromotion(false);
                }

                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
            }
        });

        // The index of each name must equal its cardio code (0 run, 1 walk, 2 bike, 3 swim),
        // because the switch on `which` relies on that order.
        final String[] events = {"2 Mile Run", "2.5 Mile Walk", "6.2 Mile Bike", "800 Yard Swim"};
        btnSelectCardio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Option");
                // Each case stores the code in the field and in preferences, updates the label,
                // recomputes the score, and then refreshes the min/max labels. setMinMax reads the
                // cardioEvent field, so the field has to be set first.
                builder.setItems(events, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("value is", "" + which);
                        switch (which) {
                            case 3:
                                // Swim
                                cardioEvent = cardioSwim;
                                prefs.setMyCardioEvent(cardioEvent);
                                selectCardio.setText("800 Yard Swim");
                                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                                setMinMax(getAgeGroup(), getGender());
                                break;
                            case 2:
                                // Bike
                                cardioEvent = cardioBike;
                                prefs.setMyCardioEvent(cardioEvent);
                                selectCardio.setText("6.2 Mile Bike");
                                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                                setMinMax(getAgeGroup(), getGender());
                                break;
                            case 1:
                                // Walk
                                cardioEvent = cardioWalk;
                                prefs.setMyCardioEvent(cardioEvent);
                                selectCardio.setText("2.5 Mile Walk");
                                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                                setMinMax(getAgeGroup(), getGender());
                                break;
                            case 0:
                                // Run
                                cardioEvent = cardioRun;
                                prefs.setMyCardioEvent(cardioEvent);
                                selectCardio.setText("2 Mile Run");
                                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
                                setMinMax(getAgeGroup(), getGender());
                                break;
                        }
                    }
                });
                builder.show();
            }
        });

        // With the logs purchase the record is saved at once. Without it, the purchase flow
        // starts, and mPurchaseFinishedListener calls saveFile after a successful logs purchase.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasLogs) {
                    saveFile();
                } else if (!hasLogs) {
                    makePurchase(SKU_LOGS);

                }
            }
        });


        // Turns typed text into seek bar progress; empty text counts as 0. When onProgressChanged
        // writes this text back, setting the same progress again changes nothing, so the two do
        // not call each other in a loop.
        puNum.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edited) {
                    edited = false;
                    return;
                }

                if (editable.toString().isEmpty()) {
                    changeProgress(0, puSeeking);
                } else {
                    // The field's filter, set in initialize(), covers 0..100 like the seek bar.
                    // The seek bar still clamps whatever value reaches it.
                    int progress = Integer.valueOf(editable.toString());
                    changeProgress(progress, puSeeking);
                }

            }
        });

        // Same handling for sit-ups, routed to suSeeking.
        suNum.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edited) {
                    edited = false;
                    return;
                }

                if (editable.toString().isEmpty()) {
                    changeProgress(0, suSeeking);
                } else {
                    int progress = Integer.valueOf(editable.toString());
                    changeProgress(progress, suSeeking);
                }
            }
        });

        // Same handling for minutes, routed to minSeeking, which caps at 59.
        minNum.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edited) {
                    edited = false;
                    return;
                }

                if (editable.toString().isEmpty()) {
                    changeProgress(0, minSeeking);
                } else {
                    int progress = Integer.valueOf(editable.toString());
                    changeProgress(progress, minSeeking);
                }

            }
        });

        // Same handling for seconds, routed to secSeeking, which caps at 59.
        secNum.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edited) {
                    edited = false;
                    return;
                }

                if (editable.toString().isEmpty()) {
                    changeProgress(0, secSeeking);
                } else {
                    int progress = Integer.valueOf(editable.toString());
                    changeProgress(progress, secSeeking);
                }

            }
        });

        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the name on every keystroke. initialize() reads it back into the field on
                // the next start.
                prefs.setMyName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Every typed value reaches the seek bar here. The seek bar listener, not this method, updates
     * the fields and the score.
     */
    private void changeProgress(int num, SeekBar seekBar) {

        seekBar.setProgress(num);

    }

    // Update Date
    private void updateLabel(EditText inputEditText) {

        // Same yyyy-MM-dd pattern as LocalDate.toString(), so the touch listener's LocalDate.parse
        // can read what this writes.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

        inputEditText.setText(sdf.format(myCalendar.getTime()));
    }


    /**
     * Starts the purchase flow with request code 10001, which onActivityResult forwards back to
     * the helper. The result arrives in mPurchaseFinishedListener. The offer event is logged even
     * if the launch threw.
     */
    public void makePurchase(String sku) {

        try {
            mHelper.launchPurchaseFlow(getActivity(), sku, 10001,
                    mPurchaseFinishedListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }

        // The item name is fixed to the logs offer whatever SKU was passed.
        Bundle mFirebaseBundle = new Bundle();
        mFirebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "APFT");
        mFirebaseBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Log Offer Presented");
        mFirebaseAnalytics.logEvent("present_offer", mFirebaseBundle);

    }

    /**
     * Builds a single row from the current state and inserts it into the "test" table. testDate,
     * the name field and the points fields must already be set; initialize() and updateTotal set
     * them.
     */
    public void saveFile() {

        String my_Date = testDate.toString();
        // The chained assignment also updates the myName field to the text being saved.
        String my_Name = myName = nameET.getText().toString();

        String age;

        // Starts as "Male", so a gender code other than 0 or 1 is saved as "Male".
        String my_Gender = "Male";

        //0 = male, 1 = female

        switch (userGender) {
            case male:
                my_Gender = "Male";
                break;
            case female:
                my_Gender = "Female";
                break;
        }

        // Turns the spinner position into its label. Any position outside 0..9 falls to the
        // default and is saved as "17-21".
        switch (ageGroupVar) {
            case group1721:
                age = "17-21";
                break;
            case group2226:
                age = "22-26";
                break;
            case group2731:
                age = "27-31";
                break;
            case group3236:
                age = "32-36";
                break;
            case group3741:
                age = "37-41";
                break;
            case group4246:
                age = "42-46";
                break;
            case group4751:
                age = "47-51";
                break;
            case group5256:
                age = "52-56";
                break;
            case group5761:
                age = "57-61";
                break;
            case group62:
                age = "62+";
                break;
            default:
                age = "17-21";
                break;
        }

        // Same label mapping as initialize(). An unknown code keeps the initial "2 Mile Run".
        String cardio = "2 Mile Run";

        switch (cardioEvent) {
            case cardioRun:
                cardio = "2 Mile Run";
                break;
            case cardioWalk:
                cardio = "2.5 Mile Walk";
                break;
            case cardioBike:
                cardio = "6.2 Mile Bike";
                break;
            case cardioSwim:
                cardio = "800 Yard Swim";
                break;
        }



        // Opens the database for writing each time a record is saved and closes it after the
        // single insert.
        MyDbHelper mDbHelper = new MyDbHelper(getContext());
        SQLiteDatabase mDatabase = mDbHelper.getWritableDatabase();

        ContentValues mContentValues = new ContentValues();


        mContentValues.put("testid", android.R.attr.id);
        mContentValues.put("date", my_Date);
        mContentValues.put("name", my_Name);
        mContentValues.put("age", age);
        mContentValues.put("gender", my_Gender);
        mContentValues.put("pushups", pushups);
        mContentValues.put("pushupPoints", puPoints);
        mContentValues.put("situps", situps);
        mContentValues.put("situpsPoints", suPoints);
        mContentValues.put("cardioevent", cardio);
        mContentValues.put("cardiotime", cardioTime);
        mContentValues.put("cardioPoints", aeroPoints);
        mContentValues.put("totalscore", pointsTotal);

        // The second argument is the column SQLite fills with NULL if the values were empty. Here
        // every column gets a value.
        mDatabase.insert("test", ApftContract.ApftEntry.COLUMN_NAME_NULLABLE,
                mContentValues);
        mDatabase.close();


        // Uses the application context for the toast and shows it once the database is closed.
        Toast.makeText(getActivity().getApplicationContext(),
                "APFT Record Saved. Check the Logs!", Toast.LENGTH_SHORT).show();
    }


    /**
     * On the first run, when no first-time marker is stored, it writes defaults and reads them
     * back. Later runs read the stored values. A marker other than "no" matches neither branch and
     * leaves the fields at their Java defaults. It then binds the views and pushes the values into
     * the controls.
     */
    public void initialize() {

        if (prefs.getMyFirstTime() == null) {
            prefs.setMyFirstTime("no");
            prefs.setMyName("Your Name");
            prefs.setMySex(male);
            prefs.setMyAgeGroup(group1721);
            prefs.setMyPushups(0);
            prefs.setMySitups(0);
            prefs.setMyCardioEvent(cardioRun);
            prefs.setMyCardioMinutes(0);
            prefs.setMyCardioSeconds(0);
            prefs.setMyPromotion(false);
            // The values are read back from preferences right after being written, so both
            // branches fill the fields the same way.
            myName = prefs.getMyName();
            userGender = prefs.getMySex();
            ageGroupVar = prefs.getMyAgeGroup();
            pushups = prefs.getMyPushups();
            situps = prefs.getMySitups();
            cardioEvent = prefs.getMyCardioEvent();
            minValue = prefs.getMyCardioMinutes();
            secValue = prefs.getMyCardioSeconds();
            forPromotion = prefs.getMyPromotion();

        } else if (prefs.getMyFirstTime().equals("no")) {
            myName = prefs.getMyName();
            // myDate is loaded only on later runs. The date field is still set to today further
            // down.
            myDate = prefs.getMyDate();
            userGender = prefs.getMySex();
            ageGroupVar = prefs.getMyAgeGroup();
            pushups = prefs.getMyPushups();
            situps = prefs.getMySitups();
            cardioEvent = prefs.getMyCardioEvent();
            minValue = prefs.getMyCardioMinutes();
            secValue = prefs.getMyCardioSeconds();
            forPromotion = prefs.getMyPromotion();

        }

        // Initialize everything Else
        testDate = LocalDate.now();

        // The points start at 0 and are recomputed by the updateTotal call at the end of this
        // method.
        puPoints = 0;
        suPoints = 0;
        aeroPoints = 0;
        pointsTotal = 0;

        saveBtn = getActivity().findViewById(R.id.btnSave);
        saveBtn.hasFocus();

        nameET = getActivity().findViewById(R.id.nameET);
        nameET.setText(myName);

        etDate = getActivity().findViewById(R.id.etDate);
        // The date field always opens on today's date in ISO form.
        etDate.setText(LocalDate.now().toString());

        /** Age Group Spinner **/
        spAgeGroup = getActivity().findViewById(R.id.spAgeGroup);

        // The position of each label must equal its age-group code. The selected position is
        // stored as ageGroupVar and used by setMinMax, saveFile and the calculator.
        List<String> agelist = new ArrayList<String>();
        agelist.add("17-21");
        agelist.add("22-26");
        agelist.add("27-31");
        agelist.add("32-36");
        agelist.add("37-41");
        agelist.add("42-46");
        agelist.add("47-51");
        agelist.add("52-56");
        agelist.add("57-61");
        agelist.add("62+");

        ArrayAdapter<String> ageAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, agelist);

        ageAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spAgeGroup.setAdapter(ageAdapter);

        // Runs when a selection is made, including the one set from preferences further down. The
        // bounds are refreshed with the current gender before the recompute.
        spAgeGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                setMinMax(parent.getSelectedItemPosition(), userGender);
                setAgeGroup(parent.getSelectedItemPosition());
                // updateTotal reads the spinner position itself, so the score uses the new age
                // group even though it is not passed in.
                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /** Age Group Spinner **/

        /** Sex Spinner **/
        spGender = getActivity().findViewById(R.id.spGender);

        // Spinner Drop down elements
        List<String> sexList = new ArrayList<String>();
        sexList.add("Male");
        sexList.add("Female");

        // Creating adapter for spinner
        ArrayAdapter<String> sexAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, sexList);

        // Drop down layout style - list view with radio button
        sexAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spGender.setAdapter(sexAdapter);

        // setGender runs first, so the userGender passed to updateTotal is already the new one.
        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                setGender(parent.getSelectedItemPosition());
                setMinMax(getAgeGroup(), parent.getSelectedItemPosition());
                updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /** Sex Spinner **/

        puSeeking = getActivity().findViewById(R.id.pushupSeek);
        // These ranges match the text field filters below: 0..100 for push-ups and sit-ups, 0..59
        // for minutes and seconds.
        puSeeking.setMax(100);
        puSeeking.setProgress(0);
        puSeeking.setOnSeekBarChangeListener(this);
        suSeeking = getActivity().findViewById(R.id.situpSeek);
        suSeeking.setMax(100);
        suSeeking.setProgress(0);
        suSeeking.setOnSeekBarChangeListener(this);
        minSeeking = getActivity().findViewById(R.id.minSeek);
        minSeeking.setMax(59);
        minSeeking.setProgress(0);
        minSeeking.setOnSeekBarChangeListener(this);
        secSeeking = getActivity().findViewById(R.id.secSeek);
        secSeeking.setMax(59);
        secSeeking.setProgress(0);
        secSeeking.setOnSeekBarChangeListener(this);

        puNum = getActivity().findViewById(R.id.pushupRawText);
        // Keeps the typed value within the seek bar range, so the text and the bar agree.
        puNum.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
        puNum.setSelectAllOnFocus(true);

        suNum = getActivity().findViewById(R.id.situpRawText);
        suNum.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
        suNum.setSelectAllOnFocus(true);

        minNum = getActivity().findViewById(R.id.minText);
        minNum.setFilters(new InputFilter[] { new InputFilterMinMax(0, 59) });
        minNum.setSelectAllOnFocus(true);

        secNum = getActivity().findViewById(R.id.secText);
        secNum.setFilters(new InputFilter[] { new InputFilterMinMax(0, 59) });
        secNum.setSelectAllOnFocus(true);

        // All of these lookups must come before the sync block below. There, setProgress triggers
        // onProgressChanged, which calls updateTotal, and updateTotal writes to these labels.
        minPU = getActivity().findViewById(R.id.puMin);
        maxPU = getActivity().findViewById(R.id.puMax);
        minSU = getActivity().findViewById(R.id.suMin);
        maxSU = getActivity().findViewById(R.id.suMax);
        minRun = getActivity().findViewById(R.id.runMin);
        maxRun = getActivity().findViewById(R.id.runMax);
        runPointsTextView = getActivity().findViewById(R.id.runPointsTextView);


        youPU = getActivity().findViewById(R.id.youPU);
        youSU = getActivity().findViewById(R.id.youSU);
        youCardio = getActivity().findViewById(R.id.youCardio);

        puPointsText = getActivity().findViewById(R.id.pushupPointsText);
        suPointsText = getActivity().findViewById(R.id.situpPointsText);
        aeroPointsText = getActivity().findViewById(R.id.runPointsText);
        pointsTotalText = getActivity().findViewById(R.id.finalScore);
        bShare = getActivity().findViewById(R.id.bShare);

        // Increment and Decrements


        btnPuDecrement = getActivity().findViewById(R.id.btnPuDecrement);
        btnPuIncrement = getActivity().findViewById(R.id.btnPuIncrement);

        btnSuDecrement = getActivity().findViewById(R.id.btnSuDecrement);
        btnSuIncrement = getActivity().findViewById(R.id.btnSuIncrement);

        btnMinDecrement = getActivity().findViewById(R.id.btnMinDecrement);
        btnMinIncrement = getActivity().findViewById(R.id.btnMinIncrement);
        btnSecDecrement = getActivity().findViewById(R.id.btnSecDecrement);
        btnSecIncrement = getActivity().findViewById(R.id.btnSecIncrement);

        puInstructions = getActivity().findViewById(R.id.puInstructions);
        suInstructions = getActivity().findViewById(R.id.suInstructions);
        aeroInstructions = getActivity().findViewById(R.id.aeroInstructions);

        selectCardio = getActivity().findViewById(R.id.selectCardio);
        btnSelectCardio = getActivity().findViewById(R.id.btnSelectCardio);

        cbPromotion = getActivity().findViewById(R.id.cbPromotion);

        // Initialize Spinners to Prefs
        spAgeGroup.setSelection(ageGroupVar);
        // Spinner listeners report the new selection through their callback. The stored age group
        // and gender then reach setMinMax and updateTotal that way.
        spGender.setSelection(userGender);
        // A stored value above zero fires onProgressChanged with fromUser false, which updates the
        // score. The setText here then fills the field, because that callback writes text only for
        // user changes.
        puSeeking.setProgress(pushups);
        puNum.setText(String.valueOf(pushups));

        suSeeking.setProgress(situps);
        suNum.setText(String.valueOf(situps));
        minSeeking.setProgress(minValue);
        minNum.setText(String.valueOf(minValue));
        secSeeking.setProgress(secValue);
        secNum.setText(String.valueOf(secValue));
        if (forPromotion) {
            cbPromotion.setChecked(true);
        } else {
            cbPromotion.setChecked(false);
        }

        // The label stays empty if the stored cardio code is outside 0..3.
        String cardio = "";
        switch (cardioEvent) {
            case cardioRun:
                cardio = "2 Mile Run";
                break;
            case cardioWalk:
                cardio = "2.5 Mile Walk";
                break;
            case cardioBike:
                cardio = "6.2 Mile Bike";
                break;
            case cardioSwim:
                cardio = "800 Yard Swim";
                break;
        }

        selectCardio.setText(cardio);

        // The final recompute. It covers the case where no seek bar callback fired, for example
        // when every stored value is 0.
        updateTotal(userGender, pushups, situps, minValue, secValue, cardioEvent);

    }

    /**
     * Copies the new progress into the matching field and recomputes. The text field is written
     * only when the user dragged the bar, because programmatic changes come from the text field or
     * the buttons, which set their own text, and a field is not rewritten while the user is typing
     * in it.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {
            case R.id.pushupSeek:
                pushups = progress;
                updateTotal(userGender, progress, situps, minValue, secValue, cardioEvent);
                if (fromUser) {
                    puNum.setText(String.valueOf(pushups));
                }
                break;
            case R.id.situpSeek:
                situps = progress;
                updateTotal(userGender, pushups, progress, minValue, secValue, cardioEvent);
                if (fromUser) {
                    suNum.setText(String.valueOf(situps));
                }
                break;
            case R.id.minSeek:
                minValue = progress;
                updateTotal(userGender, pushups, situps, progress, secValue, cardioEvent);
                if (fromUser) {
                    minNum.setText(String.valueOf(minValue));
                }
                break;
            case R.id.secSeek:
                secValue = progress;
                updateTotal(userGender, pushups, situps, minValue, progress, cardioEvent);
                if (fromUser) {
                    secNum.setText(String.valueOf(secValue));
                }
                break;
        }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Keeps the field and the stored preference the same. The age spinner listener calls this
     * after setMinMax.
     */
    public void setAgeGroup(int ageGroup) {

        ageGroupVar = ageGroup;

        prefs.setMyAgeGroup(ageGroupVar);

    }

    public int getAgeGroup() {

        return ageGroupVar;
    }

    /**
     * Stores the code in the field and in preferences. updateTotal stores it again on its next
     * run.
     */
    public void setGender(int gender) {

        userGender = gender;
        prefs.setMySex(userGender);

    }

    public int getGender() {

        return userGender;
    }


    /**
     * Fills the six bound labels from fixed tables keyed by gender, age group and the cardioEvent
     * field. For the run, minRun gets the longer time: 15:54 against 13:00 for males 17-21. For
     * the other events minRun shows 00:00. A gender or age code outside the tables leaves the
     * labels unchanged.
     */
    public void setMinMax(int ageGroup, int gender) {
        // Update the max and the mins each time

        if (gender == male) {
            // Set male max and min values
            switch (ageGroup) {
                // Sit-up bounds are the same for both genders in every age group, which matches
                // getSitupScore taking no gender argument.
                case group1721:
                    minPU.setText("42");
                    maxPU.setText("71");
                    minSU.setText("53");
                    maxSU.setText("78");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("15:54");
                            maxRun.setText("13:00");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("34:00");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("24:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("20:00");
                            break;
                    }

                    break;
                case group2226:
                    minPU.setText("40");
                    maxPU.setText("75");
                    minSU.setText("50");
                    maxSU.setText("80");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("16:36");
                            maxRun.setText("13:00");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("34:30");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("24:30");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("20:30");
                            break;
                    }

                    break;
                case group2731:
                    minPU.setText("39");
                    maxPU.setText("77");
                    minSU.setText("45");
                    maxSU.setText("82");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("17:00");
                            maxRun.setText("13:18");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("35:00");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("25:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("21:00");
                            break;
                    }

                    break;
                case group3236:
                    minPU.setText("36");
                    maxPU.setText("75");
                    minSU.setText("42");
                    maxSU.setText("76");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("17:42");
                            maxRun.setText("13:18");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("35:30");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("25:30");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("21:30");
                            break;
                    }

                    break;
                case group3741:
                    minPU.setText("34");
                    maxPU.setText("73");
                    minSU.setText("38");
                    maxSU.setText("76");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("18:18");
                            maxRun.setText("13:36");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("36:00");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("26:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("22:00");
                            break;
                    }

                    break;
                case group4246:
                    minPU.setText("30");
                    maxPU.setText("66");
                    minSU.setText("32");
                    maxSU.setText("72");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("18:42");
                            maxRun.setText("14:06");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("36:30");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("27:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("22:30");
                            break;
                    }

                    break;
                case group4751:
                    minPU.setText("25");
                    maxPU.setText("59");
                    minSU.setText("30");
                    maxSU.setText("66");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("19:30");
                            maxRun.setText("14:24");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("37:00");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("28:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("23:00");
                            break;
                    }

                    break;
                case group5256:
                    minPU.setText("20");
                    maxPU.setText("56");
                    minSU.setText("28");
                    maxSU.setText("66");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("19:48");
                            maxRun.setText("14:42");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("37:30");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("30:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("24:00");
                            break;
                    }
                    break;
                case group5761:
                    minPU.setText("18");
                    maxPU.setText("53");
                    minSU.setText("27");
                    maxSU.setText("64");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("19:54");
                            maxRun.setText("15:18");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("38:00");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("31:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("24:30");
                            break;
                    }

                    break;
                case group62:
                    minPU.setText("16");
                    maxPU.setText("50");
                    minSU.setText("26");
                    maxSU.setText("63");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("20:00");
                            maxRun.setText("15:42");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("38:30");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("32:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("25:00");
                            break;
                    }

                    break;
            }
        } else if (gender == female) {
            // Set female max and min values
            switch (ageGroup) {
                // The female tables differ from the male ones only in push-up and cardio values.
                // The sit-up pairs repeat the male ones.
                case group1721:
                    minPU.setText("19");
                    maxPU.setText("42");
                    minSU.setText("53");
                    maxSU.setText("78");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("18:54");
                            maxRun.setText("15:36");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("37:00");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("25:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("21:00");
                            break;
                    }

                    break;
                case group2226:
                    minPU.setText("17");
                    maxPU.setText("46");
                    minSU.setText("50");
                    maxSU.setText("80");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("19:36");
                            maxRun.setText("15:36");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("37:30");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("25:30");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("21:30");
                            break;
                    }


                    break;
                case group2731:
                    minPU.setText("17");
                    maxPU.setText("50");
                    minSU.setText("45");
                    maxSU.setText("82");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("20:30");
                            maxRun.setText("15:48");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("38:00");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("26:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("22:00");
                            break;
                    }

                    break;
                case group3236:
                    minPU.setText("15");
                    maxPU.setText("45");
                    minSU.setText("42");
                    maxSU.setText("76");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("21:42");
                            maxRun.setText("15:54");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("38:30");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("26:30");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("22:30");
                            break;
                    }

                    break;
                case group3741:
                    minPU.setText("13");
                    maxPU.setText("40");
                    minSU.setText("38");
                    maxSU.setText("76");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("22:42");
                            maxRun.setText("17:00");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("39:00");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("27:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("23:00");
                            break;
                    }

                    break;
                case group4246:
                    minPU.setText("12");
                    maxPU.setText("37");
                    minSU.setText("32");
                    maxSU.setText("72");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("23:42");
                            maxRun.setText("17:24");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("39:30");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("28:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("23:30");
                            break;
                    }

                    break;
                case group4751:
                    minPU.setText("10");
                    maxPU.setText("34");
                    minSU.setText("30");
                    maxSU.setText("66");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("24:00");
                            maxRun.setText("17:36");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("40:00");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("30:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("24:00");
                            break;
                    }

                    break;
                case group5256:
                    minPU.setText("9");
                    maxPU.setText("31");
                    minSU.setText("28");
                    maxSU.setText("66");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("24:24");
                            maxRun.setText("19:00");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("40:30");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("32:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("25:00");
                            break;
                    }

                    break;
                case group5761:
                    minPU.setText("8");
                    maxPU.setText("28");
                    minSU.setText("27");
                    maxSU.setText("64");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("24:48");
                            maxRun.setText("19:42");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("41:00");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("33:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("25:30");
                            break;
                    }

                    break;
                case group62:
                    minPU.setText("7");
                    maxPU.setText("25");
                    minSU.setText("26");
                    maxSU.setText("63");

                    switch (cardioEvent) {
                        case cardioRun:
                            minRun.setText("25:00");
                            maxRun.setText("20:00");
                            break;
                        case cardioWalk:
                            minRun.setText("00:00");
                            maxRun.setText("41:30");
                            break;
                        case cardioBike:
                            minRun.setText("00:00");
                            maxRun.setText("34:00");
                            break;
                        case cardioSwim:
                            minRun.setText("00:00");
                            maxRun.setText("26:00");
                            break;
                    }

                    break;
            }
        }


    }

    /**
     * Does not clamp. The seek bar that receives the result keeps it within range.
     */
    public int addOne(int x) {

        return x + 1;
    }

    public int minusOne(int x) {

        return x - 1;
    }

    /**
     * Left-pads with zeros to three characters: 7 gives "007", 45 gives "045", 300 stays "300".
     * Four or more characters give an empty string, so 1000 shows nothing.
     */
    public String make3digits(int x) {

        String three;
        three = Integer.toString(x);

        if (three.length() == 1) {
            three = "00" + three;
        } else if (three.length() == 2) {
            three = "0" + three;
        } else if (three.length() == 3) {
            // do nothing
        } else {
            three = "";
        }
        return three;

    }

    /**
     * Left-pads to two characters: 5 gives "05" and 42 stays "42". Three or more characters give
     * "", so 100 gives an empty string.
     */
    public String make2digits(int x) {

        String two;
        two = Integer.toString(x);

        if (two.length() == 1) {
            two = "0" + two;
        } else if (two.length() == 2) {
            // do nothing
        } else {
            two = "";
        }
        return two;

    }

    /**
     * Every input path funnels into this method. It stores each argument in its field, in apftTest
     * and in preferences, writes the raw labels, scores the three events, and writes the points
     * and total. The total's colour depends on minimum scores, and pass/fail cardio events have
     * their own rules.
     */
    public void updateTotal(int sexNum, int puNum, int suNum, int minNum, int secNum, int runNum) {

        // Update prefs
        userGender = sexNum;
        apftTest.setSex(userGender);
        prefs.setMySex(apftTest.getSex());
        pushups = puNum;
        apftTest.setPushups(pushups);
        prefs.setMyPushups(apftTest.getPushups());
        situps = suNum;
        apftTest.setSitups(situps);
        prefs.setMySitups(apftTest.getSitups());
        minValue = minNum;
        apftTest.setCardioMinutes(minValue);
        prefs.setMyCardioMinutes(apftTest.getCardioMinutes());
        secValue = secNum;
        apftTest.setCardioSeconds(secValue);
        prefs.setMyCardioSeconds(apftTest.getCardioSeconds());
        cardioEvent = runNum;
        prefs.setMyCardioEvent(cardioEvent);

        // The raw-value labels use the arguments, which equal the fields just assigned.
        youPU.setText(String.valueOf(puNum));
        youSU.setText(String.valueOf(suNum));

        String mins = make2digits(minNum);
        String secs = make2digits(secNum);
        String cardioText = mins + ":" + secs;
        youCardio.setText(cardioText);

        // The age group comes from the spinner, not from a parameter, so callers cannot pass an
        // age group that differs from the one shown.
        ageGroupVar = spAgeGroup.getSelectedItemPosition();


        puPoints = calculator.getPushupScore(userGender, ageGroupVar, pushups);
        suPoints = calculator.getSitupScore(ageGroupVar, situps);

        // A cardio code outside 0..3 leaves aeroPoints at its previous value.
        switch (cardioEvent) {
            case cardioRun:
                aeroPoints = calculator.getRunScore(userGender, getAgeGroup(), minValue, secValue);
                break;
            case cardioWalk:
                aeroPoints = calculator.getWalkScore(userGender, ageGroupVar, minValue, secValue);
                break;
            case cardioBike:
                aeroPoints = calculator.getBikeScore(userGender, ageGroupVar, minValue, secValue);
                break;
            case cardioSwim:
                aeroPoints = calculator.getSwimScore(userGender, ageGroupVar, minValue, secValue);
                break;
        }

        // The same "mm:ss" as the label above. Share and saveFile use it, so 9 min 5 s is stored
        // as "09:05".
        cardioTime = make2digits(minValue) + ":" + make2digits(secValue);

        puPointsText.setText(make3digits(puPoints));
        suPointsText.setText(make3digits(suPoints));

        // For the run, all three points are added. The total turns red unless each event reached
        // 60; for example, 80, 70 and 55 gives "205" in red.
        if (cardioEvent == cardioRun) {
            aeroPointsText.setVisibility(View.VISIBLE);
            runPointsTextView.setVisibility(View.VISIBLE);

            aeroPointsText.setText(make3digits(aeroPoints));
            pointsTotal = puPoints + suPoints + aeroPoints;
            pointsTotalText.setText(make3digits(pointsTotal));

            if (puPoints >= 60 && suPoints >= 60 && aeroPoints >= 60) {
                if (pointsTotal == 0) {
                    pointsTotalText.setTextColor(Color.parseColor("white"));
                } else {
                    pointsTotalText.setTextColor(Color.parseColor("white"));
                }
            } else {
                pointsTotalText.setTextColor(Color.parseColor("#ff0000"));
            }
        } else {
            // Remove Cardio Points
            runPointsTextView.setVisibility(View.INVISIBLE);

            // Change textColor for total points
            if (puPoints >= 60 && suPoints >= 60 && aeroPoints != 0) {
                if (pointsTotal == 0) {
                    pointsTotalText.setTextColor(Color.parseColor("white"));
                } else {
                    pointsTotalText.setTextColor(Color.parseColor("white"));
                }
            } else {
                pointsTotalText.setTextColor(Color.parseColor("#ff0000"));
            }

            // The other events score 0 for fail and 1 for pass. The total's colour was set above,
            // before these changes. A result other than 0 or 1 leaves the label and the total as
            // an earlier call left them.
            if (aeroPoints == 0) {
                // With promotion, a failed event counts 0 and its points are shown; without it the
                // label reads "Fail" and the total covers only push-ups and sit-ups.
                if (forPromotion) {
                    aeroPoints = 0;
                    aeroPointsText.setText(String.valueOf(0));

                    aeroPointsText.setVisibility(View.VISIBLE);
                    runPointsTextView.setVisibility(View.VISIBLE);

                    pointsTotal = puPoints + suPoints + aeroPoints;
                    pointsTotalText.setText(make3digits(pointsTotal));

                } else {
                    aeroPointsText.setText("Fail");
                    pointsTotal = puPoints + suPoints;
                    pointsTotalText.setText(make3digits(pointsTotal));
                }
            } else if (aeroPoints == 1) {
                if (forPromotion) {
                    // A passed event takes the integer average of the other two. With 81 and 70
                    // points it gets (81 + 70) / 2 = 75, and the total is 226, shown as "226".
                    // This value replaces aeroPoints, so saveFile stores it.
                    aeroPoints = (puPoints + suPoints) / 2;
                    aeroPointsText.setText(String.valueOf(aeroPoints));

                    aeroPointsText.setVisibility(View.VISIBLE);
                    runPointsTextView.setVisibility(View.VISIBLE);

                    pointsTotal = puPoints + suPoints + aeroPoints;
                    pointsTotalText.setText(make3digits(pointsTotal));
                } else {
                    // Without promotion, the total is push-ups plus sit-ups: 80 + 70 shows "150",
                    // and the cardio label reads "Pass".
                    aeroPointsText.setText("Pass");
                    pointsTotal = puPoints + suPoints;
                    pointsTotalText.setText(make3digits(pointsTotal));
                }

            }
        }
    }

    /**
     * Short toast through the fragment's context. The billing callbacks use it for errors.
     */
    void makeToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs the message as an error and also shows it in an alert.
     */
    void complain(String message) {
        Log.e(TAG, "**** Error: " + message);
        alert("Error: " + message);
    }

    /**
     * Builds a dialog whose OK button has no listener. Clicking a dialog button closes the dialog.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
        bld.setMessage(message);
        bld.setNeutralButton("OK",  null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * focusMe is set in onViewCreated, which runs before onStart. The purchase query is repeated
     * here so that purchases made while the fragment was stopped are picked up.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Set the keyboard to listen to this view

        focusMe.requestFocus();

        queryPurchasedItems();

    }

    /**
     * Runs right after onStart on a normal start. queryPurchasedItems skips the call if the query
     * from onStart is still running.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Set the keyboard to listen to this view

        focusMe.requestFocus();

        queryPurchasedItems();

    }

    /**
     * The host must implement OnFragmentInteractionListener. Otherwise attaching fails with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        // disposeWhenFinished lets any running billing operation finish first. Setting the field
        // to null makes the purchase and consume listeners and onActivityResult return early if
        // they run afterwards.
        super.onDestroy();

        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }

    // static variables that correspond to SKUs of items for sale
    static final String SKU_LOGS = "sku_apft.logs";
    /**
     * These strings must match the product ids known to the billing service. The inventory
     * listener and the purchase listener look purchases up by them.
     */
    static final String SKU_ADS = "sku_apft.disableads";
    static final String SKU_THEMES = "sku_apft.themes";

    /**
     * Each flag is false until an inventory query or a purchase result sets it. onViewCreated and
     * the inventory listener read hasNoAds, and the Save button reads hasLogs.
     */
    public boolean hasNoAds;
    public boolean hasLogs;
    public boolean hasThemes;

    /**
     * Created in onCreate and set to null in onDestroy. Every billing call goes through it, and
     * the callbacks read its null state to tell whether the fragment was destroyed.
     */
    IabHelper mHelper;
}
