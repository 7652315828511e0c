package app;

import activity.InstructionActivity;
import activity.OnFragmentInteractionListener;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.helper.ACFTCalculator;
import app.helper.DbTransaction;
import app.helper.InputFilterMinMax;
import app.helper.MyApplication;
import app.helper.Preferences;
import app.model.ACFTTest;
import app.model.JobModel;
import app.util.IabHelper;
import app.util.IabResult;
import app.util.Inventory;
import app.util.Purchase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.millsapp.armyfitnesscalculator.R;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.threeten.bp.LocalDate;

/**
 * The fragment is itself the seek bar listener for all ten seek bars registered in initialize, and
 * onProgressChanged tells them apart by view id.
 */
public class ACFTFragment extends Fragment implements SeekBar.OnSeekBarChangeListener
{
    /* Fields needed to start the fragment via bundle */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    Bundle bundle;
    /**
     * Preferences store read once in initialize and rewritten by every updateTotal call, so the
     * last entered values reload on the next visit.
     */
    Preferences prefs = new Preferences();
    /**
     * Filled in onCreate from the arguments key spinnerColor; the fallback passed there is this
     * field's own value, which is still null at that point, so it stays null when the key is
     * absent.
     */
    String spinnerColor;
    static final int RANK_ENLISTED = 0;
    static final int RANK_OFFICER = 1;
    static final int RANK_WARRANT = 2;
    ThemesFragment.SendSpinnerColor mCallback;


    /* In-app product ids */
    static final String SKU_LOGS = "sku_apft.logs";
    static final String SKU_ADS = "sku_apft.disableads";
    static final String SKU_THEMES = "sku_apft.themes";
    private static final String TAG = "ACFT_Fragment";

    private FirebaseAnalytics mFirebaseAnalytics;


    /* Fields associated with saving the data */
    //are the raw scores from each event
    int deadliftACFT_raw;
    /**
     * Holds the power throw seek position; it is shown after calculator.divideTen with one decimal
     * place, and typed text is turned back into a position through calculator.timesTen.
     */
    int powerthrowACFT_raw;
    int pushupsACFT_raw;
    /**
     * Sprint-drag-carry minutes and seconds are kept apart and joined only by the calculator and
     * by the mm:ss strings built for sharing and saving.
     */
    int sdcMinACFT_raw;
    int sdcSecACFT_raw;
    int legtucksACFT_raw;
    /**
     * Selected core event: coreEvent_legtucks (0) or coreEvent_plank (1); it also indexes the core
     * name array used by the share button.
     */
    int coreEvent;
    /**
     * Plank minutes and seconds; they are stored and saved whichever core event is selected, and
     * only the calculator decides whether they count.
     */
    int coreMin;
    int coreSec;
    int cardioMinACFT_raw;
    int cardioSecACFT_raw;
    /**
     * Holds one of altCardioRun through altCardioSwim (0 to 3), which matches the positions in the
     * selection dialog's event array and the cases of the cardio instruction switch.
     */
    int cardioEventACFT;

    //are the points attained from the raw scores for each event
    int deadliftACFT_points;
    int powerthrowACFT_points;
    int pushupsACFT_points;
    int sdcACFT_points;
    /**
     * Holds the selected core event's points whether leg tucks or plank is chosen, because
     * getLegTuckPoints is given coreEvent and the plank time along with the rep count.
     */
    int legtucksACFT_points;
    int cardioACFT_points;

    //is the combined score of the points from each event
    int finalScoreACFT_points;
    /**
     * Overall level word set by updateTotal; it is null until updateTotal has run once, which
     * initialize does at its end.
     */
    String finalLevel;
    String myACFTName;
    /**
     * Date behind the date field: it is reset from the field's text on every touch and replaced by
     * the picker's choice when a date is set.
     */
    LocalDate testDate;

    /* Fields for the XML */
    LinearLayout focusMeACFT;
    TextView tvLiftLevel;
    Spinner spMOS, spRankCategory;
    TextView tvJobSelected, tvJobCategory;
    EditText nameETACFT;
    EditText etDateACFT;
    TextView finalScoreACFT;
    TextView levelACFT;
    ImageButton btnSaveACFT;
    ImageButton btnShareACFT;

    EditText deadliftRawText;
    ImageButton btnDlDecrement, btnDlIncrement, dlInstructions;
    /**
     * Each event has four band labels; updateTotal gives at most one of them a yellow background,
     * or colours all four red when the event scores under 60.
     */
    TextView tvGoldLevel_Deadlift, tvSilverLevel_Deadlift, tvBlackLevel_Deadlift, tvMaxLevel_Deadlift, deadliftPointsText;
    SeekBar deadliftSeek;

    TextView tvGoldLevel_PowerThrow, tvSilverLevel_PowerThrow, tvBlackLevel_PowerThrow, tvMaxLevel_PowerThrow, powerthrowPointsText;
    EditText powerthrowRawText;
    SeekBar powerthrowSeek;
    ImageButton btnPtDecrement, btnPtIncrement, ptInstructions;

    EditText pushupRawText;
    ImageButton btnPuDecrement, btnPuIncrement, puInstructions;
    TextView tvGoldLevel_Pushup, tvSilverLevel_Pushup, tvBlackLevel_Pushup, tvMaxLevel_Pushup, pushupPointsText;
    SeekBar pushupSeek;

    TextView coreTitleText;
    EditText sdcMinRawText, sdcSecRawText;
    ImageButton btnSdcMinDecrement, btnSdcMinIncrement, btnSdcSecDecrement, btnSdcSecIncrement, sdcInstructions;
    TextView tvGoldLevel_Sdc, tvSilverLevel_Sdc, tvBlackLevel_Sdc, tvMaxLevel_Sdc, sdcPointsText;
    SeekBar sdcMinSeek, sdcSecSeek;

    /**
     * Only one of these two layouts is visible at a time; the other is set INVISIBLE rather than
     * GONE, so it keeps its space in the layout.
     */
    ConstraintLayout legtuckLayout, plankLayout;
    TextView selectLegTucks, selectPlank;
    MaterialCheckBox cbLegTucksSelected, cbPlankSelected;
    EditText legtuckRawText;
    ImageButton btnLtDecrement, btnLtIncrement, ltInstructions;
    TextView tvGoldLevel_Legtuck, tvSilverLevel_Legtuck, tvBlackLevel_Legtuck, tvMaxLevel_Legtuck, legtuckPointsText;
    SeekBar legtuckSeek;

    EditText plankMinRawText, plankSecRawText;
    /**
     * Values stored in coreEvent and in preferences; they double as indexes into the core event
     * name array in onViewCreated, so their values must stay 0 and 1.
     */
    private static final int coreEvent_legtucks = 0;
    private static final int coreEvent_plank = 1;
    TextView tvGoldLevel_Plank, tvSilverLevel_Plank, tvBlackLevel_Plank, tvMaxLevel_Plank, plankPointsText;
    SeekBar plankMinSeek, plankSecSeek;
    ImageButton btnPlankMinIncrement, btnPlankMinDecrement, btnPlankSecIncrement, btnPlankSecDecrement, plankInstructions;

    EditText cardioMinRawText;
    EditText cardioSecRawText;
    SeekBar cardioMinSeek, cardioSecSeek;
    ImageButton btnCardioMinIncrement, btnCardioMinDecrement, btnCardioSecIncrement, btnCardioSecDecrement, cardioInstructions;
    TextView selectCardioACFT;
    TextView tvGoldLevel_Cardio, tvSilverLevel_Cardio, tvBlackLevel_Cardio, tvMaxLevel_Cardio, cardioPointsText;
    Button btnSelectCardioACFT;
    /**
     * Cardio choices in the same order as the selection dialog's labels, so the position the
     * dialog reports equals the matching constant.
     */
    private static final int altCardioRun = 0;
    private static final int altCardioRow = 1;
    private static final int altCardioBike = 2;
    private static final int altCardioSwim = 3;

    /* Fields associated with creating objects from other class files */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds all scoring rules; this class only hands it raw values and reads back points and the
     * total.
     */
    ACFTCalculator calculator = new ACFTCalculator();
    ACFTTest acftTest = new ACFTTest();

    /* Fields associated with in-app purchases */
    Inventory myInventory;
    /**
     * Purchase flags set by the inventory listener and the purchase listener; they start false, so
     * anything reading them before the first query returns sees the not-purchased state.
     */
    public boolean hasLogs;
    public boolean hasThemes;
    public boolean hasNoAds;
    AdView mAdView;

    /* Fields needers for Database */
    JobModel myJob;
    int myJobID;


    /**
     * Factory that stores two argument strings. onCreate also reads spinnerColor from the same
     * arguments, which this factory does not put there, so instances made here keep a null
     * spinnerColor.
     */
    public static ACFTFragment newInstance(String param1, String param2) {
        ACFTFragment fragment = new ACFTFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments, starts billing setup and logs a view event. Billing setup is
     * asynchronous: its listener runs later and starts the first inventory query, whose result
     * arrives in mGotInventoryListener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both parameters stay null when the fragment was created without arguments.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // The key handed to IabHelper is assembled by getPublicKey from string resources, so
        // resources must be reachable here, which holds once the fragment is attached.
        String base64EncodedPublicKey = getPublicKey();

        // Create the billing helper with the activity and the public key
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // A failed setup is only logged; nothing in this class stores the result, so
                // queryPurchasedItems relies on mHelper.isSetupDone() before later queries.
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-App Billing:" + result);
                }
                // The inventory is queried even when setup reported a problem
                try {
                    // When another asynchronous billing call is already running this throws
                    // IabAsyncInProgressException, the query is dropped and only the stack trace
                    // is printed.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
        });

        //Log that the ACFT screen was viewed
        Bundle params = new Bundle();
        // Firebase Analytics VIEW_ITEM event with item id, name and content type; it is logged
        // once per fragment creation, separately from the open event in onViewCreated.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "ACFT");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Viewed ACFT");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Instance");
        this.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        // Keeps a reference to the arguments bundle; getString returns the fallback when the key
        // spinnerColor is missing.
        bundle = getArguments();
        spinnerColor = bundle.getString("spinnerColor", spinnerColor);

    }

    /**
     * Re-queries the inventory on start and resume. The guard returns early when mHelper reports
     * setup not done or an async operation in progress, and an IabAsyncInProgressException from
     * the query itself is only printed.
     */
    private void queryPurchasedItems() {
        // Make sure we've started the setup and it was successful.
        if (!mHelper.isSetupDone() || mHelper.isAsyncInProgress()) {
            return;
        }

        // Query consumables and non-consumables we've purchased
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }


    // The key is assembled from several string resources
    public String getPublicKey() {
        // Parts are appended in order from one to six onto an empty string; changing the order or
        // dropping a part changes the key passed to IabHelper in onCreate.
        String base64EncodedPublicKey = "";

        base64EncodedPublicKey += getResources().getString(R.string.myIIabKey_part1);
        base64EncodedPublicKey += getResources().getString(R.string.myIIabKey_part2);
        base64EncodedPublicKey += getResources().getString(R.string.myIIabKey_part3);
        base64EncodedPublicKey += getResources().getString(R.string.myIIabKey_part4);
        base64EncodedPublicKey += getResources().getString(R.string.myIIabKey_part5);
        base64EncodedPublicKey += getResources().getString(R.string.myIIabKey_part6);

        return base64EncodedPublicKey;
    }

    /**
     * Billing helper created in onCreate and set to null in onDestroy; the purchase and consume
     * listeners check for null so they stop after disposal.
     */
    IabHelper mHelper;
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // A failed query returns at once and leaves myInventory and all three flags as they were.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Is it a failure?
            if (result.isFailure()) {
                return;
            } else {
                // Stored for consumePurchases, which reads purchases from it.
                myInventory = inventory;

                Purchase removeAdsPurchase = inventory.getPurchase(SKU_ADS);
                Purchase logsPurchase = inventory.getPurchase(SKU_LOGS);
                Purchase themesPurchase = inventory.getPurchase(SKU_THEMES);

                // A product counts as owned when the inventory holds a purchase for it and
                // verifyDeveloperPayload accepts it; a missing purchase gives false, so a later
                // query can also turn a flag back off.
                hasNoAds = (removeAdsPurchase != null && verifyDeveloperPayload(removeAdsPurchase));
                hasLogs = (logsPurchase != null && verifyDeveloperPayload(logsPurchase));
                hasThemes = (themesPurchase != null && verifyDeveloperPayload(themesPurchase));
                Log.d(TAG, "User has " + (hasNoAds ? "REMOVED ADS" : "NOT REMOVED ADS"));
                Log.d(TAG, "User has " + (hasLogs ? "Enabled Logs" : "NOT Enabled Logs"));
                Log.d(TAG, "User has " + (hasThemes ? "Enabled Themes" : "NOT Enabled Themes"));

                // The banner loaded in onViewCreated while hasNoAds was still false is hidden here
                // once ownership of the ads product is known; the flags are never used to show it
                // again.
                Log.d(TAG, "Initial inventory query finished; enabling main UI.");
                //Remove banner ads
                if (hasNoAds)
                    mAdView.setVisibility(View.GONE);
            }
        }
    };


    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Receives the result of the flow started in makePurchase. A failure or a rejected payload
        // ends in a toast; success sets the matching flag and acts on it right away.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // Failures return before any flag changes, so a cancelled or failed purchase leaves
            // the current entitlements untouched.
            if (result.isFailure()) {
                makeToast("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                makeToast("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // Only the three known product ids are handled; any other sku is logged as successful
            // and otherwise ignored.
            if (purchase.getSku().equals(SKU_ADS)) {
                // bought the ad removal
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasNoAds = true;
                mAdView.setVisibility(View.GONE);

            } else if (purchase.getSku().equals(SKU_LOGS)) {
                // bought the logs
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasLogs = true;
                // The save button started a purchase instead of saving, so the save is carried out
                // here as soon as the logs product is bought.
                saveFile();

            } else if (purchase.getSku().equals(SKU_THEMES)) {
                // bought the themes
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasThemes = true;
            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Reports the outcome of a consumeAsync started by consumePurchases; it runs once per
        // consumed product, so consuming all three can show up to three dialogs or toasts.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // Consuming does not reset hasNoAds, hasLogs or hasThemes; they change only when the
            // next inventory query runs.
            if (result.isSuccess()) {
                alert("You used up the purchase!");
            } else {
                makeToast("Error while consuming: " + result);
            }

            Log.d(TAG, "End consumption flow.");
        }
    };



    // The developer payload is read but not checked; every purchase is accepted
    boolean verifyDeveloperPayload(Purchase p) {
        // The purchase is dereferenced here, so callers must pass a non-null one; the inventory
        // listener checks for null before calling.
        p.getDeveloperPayload();

        return true;
    }

    /**
     * Starts the purchase flow for sku with request code 10001 and an empty developer payload; the
     * outcome arrives in mPurchaseFinishedListener, not in this method's return.
     */
    public void makePurchase(String sku) {

        try {
            mHelper.launchPurchaseFlow(getActivity(), sku, 10001,
                    mPurchaseFinishedListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }

        // The offer event is logged even when launching failed with IabAsyncInProgressException,
        // because the catch above only prints the trace.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "ACFT");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Log Offer Presented");
        this.mFirebaseAnalytics.logEvent("present_offer", params);
    }

    /**
     * Consumes the three products using purchases stored in myInventory, so a successful inventory
     * query must have run first. Each call has its own try block, so an in-progress exception on
     * one does not stop the attempts on the others.
     */
    public void consumePurchases() {

        // Consume your purchases here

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



    /**
     * The system recreates fragments through this no-argument constructor, so state must come from
     * the arguments or preferences rather than constructor parameters.
     */
    public ACFTFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_acft, container, false);
    }

    /**
     * Wires the screen once the layout exists: banner, focus, analytics, initialize, then every
     * click, touch and text listener. initialize must come before the listener setup because it
     * assigns every view field these listeners use.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);


        // The banner is found through the activity, not through view, so the activity's view
        // hierarchy must contain it at this point.
        mAdView = getActivity().findViewById(R.id.adView);

        // hasNoAds reflects only what the inventory listener has set so far; if the query finishes
        // later, that listener hides the banner then.
        if (!this.hasNoAds){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }else if (this.hasNoAds)
            mAdView.setVisibility(View.GONE);

        // Force the cursor to remain in the main view
        focusMeACFT = getActivity().findViewById(R.id.focusMeACFT);
        focusMeACFT.requestFocus();

        // Screen tracking through MyApplication runs in addition to the Firebase event logged
        // below.
        MyApplication.getInstance().trackScreenView("ACFT Calculator");
        // Log that the fragment was opened
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "ACFT");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Opened ACFT Fragment");
        this.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);



        /***************************************************************************
         **************************************************************************
         *  Initialize objects between the XML and the Java                      *
         **************************************************************************
         **************************************************************************/

        initialize();
        /***************************************************************************
         **************************************************************************
         * ONCLICK LISTENERS                                                     *
         **************************************************************************
         **************************************************************************/

        etDateACFT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //Show a date picker when the date field is tapped
        etDateACFT.setOnTouchListener(new View.OnTouchListener() {
            // Called for every touch event, not only taps: the date is re-read from the field on
            // each event, and the picker opens only on ACTION_UP.
            public boolean onTouch(View v, MotionEvent event) {
                // LocalDate.parse expects the ISO form that LocalDate.toString writes, so the
                // field reads back its own output; other text makes parse throw
                // DateTimeParseException.
                if(!etDateACFT.getText().toString().equals("")) {
                    testDate = LocalDate.parse(etDateACFT.getText().toString());
                }else if(etDateACFT.getText().equals("")){
                    testDate = LocalDate.now();
                }else if(etDateACFT.getText() == null){
                    testDate = LocalDate.now();
                }else{
                    testDate = LocalDate.now();
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // DatePickerDialog counts months from zero while LocalDate counts from one, so
                    // a month value of 3 is passed as 2; onDateSet adds the one back.
                    new DatePickerDialog(getContext(), date, testDate.getYear(), testDate.getMonthValue() - 1, testDate.getDayOfMonth()).show();
                    // Returning true consumes the up event so the text field does not handle it
                    // further; other actions return false and continue to the view.
                    return true;
                }
                return false;
            }

            //Create an object to manipulate the date
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                {
                    testDate = LocalDate.of(year, monthOfYear+1, dayOfMonth);
                    etDateACFT.setText(testDate.toString());
                }
            };
        });

        // Saving needs the logs product: with hasLogs set it writes the record at once, otherwise
        // it starts the purchase and the purchase listener calls saveFile after a successful logs
        // purchase.
        btnSaveACFT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasLogs) {
                    saveFile();
                }
                else if (!hasLogs) {
                    makePurchase(SKU_LOGS);
                }
            }
        });

        // Indexed by coreEvent in the share button, so its order must match coreEvent_legtucks (0)
        // and coreEvent_plank (1).
        final String[] coreEvents = {"Leg Tuck", "Plank"};

        // Builds a plain-text summary from the current fields and points and passes it to a
        // chooser with ACTION_SEND; nothing is recalculated, so the text shows the state left by
        // the last updateTotal.
        btnShareACFT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Collect data from model to create a shareable entity
                String powerThrow = new DecimalFormat("#0.0").format(calculator.divideTen(powerthrowACFT_raw));

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Leg tucks are reported as a rep count and the plank as mm:ss, for example 2
                // minutes 5 seconds as 02:05; the literal text null covers any other coreEvent
                // value.
                String coreEventName = coreEvents[coreEvent];
                String coreScore = coreEvent == coreEvent_legtucks ? legtucksACFT_raw + " reps"
                        : coreEvent == coreEvent_plank ? make2digits(coreMin) + ":" + make2digits(coreSec) : "null";
                // The deadlift line turns the seek position into pounds by multiplying by five;
                // the core line reports legtucksACFT_points for either core event because that
                // field holds the selected event's points; the cardio label comes from the
                // selected-event text view.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "My ACFT Score" +
                        "\nTotal Score: " + Integer.toString(finalScoreACFT_points) + " points (" + finalLevel + ")" +
                        "\nDeadlift: " + deadliftACFT_raw * 5 + "lbs for " + deadliftACFT_points + " points" +
                        "\nPower Throw: " + powerThrow + "m for " + powerthrowACFT_points + " points" +
                        "\nPushups: "+ pushupsACFT_raw + " reps for " + pushupsACFT_points + " points" +
                        "\nSprint/Drag/Carry: time is "+make2digits(sdcMinACFT_raw)+":"+make2digits(sdcSecACFT_raw)+" for " + sdcACFT_points + " points"+
                        "\n"+coreEventName+": " + coreScore + " for " + legtucksACFT_points + " points" +
                        "\n"+selectCardioACFT.getText()+": time is "+make2digits(cardioMinACFT_raw)+":"+make2digits(cardioSecACFT_raw)+" for " + cardioACFT_points + " points" +
                        "\n\n");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Your ACFT Score!"));

                // The share is recorded twice, once through MyApplication's tracker and once as a
                // Firebase SHARE event.
                MyApplication.getInstance().trackEvent("ACFT", "Button", "Share");

                // Log the share event
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "ACFT");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Share");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);
            }
        });

        // Switches the core event to leg tucks and recalculates. A click on an already checked box
        // unchecks it before this listener runs, so checking it again keeps exactly one of the two
        // core boxes checked.
        cbLegTucksSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                legtuckLayout.setVisibility(View.VISIBLE);
                plankLayout.setVisibility(View.INVISIBLE);
                coreEvent = coreEvent_legtucks;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                cbPlankSelected.setChecked(false);
                if(!cbPlankSelected.isChecked())
                    cbLegTucksSelected.setChecked(true);

            }
        });

        // Same switch as the checkbox, triggered by the label; the click did not toggle the
        // checkbox here, so both boxes are set directly.
        selectLegTucks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                legtuckLayout.setVisibility(View.VISIBLE);
                plankLayout.setVisibility(View.INVISIBLE);
                coreEvent = coreEvent_legtucks;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                cbPlankSelected.setChecked(false);
                cbLegTucksSelected.setChecked(true);
            }
        });

        // Mirror of the leg tuck checkbox: the plank layout is shown and coreEvent set to
        // coreEvent_plank before recalculating, so getLegTuckPoints scores the plank time.
        cbPlankSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plankLayout.setVisibility(View.VISIBLE);
                legtuckLayout.setVisibility(View.INVISIBLE);
                coreEvent = coreEvent_plank;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                cbLegTucksSelected.setChecked(false);
                if(!cbLegTucksSelected.isChecked())
                    cbPlankSelected.setChecked(true);

            }
        });

        // Label counterpart of the plank checkbox; it sets both boxes directly because the click
        // did not toggle either.
        selectPlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plankLayout.setVisibility(View.VISIBLE);
                legtuckLayout.setVisibility(View.INVISIBLE);
                coreEvent = coreEvent_plank;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                cbLegTucksSelected.setChecked(false);
                cbPlankSelected.setChecked(true);
            }
        });

        // Dialog labels in the order of the altCardio constants; the chosen label is also shown in
        // selectCardioACFT, read by the share text and matched again in initialize.
        final String[] events = {"2 Mile Run", "5000 M Row", "12000 M Bike", "1000 M Swim"};

        btnSelectCardioACFT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a list dialog; its click handler receives the tapped position, which
                // equals the matching altCardio constant because of the array order.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Option");
                builder.setItems(events, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("value is", "" + which);
                        // Each case stores the choice in the field and in preferences, updates the
                        // label and recalculates, because getRunPoints is given the event along
                        // with the time.
                        switch (which) {
                            case 0://user select 0 index value
                                cardioEventACFT = altCardioRun;
                                prefs.setMyCardioEventACFT(altCardioRun);
                                selectCardioACFT.setText(events[altCardioRun]);
                                //Save file with updated value
                                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                                break;

                            case 1:
                                //user select 1 index value
                                cardioEventACFT = altCardioRow;
                                prefs.setMyCardioEventACFT(altCardioRow);
                                selectCardioACFT.setText(events[altCardioRow]);
                                //Save file with updated value
                                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                                break;

                            case 2:
                                //user select 2 index value
                                cardioEventACFT = altCardioBike;
                                prefs.setMyCardioEventACFT(altCardioBike);
                                selectCardioACFT.setText(events[altCardioBike]);
                                //Save file with updated value
                                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                                break;
                            case 3:
                                //user select 3 index value
                                cardioEventACFT = altCardioSwim;
                                prefs.setMyCardioEventACFT(altCardioSwim);
                                selectCardioACFT.setText(events[altCardioSwim]);
                                //Save file with updated value
                                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                                break;
                        }
                    }
                });
                builder.show();
            }
        });

        // Steps the deadlift position down by one, which is 5 lbs. setProgress itself calls
        // onProgressChanged with fromUser false, which stores the value and recalculates; that
        // callback skips the text for non-user changes, so the text is written here. At 0,
        // minusOne gives -1, which the seek bar clamps to 0.
        btnDlDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deadliftSeek.setProgress(minusOne(deadliftACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                // Writing the text runs the deadlift TextWatcher, which divides by five and sets
                // the same progress again; an unchanged progress fires no callback, so the loop
                // ends there.
                deadliftRawText.setText(String.valueOf((deadliftACFT_raw*5)));
            }
        });

        // At the maximum of 68 (340 lbs), addOne gives 69, which the seek bar clamps back to 68
        // with no change reported.
        btnDlIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deadliftSeek.setProgress(addOne(deadliftACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                deadliftRawText.setText(String.valueOf((deadliftACFT_raw*5)));
            }
        });

        // Steps one seek position and rewrites the field with the same #0.0 formatting used by the
        // drag and initial paths.
        btnPtDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerthrowSeek.setProgress(minusOne(powerthrowACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                String powerThrow = new DecimalFormat("#0.0").format(calculator.divideTen(powerthrowACFT_raw));
                powerthrowRawText.setText(powerThrow);
            }
        });

        btnPtIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerthrowSeek.setProgress(addOne(powerthrowACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                String powerThrow = new DecimalFormat("#0.0").format(calculator.divideTen(powerthrowACFT_raw));
                powerthrowRawText.setText(powerThrow);
            }
        });

        // Push-up steps are one rep each; the seek bar keeps the count between 0 and its maximum
        // of 60.
        btnPuDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushupSeek.setProgress(minusOne(pushupsACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                pushupRawText.setText(String.valueOf(pushupsACFT_raw));
            }
        });

        btnPuIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushupSeek.setProgress(addOne(pushupsACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                pushupRawText.setText(String.valueOf(pushupsACFT_raw));
            }
        });

        // Button paths write plain numbers such as 5 into the time fields, while onProgressChanged
        // and initialize pad with make2digits to 05; the watchers parse both forms to the same
        // value.
        btnSdcMinDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdcMinSeek.setProgress(minusOne(sdcMinACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                sdcMinRawText.setText(String.valueOf(sdcMinACFT_raw));
            }
        });

        btnSdcMinIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdcMinSeek.setProgress(addOne(sdcMinACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                sdcMinRawText.setText(String.valueOf(sdcMinACFT_raw));
            }
        });

        // Seconds do not carry into minutes: stepping past 59 clamps at 59 and stepping below 0
        // clamps at 0, leaving the minutes bar unchanged.
        btnSdcSecDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdcSecSeek.setProgress(minusOne(sdcSecACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                sdcSecRawText.setText(String.valueOf(sdcSecACFT_raw));
            }
        });

        btnSdcSecIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdcSecSeek.setProgress(addOne(sdcSecACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                sdcSecRawText.setText(String.valueOf(sdcSecACFT_raw));
            }
        });

        // Leg tuck steps stay within the seek range of 0 to 20 set in initialize.
        btnLtDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                legtuckSeek.setProgress(minusOne(legtucksACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                legtuckRawText.setText(String.valueOf(legtucksACFT_raw));
            }
        });

        btnLtIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                legtuckSeek.setProgress(addOne(legtucksACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                legtuckRawText.setText(String.valueOf(legtucksACFT_raw));
            }
        });

        // Plank buttons step coreMin and coreSec; they change the stored plank time even while leg
        // tucks is the selected core event.
        btnPlankMinDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plankMinSeek.setProgress(minusOne(coreMin));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                plankMinRawText.setText(String.valueOf(coreMin));
            }
        });

        btnPlankMinIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plankMinSeek.setProgress(addOne(coreMin));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                plankMinRawText.setText(String.valueOf(coreMin));
            }
        });

        btnPlankSecDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plankSecSeek.setProgress(minusOne(coreSec));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                plankSecRawText.setText(String.valueOf(coreSec));
            }
        });

        // The plank seconds bar runs 0 to 59 and, as with the other time pairs, does not roll over
        // into minutes.
        btnPlankSecIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plankSecSeek.setProgress(addOne(coreSec));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                plankSecRawText.setText(String.valueOf(coreSec));
            }
        });

        // Cardio minutes run 0 to 26 on the seek bar, whichever cardio event is selected.
        btnCardioMinDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardioMinSeek.setProgress(minusOne(cardioMinACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                cardioMinRawText.setText(String.valueOf(cardioMinACFT_raw));
            }
        });

        btnCardioMinIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardioMinSeek.setProgress(addOne(cardioMinACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                cardioMinRawText.setText(String.valueOf(cardioMinACFT_raw));
            }
        });

        btnCardioSecDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardioSecSeek.setProgress(minusOne(cardioSecACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                cardioSecRawText.setText(String.valueOf(cardioSecACFT_raw));
            }
        });

        btnCardioSecIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardioSecSeek.setProgress(addOne(cardioSecACFT_raw));
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);

                cardioSecRawText.setText(String.valueOf(cardioSecACFT_raw));
            }
        });

        // Opens InstructionActivity with two string extras, instructions and url; the same pattern
        // is used for each event's help button below.
        dlInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), InstructionActivity.class);
                // This local bundle shadows the fragment's bundle field inside the listener, so
                // the arguments bundle is not touched.
                Bundle bundle = new Bundle();
                //Pass the instructions text and the video url
                bundle.putString("instructions", "3 Repetition Maximum Deadlift (MDL)\n\n" +
                        "  You will line up with other soldiers behind a hexagon/trap bar with your maximum expected weight – "+
                        "total weight will be marked and you should identify the location of your appropriate maximum weight during the MDL warm-up. "+
                        "When the NCOIC begins the test, move to the lane with your target maximum weight. "+
                        "When called forward by your grader, you will hand your scorecard to your grader and step inside the hexagon/trap bar, "+
                        "feet shoulder width apart, and locate the mid-point of the hexagon/trap bar handles. "+
                        "On the command of “get set,” you will bend at the knees and hips, reach down and grasp the center of the handles. Arms will be fully extended, "+
                        "back flat, head in line with the spinal column or slightly extended, head and eyes straight ahead or slightly upward and heels in contact with the ground. "+
                        "All repetitions will begin from this start position.\n\n" +

                        "  On the command of “go,” you will stand up and lift the bar by extending at the hips and knees (lifting with your legs). "+
                        "Your hips should never rise above your shoulders. Your back should remain straight - not flexed or extended. "+
                        "As the hips and knees reach full extension you will stand upright " +

                        " After completing the lift up, you will slowly lower the bar to the ground under control by flexing the hips and knees while maintaining a flat-back position.  "+
                        "Do not drop or let go of the bar. The weight plates must touch the ground briefly before beginning the next repetition (touch and go).  "+
                        "You may not bounce the weight. Complete 3 continuous repetitions. "+
                        "The grader will stop any mdl attempt / repetition with a form break that may result in injury (knees collapsing inward, back or shoulders rounding out, hips above shoulders, " +
                        "loss of balance, or dropping the bar). "+
                        "This attempt will not count as a record attempt. If you fail to complete 3 continuous repetitions, you will be allowed a second attempt at a lower weight of your choosing. "+
                        "You will be allowed up to two minutes of rest between attempts. If you complete 3 continuous repetitions successfully, you will be allowed one attempt at a higher weight of your choosing. "+
                        "Lifting at a higher weight is optional. Your score for the mdl is the highest weight successfully lifted for 3 continuous repetitions. \n\n" +

                        "  After successfully completing 3 continuous repetitions of the deadlift, your grader will return your score card and you will be directed to a lane for the standing power throw, "+
                        "where you will form a group of 2 to 4 soldiers. That group will stay together for the standing power throw, hand-release push-up, sprintdrag-carry, and leg tuck test events.");
                        bundle.putString("url", "https://www.youtube.com/embed/a4OCCzsNIUg");

                //Add the bundle to the intent
                intent.putExtras(bundle);

                //Start the instructions activity
                startActivity(intent);
            }
        });

        // Same extras as the deadlift help button, with the power throw text and its video
        // address.
        ptInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), InstructionActivity.class);
                Bundle bundle = new Bundle();
                //Pass the instructions text and the video url
                bundle.putString("instructions", "Standing Power Throw (SPT). "+
                        "When called forward by your SPT grader, you will hand your scorecard to your grader, face away from the start line, pick- up the 10lb medicine ball and stand with both heels at (but not on or over) the start line. "+
                        "To avoid having the ball slip, grasp the medicine ball firmly in both hands as far around the sides of the ball as possible. "+
                        "Towels will be provided to dry the ball. On the command “go,” you will execute a practice throw; use less than maximum effort to conserve energy for your record attempts. "+
                        "As part of the throw you may make several preparatory movements by flexing at the trunk, knees, and hips while lowering the ball almost to the ground. \n\n"+

                        "On the next command “go,” perform one record throw; on the final command “go,” perform the second record throw. "+
                        "During the record throws, attempt to throw the ball as far as possible. "+
                        "Your feet may leave the ground or move forward or backward during the throwing motion to exert more power, " +
                        "but you may not fall down and your feet may not touch or cross the start line at any time during the test event. "+
                        "If this happens, the attempt will be considered a “fault” and will be repeated. "+
                        "Two consecutive faults will count as one record attempt, and you will receive a score of zero for that attempt. "+
                        "Your graders will mark and record both record throws; however, only the longer of the two record throws will be used for your SPT score. "+
                        "Your grader will return your scorecard and you will move onto the SPT lane to retrieve the medicine ball for other soldiers in your group.");
                bundle.putString("url", "https://www.youtube.com/embed/bqlgEg78qnM");

                //Add the bundle to the intent
                intent.putExtras(bundle);

                //Start the instructions activity
                startActivity(intent);
            }
        });

        puInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), InstructionActivity.class);
                Bundle bundle = new Bundle();
                //Pass the instructions text and the video url
                bundle.putString("instructions", "Hand-Release Push-Up (HRP). "+
                        "When called forward by your grader, you will hand your scorecard to your grader. "+
                        "You will assume the prone position with hands flat on the ground, index fingers inside the outer edge of your shoulders. "+
                        "Your chest and the front of your hips and thighs will be on the ground. "+
                        "Toes will be touching the ground with feet together or up to a boot’s width apart. "+
                        "Your ankles will be flexed. Your head does not have to be on the ground. With the hands flat on the ground, your index fingers will be inside the outer edge of your shoulder. "+
                        "Your feet will remain on the ground throughout the event. On the command “go,” you will push the whole body up from the ground as a single unit to fully extend the elbows, "+
                        "moving to the front leaning rest position. You will maintain the same straight body alignment from the top of the head to the ankles. "+
                        "Failure to maintain a straight body alignment during the execution of the HRP will cause that repetition not to count.\n\n"+

                        "The only authorized rest position is the front leaning rest position. "+
                        "You must maintain the straight body alignment from head to ankles. " +
                        "If you bend or flex the knees, hips, or trunk while in the rest position but immediately self-correct or immediately correct when directed by the grader, you may continue the event, only losing a count for that repetition.\n\n" +

                        "(for movement 3a – arm extension HRP) after you reach full extension in the up position, you will bend your elbows to lower your body to the ground. "+
                        "Your chest, hips, and thighs will touch the ground. Your head or face do not have to contact the ground. "+
                        "After reaching the ground, without moving the head, body, or legs, you will fully extend both arms out from the body at the same time to a 90-degree position. "+
                        "Hands may be on or off the ground. You will then bend your elbows and place your hands back on the ground, index fingers inside the edge of the shoulder, returning to the start position. "+
                        "This completes one repetition.\n\n"+

                        "(for movement 3b – hand lift HRP) after you reach full extension in the up position, " +
                        "you will bend your elbows to lower your body to the ground. Your chest, hips, and thighs will touch the ground. "+
                        "Your head or face do not have to contact the ground. After reaching the ground, without moving the head, body, or legs, you will lift both hands from the ground at the same time. "+
                        "A clear gap between the palms and the ground must be visible to the grader so that the grader knows you have released your hands from the ground. "+
                        "You will then place your hands back on the ground returning to the start position. This completes one repetition.\n\n" +

                        "In the “up” position you must maintain the front leaning rest position. You cannot lift a hand or foot or touch your knees to the ground. "+
                        "If you lift a hand or foot or touch a knee in the up position the event will be terminated. You cannot rest on the ground. "+
                        "You must make a continuous effort to repeat the push-up movement. If, after a warning, the grader determines you are resting on the ground, the event will be terminated. "+
                        "Your raw score is the number of correct repetitions executed during two minutes or at the point the test event was terminated.");
                bundle.putString("url", "https://www.youtube.com/embed/j7WEyYQRPC8");

                //Add the bundle to the intent
                intent.putExtras(bundle);

                //Start the instructions activity
                startActivity(intent);
            }
        });


        sdcInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), InstructionActivity.class);
                Bundle bundle = new Bundle();
                //Pass the instructions text and the video url
                bundle.putString("instructions", "Sprint-Drag-Carry (SDC). "+
                        "When called forward by your SDC grader, you will hand your scorecard to your grader. "+
                        "You will assume the prone position with the top of your head behind the start line. The SDC consists of 5 x 50 meter shuttles.\n\n"+

                        "For the first shuttle, on the command “go,” stand up and sprint 25 meters; "+
                        "touch the 25 meter line with your foot and hand; "+
                        "turn and sprint back to the start line. "+
                        "For the second shuttle, grasp each strap handle on the sled, and pull the sled backwards to the 25 meter line. "+
                        "When the entire sled crosses the 25 meter line, turn the sled around and pull backwards until the entire sled crosses the start line. " +
                        "For the third shuttle, you will perform a lateral for 25 meters, touching the line with foot and hand; "+
                        "perform the lateral back to the start line. You will face the same direction during both laterals leading with one foot for 25 meters and the other foot for 25 meters. "+

                        "For the fourth shuttle, grasp the handles of the two 40lb kettlebells and run 25 meters, touching the line with the foot only; "+
                        "turn and run back to the start line; place the kettlebells on the ground, under control. Do not drop or throw the kettlebells. "+
                        "For the fifth shuttle, sprint 25 meters to the 25 meter line, touching with the foot and hand; turn and sprint back to the start line to complete the event.\n\n" +
                        "SDC performance considerations: during the laterals your feet may touch but not cross; "+
                        "if you fail to touch or cross the line with your foot and hand in shuttle 1, 3, and 5, or the entire sled in shuttle 2, or your foot in shuttle 4, the grader will call you back to touch/cross the line before allowing you to continue; "+
                        "you may not toss or throw the kettlebells. If you fail standards by not touching a line, crossing feet, or throwing equipment, " +
                        "you may be directed to return to the line and correct the error. Lastly, be sure the sled and kettlebells are positioned correctly before you begin the SDC.");
                bundle.putString("url", "https://www.youtube.com/embed/V-NIDQIk39M");

                //Add the bundle to the intent
                intent.putExtras(bundle);

                //Start the instructions activity
                startActivity(intent);
            }
        });


        ltInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), InstructionActivity.class);
                Bundle bundle = new Bundle();
                //Pass the instructions text and the video url
                bundle.putString("instructions", "Leg Tuck (LTK). "+
                        "When called forward by your LTK grader, you will hand your scorecard to the  grader. You will mount the bar (grader may provide assistance) and assume a straight-arm position on the bar. "+
                        "Use the alternating grip with the dominant hand closest to the head. Your body will be perpendicular to the bar. Your elbows, shoulders and hips will be straight. "+
                        "Your feet cannot contact the ground. Knees may be bent but legs may not be crossed.\n\n"+

                        "On the command “go,” you will flex at the elbows, knees, hips, and waist to raise your knees or thighs to your elbows. Your elbows should flex during this movement. "+
                        "The right and left knees (or thighs) must touch the right and left elbows, respectively. The grader must observe both knees (or thighs) in contact with both elbows. "+
                        "You must return to the straight- arm position under control in order to complete and get credit for the repetition.\n\n"+
                        "If a repetition does not start from the straight-arm position (your elbows remain bent) that repetition will not count. "+
                        "You do not have to be completely still in the straight-arm position, but deliberately swinging the trunk or legs to assist with upward movement is not permitted and that repetition will not count. "+
                        "The grader may steady you to prevent or control excessive swinging. Some minor body movement or twisting of the trunk will occur and is permitted. "+
                        "You should not touch the vertical support posts or the ground during the exercise. You will not be penalized for inadvertent contact with a post or the ground, as long as you do not gain an advantage from that contact. "+
                        "You may rest in the straight-arm (down) position. The event will be terminated when you drop from the bar, rest on the ground, or when two minutes have elapsed.\n\n"+
                        "There will be five minutes of rest in between the LTK and the 2 mile run.");
                bundle.putString("url", "https://www.youtube.com/embed/Kvzwk7CnYo4");

                //Add the bundle to the intent
                intent.putExtras(bundle);

                //Start the instructions activity
                startActivity(intent);
            }
        });

        // Plank help uses the same two extras, with short text in both.
        plankInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), InstructionActivity.class);
                Bundle bundle = new Bundle();
                //Pass the instructions text and the video url
                bundle.putString("instructions", "Plank Instructions are coming.");
                bundle.putString("url", "No video yet. Check back soon.");

                //Add the bundle to the intent
                intent.putExtras(bundle);

                //Start the instructions activity
                startActivity(intent);
            }
        });



        // Chooses the text and video by cardioEventACFT; a value outside 0 to 3 matches no case
        // and opens nothing.
        cardioInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                Bundle bundle;
                switch (cardioEventACFT) {
                    case altCardioRun:
                        intent = new Intent(getContext(), InstructionActivity.class);
                        bundle = new Bundle();
                        //Pass the instructions text and the video url
                        bundle.putString("instructions", "2 Mile Run (2MR). "+
                                "When called forward by your 2MR grader, you will hand your scorecard to the grader. You will receive instruction on running the 2 mile course, including the start and finish points, turns, turn-around points, or number of laps, in advance of the acft. "+

                                "The 2MR may consist of an out-and-back or a lap track. Your 2MR grader may be a different grader from your first 5 test events.\n\n"+

                                "On the command “go,” the clock will start and you will begin running at your own pace, completing the 2 mile distance without receiving any physical help. "+
                                "You may walk or pause but cannot be picked up, pulled, or pushed in any way. "+
                                "You may pace another soldier or be paced by another soldier. Verbal encouragement is permitted. "+
                                "Leaving the course at any time or any point during the event will cause the event to be terminated. "+
                                "Your time will be recorded as you cross the finish line at the 2 mile point.\n\n" +

                                "After completing the 6-event ACFT you will review and sign your scorecard. "+
                                "Any discrepancies must be resolved at the test site. Requests for reconsideration will not be permitted after the scorecard has been signed and turned in.");
                        bundle.putString("url", "https://www.youtube.com/embed/LE6z_Sc9EzU");

                        //Add the bundle to the intent
                        intent.putExtras(bundle);

                        //Start the instructions activity
                        startActivity(intent);
                        break;

                    case altCardioRow:
                        intent = new Intent(getContext(), InstructionActivity.class);
                        bundle = new Bundle();
                        //Pass the instructions text and the video url
                        bundle.putString("instructions", "The 5000 meter row measures your level of aerobic fitness.  On the command, ‘Go,’ the clock will start, " +
                                "and you will begin rowing at your own pace.  You must complete the 5000 meter distance.  You will be scored on your time.  To pass, you must complete 5000M in 25 minutes.  " +
                                "What are your questions about this event?");
                        bundle.putString("url", "https://www.youtube.com/embed/ojEtzsWSutw");

                        //Add the bundle to the intent
                        intent.putExtras(bundle);

                        //Start the instructions activity
                        startActivity(intent);

                        break;
                    case altCardioBike:
                        intent = new Intent(getContext(), InstructionActivity.class);
                        bundle = new Bundle();
                        //Pass the instructions text and the video url
                        bundle.putString("instructions", "The 12000 meter bike measures your level of aerobic fitness.  " +
                                "On the command, ‘Go,’ the clock will start, and you will begin pedaling at your own pace.  You must complete the 12000 meter distance in 25 minutes or less.  " +
                                "You will be scored on your time.  What are your questions about this event?");
                        bundle.putString("url", "https://www.youtube.com/embed/_-yylQcn6Ns");

                        //Add the bundle to the intent
                        intent.putExtras(bundle);

                        //Start the instructions activity
                        startActivity(intent);
                        break;
                    case altCardioSwim:
                        intent = new Intent(getContext(), InstructionActivity.class);
                        bundle = new Bundle();
                        //Pass the instructions text and the video url
                        bundle.putString("instructions", "The 1000 meter swim measures your level of aerobic fitness.  " +
                                "You will begin in the water; no diving is allowed.  At the start, your body must be in contact with the wall of the pool.  " +
                                "On the command, ‘Go,’ the clock will start.  You should then begin swimming at your own pace, " +
                                "using any stroke or combination of strokes you wish.  You must swim (state the number) laps to complete this distance. " +
                                "You must touch the wall of the pool at each end of the pool as you turn.  " +
                                "Any type of turn is authorized.  You must complete the 1000 meter distance in 25 minutes.  " +
                                "You will be scored on time.  Walking on the bottom to recuperate is authorized.  Swimming goggles, swim caps and civilian swimming attire are permitted, " +
                                "but no other equipment is authorized.  What are your questions about this event?");
                        bundle.putString("url", "https://www.youtube.com/embed/C22lSycp21g");

                        //Add the bundle to the intent
                        intent.putExtras(bundle);

                        //Start the instructions activity
                        startActivity(intent);
                        break;
                }
            }
        });

        /***************************************************************************
         **************************************************************************
         * ADDING LISTENERS                                                     *
         **************************************************************************
         **************************************************************************/
        nameETACFT.addTextChangedListener(new TextWatcher() {
            // Every keystroke saves the whole current name to preferences; initialize reads it
            // back into the field on the next visit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                prefs.setMyNameACFT(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Turns typed pounds into a seek position by integer division by five, so 205 gives 41 and
        // 203 gives 40. The seek change arrives with fromUser false, so onProgressChanged leaves
        // the typed text alone: 203 stays in the field while the score uses 200.
        deadliftRawText.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (edited) {
                    edited = false;
                    return;
                }

                //empty text resets the seekbar
                if(s.length() == 0){
                    int progress = 0;
                    changeProgress(progress, deadliftSeek);
                }else{ //process int
                    int progress = Integer.valueOf(s.toString())/5;
                    changeProgress(progress, deadliftSeek);
                }
            }
        });

        // Accepts decimal text, which the input type set in initialize allows, and converts it
        // back to a seek position through calculator.timesTen.
        powerthrowRawText.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (edited) {
                    edited = false;
                    return;
                }

                //empty text resets the seekbar
                if(s.length() == 0){
                    int progress = 0;
                    changeProgress(progress, powerthrowSeek);
                }else{ //process the decimal value
                    try {
                        double distance = Double.valueOf(s.toString());
                        // A position above the bar's maximum of 125 is clamped by setProgress; the
                        // typed text stays as it was because the change reaches onProgressChanged
                        // with fromUser false.
                        int progress = calculator.timesTen(distance);
                        changeProgress(progress, powerthrowSeek);
                    } catch (NumberFormatException e) {
                        // Partial input such as "." is not a number yet
                    }
                }
            }
        });

        // Typed reps map one to one onto the seek bar. A value above its maximum of 60 is clamped,
        // and since onProgressChanged then gets fromUser false, a typed 75 stays visible while
        // pushupsACFT_raw becomes 60.
        pushupRawText.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (edited) {
                    edited = false;
                    return;
                }

                //empty text resets the seekbar
                if(s.length() == 0){
                    int progress = 0;
                    changeProgress(progress, pushupSeek);
                }else{ //process int
                    int progress = Integer.valueOf(s.toString());
                    changeProgress(progress, pushupSeek);
                }
            }
        });

        // Leading zeros parse fine, so the padded 03 written by onProgressChanged and a typed 3
        // give the same position.
        sdcMinRawText.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (edited) {
                    edited = false;
                    return;
                }

                //empty text resets the seekbar
                if(s.length() == 0){
                    int progress = 0;
                    changeProgress(progress, sdcMinSeek);
                }else{ //process int
                    int progress = Integer.valueOf(s.toString());
                    changeProgress(progress, sdcMinSeek);
                }
            }
        });

        // Minutes and seconds each have their own watcher, so editing one field never changes the
        // other seek bar.
        sdcSecRawText.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (edited) {
                    edited = false;
                    return;
                }

                //empty text resets the seekbar
                if(s.length() == 0){
                    int progress = 0;
                    changeProgress(progress, sdcSecSeek);
                }else{ //process int
                    int progress = Integer.valueOf(s.toString());
                    changeProgress(progress, sdcSecSeek);
                }
            }
        });

        // The leg tuck seek bar tops out at 20 while this field's filter is built with 40, so
        // typed counts above 20 are clamped when they reach the seek bar.
        legtuckRawText.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (edited) {
                    edited = false;
                    return;
                }

                //empty text resets the seekbar
                if(s.length() == 0){
                    int progress = 0;
                    changeProgress(progress, legtuckSeek);
                }else{ //process int
                    int progress = Integer.valueOf(s.toString());
                    changeProgress(progress, legtuckSeek);
                }
            }
        });

        // The same empty-means-zero rule in one expression; the conditional picks 0 before
        // Integer.valueOf is reached, so an empty field is never parsed.
        plankMinRawText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                //empty text resets the seekbar
                changeProgress(s.length() == 0 ? 0 : Integer.valueOf(s.toString()), plankMinSeek);
            }
        });

        plankSecRawText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                //empty text resets the seekbar
                changeProgress(s.length() == 0 ? 0 : Integer.valueOf(s.toString()), plankSecSeek);
            }
        });

        // Cardio minutes go to a seek bar limited to 0 through 26, the same bounds as this field's
        // filter.
        cardioMinRawText.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (edited) {
                    edited = false;
                    return;
                }

                //empty text resets the seekbar
                if(s.length() == 0){
                    int progress = 0;
                    changeProgress(progress, cardioMinSeek);
                }else{ //process int
                    int progress = Integer.valueOf(s.toString());
                    changeProgress(progress, cardioMinSeek);
                }
            }
        });

        cardioSecRawText.addTextChangedListener(new TextWatcher() {
            private boolean edited = false;

            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (edited) {
                    edited = false;
                    return;
                }

                //empty text resets the seekbar
                if(s.length() == 0){
                    int progress = 0;
                    changeProgress(progress, cardioSecSeek);
                }else{ //process int
                    int progress = Integer.valueOf(s.toString());
                    changeProgress(progress, cardioSecSeek);
                }
            }
        });

    }

    /**
     * Loads the saved values, binds every view, sets filters, seek ranges and listeners, then
     * shows the loaded values and computes the total once. Every lookup goes through
     * getActivity().findViewById, so the fragment layout must already be attached to the activity.
     */
    public void initialize()
    {
        // A null first-time marker means no saved session: zero scores, leg tucks and the run are
        // written first and then read back, so both branches leave the fields in the same state. A
        // marker other than null or no leaves every field at its Java default.
        if(prefs.getMyFirstTimeACFT() == null)
        {
            prefs.setMyFirstTimeACFT("no");
            prefs.setMyNameACFT("Your Name");
            prefs.setMyDeadliftACFT(0);
            prefs.setMyPowerThrowACFT(0);
            prefs.setMyPushupsACFT(0);
            prefs.setMySDCMinutesACFT(0);
            prefs.setMySDCSecondsACFT(0);
            prefs.setMyCoreEventACFT(coreEvent_legtucks);
            prefs.setMyLegTucksACFT(0);
            prefs.setMyPlankMinutesACFT(0);
            prefs.setMyPlankSecondsACFT(0);
            prefs.setMyCardioMinutesACFT(0);
            prefs.setMyCardioSecondsACFT(0);
            prefs.setMyCardioEventACFT(altCardioRun);

            myACFTName = prefs.getMyNameACFT();
            deadliftACFT_raw = prefs.getMyDeadliftACFT();
            powerthrowACFT_raw = prefs.getMyPowerThrowACFT();
            pushupsACFT_raw = prefs.getMyPushupsACFT();
            sdcMinACFT_raw = prefs.getMySDCMinutesACFT();
            sdcSecACFT_raw = prefs.getMySDCSecondsACFT();
            coreEvent = prefs.getMyCoreEventACFT();
            legtucksACFT_raw = prefs.getMyLegTucksACFT();
            coreMin = prefs.getMyPlankMinutesACFT();
            coreSec = prefs.getMyPlankSecondsACFT();
            cardioMinACFT_raw = prefs.getMyCardioMinutesACFT();
            cardioSecACFT_raw = prefs.getMyCardioSecondsACFT();
            cardioEventACFT = prefs.getMyCardioEventACFT();
        }
        else if(prefs.getMyFirstTimeACFT().equals("no"))
        {
            // A returning session reads the name and the twelve score inputs without writing any
            // defaults.
            myACFTName = prefs.getMyNameACFT();
            deadliftACFT_raw = prefs.getMyDeadliftACFT();
            powerthrowACFT_raw = prefs.getMyPowerThrowACFT();
            pushupsACFT_raw = prefs.getMyPushupsACFT();
            sdcMinACFT_raw = prefs.getMySDCMinutesACFT();
            sdcSecACFT_raw = prefs.getMySDCSecondsACFT();
            coreEvent = prefs.getMyCoreEventACFT();
            legtucksACFT_raw = prefs.getMyLegTucksACFT();
            coreMin = prefs.getMyPlankMinutesACFT();
            coreSec = prefs.getMyPlankSecondsACFT();
            cardioMinACFT_raw = prefs.getMyCardioMinutesACFT();
            cardioSecACFT_raw = prefs.getMyCardioSecondsACFT();
            cardioEventACFT = prefs.getMyCardioEventACFT();
        }

        //Link components from XML to Java
        focusMeACFT = getActivity().findViewById(R.id.focusMeACFT);

        finalScoreACFT = getActivity().findViewById(R.id.finalScoreACFT);
        levelACFT = getActivity().findViewById(R.id.levelACFT);
        btnSaveACFT = getActivity().findViewById(R.id.btnSaveACFT);
        btnShareACFT = getActivity().findViewById(R.id.btnShareACFT);

        nameETACFT = getActivity().findViewById(R.id.nameETACFT);
        etDateACFT = getActivity().findViewById(R.id.etDateACFT);

        tvGoldLevel_Deadlift = getActivity().findViewById(R.id.tvGoldLevel_Deadlift);
        tvSilverLevel_Deadlift = getActivity().findViewById(R.id.tvSilverLevel_Deadlift);
        tvBlackLevel_Deadlift = getActivity().findViewById(R.id.tvBlackLevel_Deadlift);
        tvMaxLevel_Deadlift = getActivity().findViewById(R.id.tvMaxLevel_Deadlift);

        deadliftRawText = getActivity().findViewById(R.id.deadliftRawText);
        // Each numeric field gets a single InputFilterMinMax; setFilters replaces any filters the
        // layout declared for that field.
        InputFilter[] filterArrayDeadlift = new InputFilter[1];
        // The deadlift filter is bounded by 0 and 700 in pounds, while the seek bar only reaches
        // 68 × 5 = 340.
        filterArrayDeadlift[0] = new InputFilterMinMax(0, 700);
        deadliftRawText.setFilters(filterArrayDeadlift);

        deadliftPointsText = getActivity().findViewById(R.id.deadliftPointsText);

        btnDlDecrement = getActivity().findViewById(R.id.btnDlDecrement);
        deadliftSeek = getActivity().findViewById(R.id.deadliftSeek);
        btnDlIncrement = getActivity().findViewById(R.id.btnDlIncrement);

        dlInstructions = getActivity().findViewById(R.id.dlInstructions);

        tvGoldLevel_PowerThrow = getActivity().findViewById(R.id.tvGoldLevel_PowerThrow);
        tvSilverLevel_PowerThrow = getActivity().findViewById(R.id.tvSilverLevel_PowerThrow);
        tvBlackLevel_PowerThrow = getActivity().findViewById(R.id.tvBlackLevel_PowerThrow);
        tvMaxLevel_PowerThrow = getActivity().findViewById(R.id.tvMaxLevel_PowerThrow);

        powerthrowRawText = getActivity().findViewById(R.id.powerthrowRawText);
        // Allows a decimal point in the power throw field; the watcher's NumberFormatException
        // handler covers partial input this permits, such as a lone point.
        powerthrowRawText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        powerthrowPointsText = getActivity().findViewById(R.id.powerthrowPointsText);

        btnPtDecrement = getActivity().findViewById(R.id.btnPtDecrement);
        powerthrowSeek = getActivity().findViewById(R.id.powerthrowSeek);
        btnPtIncrement = getActivity().findViewById(R.id.btnPtIncrement);

        ptInstructions = getActivity().findViewById(R.id.ptInstructions);

        tvGoldLevel_Pushup = getActivity().findViewById(R.id.tvGoldLevel_Pushup);
        tvSilverLevel_Pushup = getActivity().findViewById(R.id.tvSilverLevel_Pushup);
        tvBlackLevel_Pushup = getActivity().findViewById(R.id.tvBlackLevel_Pushup);
        tvMaxLevel_Pushup = getActivity().findViewById(R.id.tvMaxLevel_Pushup);

        pushupRawText = getActivity().findViewById(R.id.pushupRawText);
        InputFilter[] filterArrayPushups = new InputFilter[1];
        filterArrayPushups[0] = new InputFilterMinMax(0, 100);
        pushupRawText.setFilters(filterArrayPushups);
        pushupPointsText = getActivity().findViewById(R.id.pushupPointsText);

        btnPuDecrement = getActivity().findViewById(R.id.btnPuDecrement);
        pushupSeek = getActivity().findViewById(R.id.pushupSeek);
        btnPuIncrement = getActivity().findViewById(R.id.btnPuIncrement);

        puInstructions = getActivity().findViewById(R.id.puInstructions);

        tvGoldLevel_Sdc = getActivity().findViewById(R.id.tvGoldLevel_Sdc);
        tvSilverLevel_Sdc = getActivity().findViewById(R.id.tvSilverLevel_Sdc);
        tvBlackLevel_Sdc = getActivity().findViewById(R.id.tvBlackLevel_Sdc);
        tvMaxLevel_Sdc = getActivity().findViewById(R.id.tvMaxLevel_Sdc);

        sdcMinRawText = getActivity().findViewById(R.id.sdcMinRawText);
        InputFilter[] filterArraySdcMin = new InputFilter[1];
        // Minutes 0 to 3 match the sprint-drag-carry minutes seek maximum set below.
        filterArraySdcMin[0] = new InputFilterMinMax(0, 3);
        sdcMinRawText.setFilters(filterArraySdcMin);

        sdcSecRawText = getActivity().findViewById(R.id.sdcSecRawText);
        InputFilter[] filterArraySdcSec = new InputFilter[1];
        filterArraySdcSec[0] = new InputFilterMinMax(0, 59);
        sdcSecRawText.setFilters(filterArraySdcSec);

        sdcPointsText = getActivity().findViewById(R.id.sdcPointsText);

        btnSdcMinDecrement = getActivity().findViewById(R.id.btnSdcMinDecrement);
        sdcMinSeek = getActivity().findViewById(R.id.sdcMinSeek);
        btnSdcMinIncrement = getActivity().findViewById(R.id.btnSdcMinIncrement);

        btnSdcSecDecrement = getActivity().findViewById(R.id.btnSdcSecDecrement);
        sdcSecSeek = getActivity().findViewById(R.id.sdcSecSeek);
        btnSdcSecIncrement = getActivity().findViewById(R.id.btnSdcSecIncrement);

        sdcInstructions = getActivity().findViewById(R.id.sdcInstructions);

        coreTitleText = getActivity().findViewById(R.id.coreTitleText);

        legtuckLayout = getActivity().findViewById(R.id.legtuckLayout);
        plankLayout = getActivity().findViewById(R.id.plankLayout);
        selectLegTucks = getActivity().findViewById(R.id.selectLegTucks);
        cbLegTucksSelected = getActivity().findViewById(R.id.cbLegTucksSelected);
        selectPlank = getActivity().findViewById(R.id.selectPlank);
        cbPlankSelected = getActivity().findViewById(R.id.cbPlankSelected);

        tvGoldLevel_Legtuck = getActivity().findViewById(R.id.tvGoldLevel_Legtuck);
        tvSilverLevel_Legtuck = getActivity().findViewById(R.id.tvSilverLevel_Legtuck);
        tvBlackLevel_Legtuck = getActivity().findViewById(R.id.tvBlackLevel_Legtuck);
        tvMaxLevel_Legtuck = getActivity().findViewById(R.id.tvMaxLevel_Legtuck);

        legtuckRawText = getActivity().findViewById(R.id.legtuckRawText);
        InputFilter[] filterArrayLegtuck = new InputFilter[1];
        filterArrayLegtuck[0] = new InputFilterMinMax(0, 40);
        // The leg tuck filter allows up to 40 while the seek maximum set below is 20.
        legtuckRawText.setFilters(filterArrayLegtuck);
        legtuckPointsText = getActivity().findViewById(R.id.legtuckPointsText);

        btnLtDecrement = getActivity().findViewById(R.id.btnLtDecrement);
        legtuckSeek = getActivity().findViewById(R.id.legtuckSeek);
        btnLtIncrement = getActivity().findViewById(R.id.btnLtIncrement);

        ltInstructions = getActivity().findViewById(R.id.ltInstructions);

        tvGoldLevel_Plank = getActivity().findViewById(R.id.tvGoldLevel_Plank);
        tvSilverLevel_Plank = getActivity().findViewById(R.id.tvSilverLevel_Plank);
        tvBlackLevel_Plank = getActivity().findViewById(R.id.tvBlackLevel_Plank);
        tvMaxLevel_Plank = getActivity().findViewById(R.id.tvMaxLevel_Plank);

        plankMinRawText = getActivity().findViewById(R.id.plankMinRawText);
        InputFilter[] filterArrayPlankMin = new InputFilter[1];
        // Plank minutes 0 to 4 match the plank minutes seek maximum set below.
        filterArrayPlankMin[0] = new InputFilterMinMax(0, 4);
        plankMinRawText.setFilters(filterArrayPlankMin);

        plankSecRawText = getActivity().findViewById(R.id.plankSecRawText);
        InputFilter[] filterArrayPlankSec = new InputFilter[1];
        filterArrayPlankSec[0] = new InputFilterMinMax(0, 59);
        plankSecRawText.setFilters(filterArrayPlankSec);
        plankPointsText = getActivity().findViewById(R.id.plankPointsText);

        plankMinSeek = getActivity().findViewById(R.id.plankMinSeek);
        btnPlankMinDecrement = getActivity().findViewById(R.id.btnPlankMinDecrement);
        btnPlankMinIncrement = getActivity().findViewById(R.id.btnPlankMinIncrement);

        plankSecSeek = getActivity().findViewById(R.id.plankSecSeek);
        btnPlankSecDecrement = getActivity().findViewById(R.id.btnPlankSecDecrement);
        btnPlankSecIncrement = getActivity().findViewById(R.id.btnPlankSecIncrement);

        plankInstructions = getActivity().findViewById(R.id.plankInstructions);

        tvGoldLevel_Cardio = getActivity().findViewById(R.id.tvGoldLevel_Cardio);
        tvSilverLevel_Cardio = getActivity().findViewById(R.id.tvSilverLevel_Cardio);
        tvBlackLevel_Cardio = getActivity().findViewById(R.id.tvBlackLevel_Cardio);
        tvMaxLevel_Cardio = getActivity().findViewById(R.id.tvMaxLevel_Cardio);

        cardioMinRawText = getActivity().findViewById(R.id.cardioMinRawText);
        InputFilter[] filterArrayCardioMin = new InputFilter[1];
        // Cardio minutes 0 to 26 match the cardio minutes seek maximum set below.
        filterArrayCardioMin[0] = new InputFilterMinMax(0, 26);
        cardioMinRawText.setFilters(filterArrayCardioMin);

        cardioSecRawText = getActivity().findViewById(R.id.cardioSecRawText);
        InputFilter[] filterArrayCardioSec = new InputFilter[1];
        filterArrayCardioSec[0] = new InputFilterMinMax(0, 59);
        cardioSecRawText.setFilters(filterArrayCardioSec);

        cardioPointsText = getActivity().findViewById(R.id.cardioPointsText);

        btnCardioMinDecrement = getActivity().findViewById(R.id.btnCardioMinDecrement);
        cardioMinSeek = getActivity().findViewById(R.id.cardioMinSeek);
        btnCardioMinIncrement  = getActivity().findViewById(R.id.btnCardioMinIncrement);

        btnCardioSecDecrement = getActivity().findViewById(R.id.btnCardioSecDecrement);
        cardioSecSeek = getActivity().findViewById(R.id.cardioSecSeek);
        btnCardioSecIncrement = getActivity().findViewById(R.id.btnCardioSecIncrement);

        cardioInstructions = getActivity().findViewById(R.id.cardioInstructions);

        selectCardioACFT = getActivity().findViewById(R.id.selectCardioACFT);
        btnSelectCardioACFT = getActivity().findViewById(R.id.btnSelectCardioACFT);

        /***************************************************************************
         **************************************************************************
         *  Add listeners, set positions                                                    *
         **************************************************************************
         **************************************************************************/

        levelACFT.setText("Gold");

        // The text watchers are attached in onViewCreated after initialize returns, so these
        // setText calls do not feed back into the seek bars or preferences.
        nameETACFT.setText(myACFTName);
        // The date field always starts at today's date; no test date is read from preferences.
        etDateACFT.setText(LocalDate.now().toString());

        //Deadlift
        deadliftRawText.setText(String.valueOf((deadliftACFT_raw*5)));
        // Position range 0 to 68; the field above shows the position times five.
        deadliftSeek.setMax(68);
        // Progress is set before the listener is attached, so loading the saved position does not
        // call onProgressChanged; the single updateTotal at the end scores everything.
        deadliftSeek.setProgress(deadliftACFT_raw);
        deadliftSeek.setOnSeekBarChangeListener(this);

        //Power Throw
        String powerThrow = new DecimalFormat("#0.0").format(calculator.divideTen(powerthrowACFT_raw));
        powerthrowRawText.setText(powerThrow);

        // Power throw range is 0 to 125 positions.
        powerthrowSeek.setMax(125);
        powerthrowSeek.setProgress(powerthrowACFT_raw);
        powerthrowSeek.setOnSeekBarChangeListener(this);

        //Pushups
        pushupRawText.setText(String.valueOf(pushupsACFT_raw));
        // The seek maximum of 60 is lower than the push-up text filter's 100.
        pushupSeek.setMax(60);
        pushupSeek.setProgress(pushupsACFT_raw);
        pushupSeek.setOnSeekBarChangeListener(this);

        //SDC
        sdcMinRawText.setText(make2digits(sdcMinACFT_raw));
        sdcSecRawText.setText(make2digits(sdcSecACFT_raw));

        sdcMinSeek.setMax(3);
        sdcMinSeek.setProgress(sdcMinACFT_raw);
        sdcMinSeek.setOnSeekBarChangeListener(this);

        sdcSecSeek.setMax(59);
        sdcSecSeek.setProgress(sdcSecACFT_raw);
        sdcSecSeek.setOnSeekBarChangeListener(this);

        //Legtucks
        legtuckRawText.setText(String.valueOf(legtucksACFT_raw));
        // A saved count above 20 would be clamped by setProgress below, while the text above shows
        // the saved number.
        legtuckSeek.setMax(20);
        legtuckSeek.setProgress(legtucksACFT_raw);
        legtuckSeek.setOnSeekBarChangeListener(this);

        // A coreEvent of neither 0 nor 1 leaves both check boxes and layouts as the layout file
        // defines them.
        if (coreEvent == coreEvent_legtucks)
        {
            cbLegTucksSelected.setChecked(true);
            cbPlankSelected.setChecked(false);

            legtuckLayout.setVisibility(View.VISIBLE);
            plankLayout.setVisibility(View.INVISIBLE);
        }
        else if (coreEvent == coreEvent_plank)
        {
            cbLegTucksSelected.setChecked(false);
            cbPlankSelected.setChecked(true);

            legtuckLayout.setVisibility(View.INVISIBLE);
            plankLayout.setVisibility(View.VISIBLE);
        }

        //Plank
        plankMinRawText.setText(make2digits(coreMin));
        plankSecRawText.setText(make2digits(coreSec));

        plankMinSeek.setMax(4);
        plankMinSeek.setProgress(coreMin);
        plankMinSeek.setOnSeekBarChangeListener(this);

        plankSecSeek.setMax(59);
        plankSecSeek.setProgress(coreSec);
        plankSecSeek.setOnSeekBarChangeListener(this);

        //Cardio
        cardioMinRawText.setText(make2digits(cardioMinACFT_raw));
        cardioSecRawText.setText(make2digits(cardioSecACFT_raw));

        cardioMinSeek.setMax(26);
        cardioMinSeek.setProgress(cardioMinACFT_raw);
        cardioMinSeek.setOnSeekBarChangeListener(this);

        cardioSecSeek.setMax(59);
        cardioSecSeek.setProgress(cardioSecACFT_raw);
        cardioSecSeek.setOnSeekBarChangeListener(this);

        // Maps the saved cardio constant to the same labels as the selection dialog's array; an
        // unknown value leaves the label empty.
        String cardioEvent = "";
        switch (cardioEventACFT) {
            case altCardioRun:
                cardioEvent = "2 Mile Run";
                break;

            case altCardioRow:
                cardioEvent = "5000 M Row";
                break;
            case altCardioBike:
                cardioEvent = "12000 M Bike";
                break;
            case altCardioSwim:
                cardioEvent = "1000 M Swim";
                break;
        }
        selectCardioACFT.setText(cardioEvent);

        //Finally update the total
        updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
    }

    /**
     * Seek bar update used by the text watchers. setProgress clamps to the bar's range and reports
     * a change with fromUser false, so onProgressChanged stores and scores it without touching the
     * text; an unchanged value fires no callback.
     */
    private void changeProgress(int progress, SeekBar seekBar)
    {
        seekBar.setProgress(progress);
    }

    /*Store the new seekbar value, recalculate, and echo user changes into the text field*/
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Each case follows one order: store the raw value, recalculate through updateTotal, then
        // write the text field only for user drags. A drag on the deadlift bar to position 41 sets
        // the field to 205, while a change coming from a watcher leaves the typed text as it is.
        switch (seekBar.getId()) {
            case R.id.deadliftSeek:
                deadliftACFT_raw = progress;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                if(fromUser)
                    deadliftRawText.setText(String.valueOf(deadliftACFT_raw*5));
                break;
            case R.id.powerthrowSeek:
                powerthrowACFT_raw = progress;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                if(fromUser) {
                    String powerThrow = new DecimalFormat("#0.0").format(calculator.divideTen(powerthrowACFT_raw));
                    powerthrowRawText.setText(powerThrow);
                }
                break;
            case R.id.pushupSeek:
                pushupsACFT_raw = progress;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                if(fromUser)
                    pushupRawText.setText(String.valueOf(pushupsACFT_raw));
                break;
            case R.id.sdcMinSeek:
                sdcMinACFT_raw = progress;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                // Time fields are written padded, so a drag to 3 shows 03.
                if(fromUser)
                    sdcMinRawText.setText(make2digits(sdcMinACFT_raw));
                break;
            case R.id.sdcSecSeek:
                sdcSecACFT_raw = progress;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                if(fromUser)
                    sdcSecRawText.setText(make2digits(sdcSecACFT_raw));
                break;
            case R.id.legtuckSeek:
                legtucksACFT_raw = progress;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                if(fromUser)
                    legtuckRawText.setText(String.valueOf(legtucksACFT_raw));
                break;
            case R.id.plankMinSeek:
                // Plank changes update coreMin and coreSec even while leg tucks is selected;
                // getLegTuckPoints decides which values count.
                coreMin = progress;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                if(fromUser)
                    plankMinRawText.setText(make2digits(coreMin));
                break;
            case R.id.plankSecSeek:
                coreSec = progress;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                if(fromUser)
                    plankSecRawText.setText(make2digits(coreSec));
                break;
            case R.id.cardioMinSeek:
                cardioMinACFT_raw = progress;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                if(fromUser)
                    cardioMinRawText.setText(make2digits(cardioMinACFT_raw));
                break;
            case R.id.cardioSecSeek:
                cardioSecACFT_raw = progress;
                updateTotal(deadliftACFT_raw, powerthrowACFT_raw, pushupsACFT_raw, sdcMinACFT_raw, sdcSecACFT_raw, legtucksACFT_raw, cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT, coreEvent, coreMin, coreSec);
                if(fromUser)
                    cardioSecRawText.setText(make2digits(cardioSecACFT_raw));
                break;
        }
    }//end onProgressChanged

    /*To track the change of the seekbar when user drags and lets go of it*/
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {}
    /*Track when the user stops dragging the seekbar*/
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {}

    /***************************************************************************
     **************************************************************************
     *  Update what is displayed as the user changes the seekbars           *
     **************************************************************************
     **************************************************************************/
    public void updateTotal(int deadliftACFT_raw, int powerthrowACFT_raw, int pushupsACFT_raw, int sdcMinACFT_raw, int sdcSecACFT_raw, int legtucksACFT_raw, int cardioMinACFT_raw,
                            int cardioSecACFT_raw, int cardioEventACFT, int coreEvent, int coreMinACFT_raw, int coreSecACFT_raw)
    {
        //Calculate the points based on the raw scores gathered from user input
        deadliftACFT_points = calculator.getDeadliftPoints(deadliftACFT_raw);
        // The parameters shadow the fields of the same names, so this method scores and saves the
        // values passed in; every caller passes the current fields. Each call writes all twelve
        // inputs to preferences, which is what restores the screen on the next visit.
        prefs.setMyDeadliftACFT(deadliftACFT_raw);
        powerthrowACFT_points = calculator.getPowerThrowPoints(powerthrowACFT_raw);
        prefs.setMyPowerThrowACFT(powerthrowACFT_raw);

        pushupsACFT_points = calculator.getPushupPoints(pushupsACFT_raw);
        prefs.setMyPushupsACFT(pushupsACFT_raw);
        sdcACFT_points = calculator.getSdcPoints(sdcMinACFT_raw, sdcSecACFT_raw);
        prefs.setMySDCMinutesACFT(sdcMinACFT_raw);
        prefs.setMySDCSecondsACFT(sdcSecACFT_raw);

        // getLegTuckPoints also receives the core event and plank time, so its result is the core
        // score for whichever event is selected.
        legtucksACFT_points = calculator.getLegTuckPoints(legtucksACFT_raw, coreEvent, coreMinACFT_raw, coreSecACFT_raw);
        prefs.setMyLegTucksACFT(legtucksACFT_raw);
        prefs.setMyPlankMinutesACFT(coreMinACFT_raw);
        prefs.setMyPlankSecondsACFT(coreSecACFT_raw);
        prefs.setMyCoreEventACFT(coreEvent);

        // Scored with the selected cardio event, so the same time can give different points after
        // switching events in the dialog.
        cardioACFT_points = calculator.getRunPoints(cardioMinACFT_raw, cardioSecACFT_raw, cardioEventACFT);
        prefs.setMyCardioMinutesACFT(cardioMinACFT_raw);
        prefs.setMyCardioSecondsACFT(cardioSecACFT_raw);
        prefs.setMyCardioEventACFT(cardioEventACFT);


        finalScoreACFT_points = calculator.getTotalPoints(deadliftACFT_points, powerthrowACFT_points, pushupsACFT_points, sdcACFT_points, legtucksACFT_points, cardioACFT_points);

        //Update the labels of the points based on the new calculated points
        deadliftPointsText.setText(String.valueOf(deadliftACFT_points));
        powerthrowPointsText.setText(String.valueOf(powerthrowACFT_points));
        pushupPointsText.setText(String.valueOf(pushupsACFT_points));
        sdcPointsText.setText(String.valueOf(sdcACFT_points));
        legtuckPointsText.setText(String.valueOf(legtucksACFT_points));
        // Both core point labels get the same value, so the hidden layout is already current when
        // the user switches core events.
        plankPointsText.setText(String.valueOf(legtucksACFT_points));
        cardioPointsText.setText(String.valueOf(cardioACFT_points));

        finalScoreACFT.setText(String.valueOf(finalScoreACFT_points));


        // Default text colours of the deadlift field, reused to reset every band label that is not
        // highlighted.
        ColorStateList oldColors =  deadliftRawText.getTextColors();
        //Display the amount range for each event to get that level
        if(deadliftACFT_points < 60)
        {
            // Below 60 no band is reached: all backgrounds are cleared and all four labels turn
            // red.
            tvGoldLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Deadlift.setTextColor(Color.RED);
            tvSilverLevel_Deadlift.setTextColor(Color.RED);
            tvBlackLevel_Deadlift.setTextColor(Color.RED);
            tvMaxLevel_Deadlift.setTextColor(Color.RED);
        }
        else if(deadliftACFT_points >= 60 && deadliftACFT_points < 65)
        {
            // Band limits: 60 to 64 highlights gold, 65 to 69 silver, 70 to 99 black, and 100 or
            // more max; the highlighted label gets a yellow background and black text. For
            // example, 67 points lights only silver.
            tvGoldLevel_Deadlift.setBackgroundColor(Color.YELLOW);
            tvSilverLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Deadlift.setTextColor(Color.BLACK);
            tvSilverLevel_Deadlift.setTextColor(oldColors);
            tvBlackLevel_Deadlift.setTextColor(oldColors);
            tvMaxLevel_Deadlift.setTextColor(oldColors);
        }
        else if(deadliftACFT_points >= 65 && deadliftACFT_points < 70)
        {
            tvGoldLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Deadlift.setBackgroundColor(Color.YELLOW);
            tvBlackLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Deadlift.setTextColor(oldColors);
            tvSilverLevel_Deadlift.setTextColor(Color.BLACK);
            tvBlackLevel_Deadlift.setTextColor(oldColors);
            tvMaxLevel_Deadlift.setTextColor(oldColors);
        }
        else if(deadliftACFT_points >= 70 && deadliftACFT_points < 100)
        {
            tvGoldLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Deadlift.setBackgroundColor(Color.YELLOW);
            tvMaxLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Deadlift.setTextColor(oldColors);
            tvSilverLevel_Deadlift.setTextColor(oldColors);
            tvBlackLevel_Deadlift.setTextColor(Color.BLACK);
            tvMaxLevel_Deadlift.setTextColor(oldColors);
        }
        else if(deadliftACFT_points >= 100)
        {
            tvGoldLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Deadlift.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Deadlift.setBackgroundColor(Color.YELLOW);

            tvGoldLevel_Deadlift.setTextColor(oldColors);
            tvSilverLevel_Deadlift.setTextColor(oldColors);
            tvBlackLevel_Deadlift.setTextColor(oldColors);
            tvMaxLevel_Deadlift.setTextColor(Color.BLACK);
        }

        // Same four bands and colours as the deadlift block, applied to the power throw labels.
        if(powerthrowACFT_points < 60)
        {
            tvGoldLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_PowerThrow.setTextColor(Color.RED);
            tvSilverLevel_PowerThrow.setTextColor(Color.RED);
            tvBlackLevel_PowerThrow.setTextColor(Color.RED);
            tvMaxLevel_PowerThrow.setTextColor(Color.RED);
        }
        else if(powerthrowACFT_points >= 60 && powerthrowACFT_points < 65)
        {

            tvGoldLevel_PowerThrow.setBackgroundColor(Color.YELLOW);
            tvSilverLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_PowerThrow.setTextColor(Color.BLACK);
            tvSilverLevel_PowerThrow.setTextColor(oldColors);
            tvBlackLevel_PowerThrow.setTextColor(oldColors);
            tvMaxLevel_PowerThrow.setTextColor(oldColors);
        }
        else if(powerthrowACFT_points >= 65 && powerthrowACFT_points < 70)
        {
            tvGoldLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_PowerThrow.setBackgroundColor(Color.YELLOW);
            tvBlackLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_PowerThrow.setTextColor(oldColors);
            tvSilverLevel_PowerThrow.setTextColor(Color.BLACK);
            tvBlackLevel_PowerThrow.setTextColor(oldColors);
            tvMaxLevel_PowerThrow.setTextColor(oldColors);
        }
        else if(powerthrowACFT_points >= 70 && powerthrowACFT_points < 100)
        {
            tvGoldLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_PowerThrow.setBackgroundColor(Color.YELLOW);
            tvMaxLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_PowerThrow.setTextColor(oldColors);
            tvSilverLevel_PowerThrow.setTextColor(oldColors);
            tvBlackLevel_PowerThrow.setTextColor(Color.BLACK);
            tvMaxLevel_PowerThrow.setTextColor(oldColors);
        }
        else if(powerthrowACFT_points >= 100)
        {
            tvGoldLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_PowerThrow.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_PowerThrow.setBackgroundColor(Color.YELLOW);

            tvGoldLevel_PowerThrow.setTextColor(oldColors);
            tvSilverLevel_PowerThrow.setTextColor(oldColors);
            tvBlackLevel_PowerThrow.setTextColor(oldColors);
            tvMaxLevel_PowerThrow.setTextColor(Color.BLACK);
        }

        if(pushupsACFT_points < 60)
        {
            tvGoldLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Pushup.setTextColor(Color.RED);
            tvSilverLevel_Pushup.setTextColor(Color.RED);
            tvBlackLevel_Pushup.setTextColor(Color.RED);
            tvMaxLevel_Pushup.setTextColor(Color.RED);
        }
        else if(pushupsACFT_points >= 60 && pushupsACFT_points < 65)
        {
            tvGoldLevel_Pushup.setBackgroundColor(Color.YELLOW);
            tvSilverLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Pushup.setTextColor(Color.BLACK);
            tvSilverLevel_Pushup.setTextColor(oldColors);
            tvBlackLevel_Pushup.setTextColor(oldColors);
            tvMaxLevel_Pushup.setTextColor(oldColors);
        }
        else if(pushupsACFT_points >= 65 && pushupsACFT_points < 70)
        {
            tvGoldLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Pushup.setBackgroundColor(Color.YELLOW);
            tvBlackLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Pushup.setTextColor(oldColors);
            tvSilverLevel_Pushup.setTextColor(Color.BLACK);
            tvBlackLevel_Pushup.setTextColor(oldColors);
            tvMaxLevel_Pushup.setTextColor(oldColors);
        }
        else if(pushupsACFT_points >= 70 && pushupsACFT_points < 100)
        {
            tvGoldLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Pushup.setBackgroundColor(Color.YELLOW);
            tvMaxLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Pushup.setTextColor(oldColors);
            tvSilverLevel_Pushup.setTextColor(oldColors);
            tvBlackLevel_Pushup.setTextColor(Color.BLACK);
            tvMaxLevel_Pushup.setTextColor(oldColors);
        }
        else if(pushupsACFT_points >= 100)
        {
            tvGoldLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Pushup.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Pushup.setBackgroundColor(Color.YELLOW);

            tvGoldLevel_Pushup.setTextColor(oldColors);
            tvSilverLevel_Pushup.setTextColor(oldColors);
            tvBlackLevel_Pushup.setTextColor(oldColors);
            tvMaxLevel_Pushup.setTextColor(Color.BLACK);
        }

        if(sdcACFT_points < 60)
        {
            tvGoldLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Sdc.setTextColor(Color.RED);
            tvSilverLevel_Sdc.setTextColor(Color.RED);
            tvBlackLevel_Sdc.setTextColor(Color.RED);
            tvMaxLevel_Sdc.setTextColor(Color.RED);
        }
        else if(sdcACFT_points >= 60 && sdcACFT_points < 65)
        {
            tvGoldLevel_Sdc.setBackgroundColor(Color.YELLOW);
            tvSilverLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Sdc.setTextColor(Color.BLACK);
            tvSilverLevel_Sdc.setTextColor(oldColors);
            tvBlackLevel_Sdc.setTextColor(oldColors);
            tvMaxLevel_Sdc.setTextColor(oldColors);
        }
        else if(sdcACFT_points >= 65 && sdcACFT_points < 70)
        {
            tvGoldLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Sdc.setBackgroundColor(Color.YELLOW);
            tvBlackLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Sdc.setTextColor(oldColors);
            tvSilverLevel_Sdc.setTextColor(Color.BLACK);
            tvBlackLevel_Sdc.setTextColor(oldColors);
            tvMaxLevel_Sdc.setTextColor(oldColors);
        }
        else if(sdcACFT_points >= 70 && sdcACFT_points < 100)
        {
            tvGoldLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Sdc.setBackgroundColor(Color.YELLOW);
            tvMaxLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Sdc.setTextColor(oldColors);
            tvSilverLevel_Sdc.setTextColor(oldColors);
            tvBlackLevel_Sdc.setTextColor(Color.BLACK);
            tvMaxLevel_Sdc.setTextColor(oldColors);
        }
        else if(sdcACFT_points >= 100)
        {
            tvGoldLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Sdc.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Sdc.setBackgroundColor(Color.YELLOW);

            tvGoldLevel_Sdc.setTextColor(oldColors);
            tvSilverLevel_Sdc.setTextColor(oldColors);
            tvBlackLevel_Sdc.setTextColor(oldColors);
            tvMaxLevel_Sdc.setTextColor(Color.BLACK);
        }

        // The core block colours both the leg tuck and plank label sets from the one core points
        // value, so whichever layout is visible is already up to date.
        if(legtucksACFT_points < 60)
        {
            tvGoldLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Plank.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Legtuck.setTextColor(Color.RED);
            tvSilverLevel_Legtuck.setTextColor(Color.RED);
            tvBlackLevel_Legtuck.setTextColor(Color.RED);
            tvMaxLevel_Legtuck.setTextColor(Color.RED);

            tvGoldLevel_Plank.setTextColor(Color.RED);
            tvSilverLevel_Plank.setTextColor(Color.RED);
            tvBlackLevel_Plank.setTextColor(Color.RED);
            tvMaxLevel_Plank.setTextColor(Color.RED);
        }
        else if(legtucksACFT_points >= 60 && legtucksACFT_points < 65)
        {
            tvGoldLevel_Legtuck.setBackgroundColor(Color.YELLOW);
            tvSilverLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Plank.setBackgroundColor(Color.YELLOW);
            tvSilverLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Plank.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Legtuck.setTextColor(Color.BLACK);
            tvSilverLevel_Legtuck.setTextColor(oldColors);
            tvBlackLevel_Legtuck.setTextColor(oldColors);
            tvMaxLevel_Legtuck.setTextColor(oldColors);

            tvGoldLevel_Plank.setTextColor(Color.BLACK);
            tvSilverLevel_Plank.setTextColor(oldColors);
            tvBlackLevel_Plank.setTextColor(oldColors);
            tvMaxLevel_Plank.setTextColor(oldColors);
        }
        else if(legtucksACFT_points >= 65 && legtucksACFT_points < 70)
        {
            tvGoldLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Legtuck.setBackgroundColor(Color.YELLOW);
            tvBlackLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Plank.setBackgroundColor(Color.YELLOW);
            tvBlackLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Plank.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Legtuck.setTextColor(oldColors);
            tvSilverLevel_Legtuck.setTextColor(Color.BLACK);
            tvBlackLevel_Legtuck.setTextColor(oldColors);
            tvMaxLevel_Legtuck.setTextColor(oldColors);

            tvGoldLevel_Plank.setTextColor(oldColors);
            tvSilverLevel_Plank.setTextColor(Color.BLACK);
            tvBlackLevel_Plank.setTextColor(oldColors);
            tvMaxLevel_Plank.setTextColor(oldColors);
        }
        else if(legtucksACFT_points >= 70 && legtucksACFT_points < 100)
        {
            tvGoldLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Legtuck.setBackgroundColor(Color.YELLOW);
            tvMaxLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Plank.setBackgroundColor(Color.YELLOW);
            tvMaxLevel_Plank.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Legtuck.setTextColor(oldColors);
            tvSilverLevel_Legtuck.setTextColor(oldColors);
            tvBlackLevel_Legtuck.setTextColor(Color.BLACK);
            tvMaxLevel_Legtuck.setTextColor(oldColors);

            tvGoldLevel_Plank.setTextColor(oldColors);
            tvSilverLevel_Plank.setTextColor(oldColors);
            tvBlackLevel_Plank.setTextColor(Color.BLACK);
            tvMaxLevel_Plank.setTextColor(oldColors);
        }
        else if(legtucksACFT_points >= 100)
        {
            tvGoldLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Legtuck.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Legtuck.setBackgroundColor(Color.YELLOW);

            tvGoldLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Plank.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Plank.setBackgroundColor(Color.YELLOW);

            tvGoldLevel_Legtuck.setTextColor(oldColors);
            tvSilverLevel_Legtuck.setTextColor(oldColors);
            tvBlackLevel_Legtuck.setTextColor(oldColors);
            tvMaxLevel_Legtuck.setTextColor(Color.BLACK);

            tvGoldLevel_Plank.setTextColor(oldColors);
            tvSilverLevel_Plank.setTextColor(oldColors);
            tvBlackLevel_Plank.setTextColor(oldColors);
            tvMaxLevel_Plank.setTextColor(Color.BLACK);
        }

        // Same bands for the cardio labels, whichever cardio event was scored.
        if(cardioACFT_points < 60)
        {
            tvGoldLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Cardio.setTextColor(Color.RED);
            tvSilverLevel_Cardio.setTextColor(Color.RED);
            tvBlackLevel_Cardio.setTextColor(Color.RED);
            tvMaxLevel_Cardio.setTextColor(Color.RED);
        }
        else if(cardioACFT_points >= 60 && cardioACFT_points < 65)
        {
            tvGoldLevel_Cardio.setBackgroundColor(Color.YELLOW);
            tvSilverLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Cardio.setTextColor(Color.BLACK);
            tvSilverLevel_Cardio.setTextColor(oldColors);
            tvBlackLevel_Cardio.setTextColor(oldColors);
            tvMaxLevel_Cardio.setTextColor(oldColors);
        }
        else if(cardioACFT_points >= 65 && cardioACFT_points < 70)
        {
            tvGoldLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Cardio.setBackgroundColor(Color.YELLOW);
            tvBlackLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Cardio.setTextColor(oldColors);
            tvSilverLevel_Cardio.setTextColor(Color.BLACK);
            tvBlackLevel_Cardio.setTextColor(oldColors);
            tvMaxLevel_Cardio.setTextColor(oldColors);
        }
        else if(cardioACFT_points >= 70 && cardioACFT_points < 100)
        {
            tvGoldLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Cardio.setBackgroundColor(Color.YELLOW);
            tvMaxLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);

            tvGoldLevel_Cardio.setTextColor(oldColors);
            tvSilverLevel_Cardio.setTextColor(oldColors);
            tvBlackLevel_Cardio.setTextColor(Color.BLACK);
            tvMaxLevel_Cardio.setTextColor(oldColors);
        }
        else if(cardioACFT_points >= 100)
        {
            tvGoldLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvSilverLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvBlackLevel_Cardio.setBackgroundColor(Color.TRANSPARENT);
            tvMaxLevel_Cardio.setBackgroundColor(Color.YELLOW);

            tvGoldLevel_Cardio.setTextColor(oldColors);
            tvSilverLevel_Cardio.setTextColor(oldColors);
            tvBlackLevel_Cardio.setTextColor(oldColors);
            tvMaxLevel_Cardio.setTextColor(Color.BLACK);
        }




        //The lowest event decides the overall level
        if(deadliftACFT_points >= 60 && powerthrowACFT_points >= 60 && pushupsACFT_points >= 60 && sdcACFT_points >= 60 &&
                legtucksACFT_points >= 60 && cardioACFT_points >= 60)
        {
            // Bands are checked from lowest up and the first match wins. For points 100, 100, 72,
            // 100, 66, 100 nothing lies in 60 to 64, the 66 lies in 65 to 69, so the level is
            // Significant even though four events scored 100.
            if((deadliftACFT_points >= 60 && deadliftACFT_points < 65) || (powerthrowACFT_points >= 60 && powerthrowACFT_points < 65)
                    || (pushupsACFT_points >= 60 && pushupsACFT_points < 65) || (sdcACFT_points >= 60 && sdcACFT_points < 65) || (legtucksACFT_points >= 60 && legtucksACFT_points < 65)
                    || (cardioACFT_points >= 60 && cardioACFT_points < 65))
            {
                finalLevel = "Moderate";
                levelACFT.setText("Moderate");
                levelACFT.setTextColor(getResources().getColor(R.color.yellow_Accent));
            }
            else if((deadliftACFT_points >= 65 && deadliftACFT_points < 70) || (powerthrowACFT_points >= 65 && powerthrowACFT_points < 70)
                    || (pushupsACFT_points >= 65 && pushupsACFT_points < 70) || (sdcACFT_points >= 65 && sdcACFT_points < 70) || (legtucksACFT_points >= 65 && legtucksACFT_points < 70)
                    || (cardioACFT_points >= 65 && cardioACFT_points < 70))
            {
                finalLevel = "Significant";
                levelACFT.setText("Significant");
                levelACFT.setTextColor(getResources().getColor(R.color.lightGray_Background));
            }
            else if((deadliftACFT_points >= 70 && deadliftACFT_points < 100) || (powerthrowACFT_points >= 70 && powerthrowACFT_points < 100)
                    || (pushupsACFT_points >= 70 && pushupsACFT_points < 100) || (sdcACFT_points >= 70 && sdcACFT_points < 100) || (legtucksACFT_points >= 70 && legtucksACFT_points < 100)
                    || (cardioACFT_points >= 70 && cardioACFT_points < 100))
            {
                finalLevel = "Heavy";
                levelACFT.setText("Heavy");
                levelACFT.setTextColor(getResources().getColor(R.color.black));
            }
            else if((deadliftACFT_points >= 100) || (powerthrowACFT_points >= 100) || (pushupsACFT_points >= 100) || (sdcACFT_points >= 100) || (legtucksACFT_points >= 100)
                    || (cardioACFT_points >= 100))
            {
                // Reached only when all six events score 100 or more, since any lower passing
                // score matches one of the branches above.
                finalLevel = "Maxed";
                levelACFT.setText("Maxed");
                levelACFT.setTextColor(getResources().getColor(R.color.green_Primay));
            }
        }
        else
        {
            // Any event under 60 gives Fail regardless of the total.
            finalLevel = "Fail";
            levelACFT.setText("Fail");
            levelACFT.setTextColor(getResources().getColor(R.color.red_Accent));
        }

    }



    /**
     * Forwards uri to the host through the listener set in onAttach; nothing happens after
     * onDetach has cleared it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /* Pad a one-digit number with a leading zero; anything not one or two characters long becomes empty */
    public String make2digits(int sec)
    {
        // Pads by string length: 7 becomes 07, 42 stays 42, and 125 becomes an empty string. A
        // negative one-digit value such as -5 has two characters and is returned unchanged.
        String secs = Integer.toString(sec);

        if(secs.length() == 1)
            secs = "0" + secs;
        else if(secs.length() != 2)
            secs = "";

        return secs;
    }

    public void saveFile()
    {
        // Writes one record from the current fields: date and name as typed, deadlift converted to
        // pounds, and the three times as mm:ss, so sprint-drag-carry minutes 1 and seconds 45
        // become 01:45. The points and finalLevel come from the last updateTotal call.
        String date = etDateACFT.getText().toString();
        String name = nameETACFT.getText().toString();

        String sdcTime = make2digits(sdcMinACFT_raw)+":"+make2digits(sdcSecACFT_raw);
        String coreTime = make2digits(coreMin)+":"+make2digits(coreSec);
        int deadlift_raw_saved = deadliftACFT_raw*5;
        String cardioTime = make2digits(cardioMinACFT_raw)+":"+make2digits(cardioSecACFT_raw);

        // A new DbTransaction is built per save with the fragment's context; the power throw is
        // stored as its raw seek position, not as the displayed distance.
        new DbTransaction(getContext()).addACFT(name, date, deadlift_raw_saved, deadliftACFT_points, powerthrowACFT_raw, powerthrowACFT_points, pushupsACFT_raw, pushupsACFT_points,
                sdcTime, sdcACFT_points, legtucksACFT_raw, coreTime, legtucksACFT_points, cardioTime, cardioACFT_points, finalScoreACFT_points, finalLevel);

        Toast.makeText(getContext(), "ACFT Record Saved. Check the Logs!",
                Toast.LENGTH_SHORT).show();

    }

    /**
     * Short toast built from the fragment's context.
     */
    void makeToast(String message){
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs at error level and shows the same message in a dialog through alert.
     */
    void complain(String message) {
        Log.e(TAG, "**** Error: " + message);
        alert("Error: " + message);
    }

    /**
     * Dialog with a single OK button that only closes it; it is built from getActivity(), so the
     * fragment must be attached when this runs.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Focus is taken again on each resume, and the inventory is re-queried so ownership changes
     * since the last query are picked up.
     */
    @Override
    public void onResume() {
        super.onResume();
        focusMeACFT.requestFocus();

        queryPurchasedItems();
    }

    /**
     * Same steps as onResume; both run as the screen becomes visible, and queryPurchasedItems
     * skips a query while another billing call is in progress.
     */
    @Override
    public void onStart() {
        super.onStart();
        focusMeACFT.requestFocus();

        queryPurchasedItems();
    }

    /**
     * Passes the helper to disposeWhenFinished and drops the reference; with mHelper null, the
     * purchase and consume listeners return early if they fire afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }

    /* Method ensuring that fragments are able to communicate */
    @Override
    public void onAttach(Context context) {
        // The host must implement OnFragmentInteractionListener; any other host makes attachment
        // fail with a ClassCastException naming the context.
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
        // Clearing the listener makes onButtonPressed do nothing while detached.
        super.onDetach();
        mListener = null;
    }

    /* Method used to increment seekbar */
    public int addOne(int number)
    {
        // Has no bound check; the seek bar's own clamping in setProgress keeps the result inside
        // its range.
        return number + 1;
    }

    /* Method used to decrement seekbar */
    public int minusOne(int number)
    {
        // Can return -1 at zero; setProgress clamps that back to 0, and no change is reported.
        return number - 1;
    }


}
