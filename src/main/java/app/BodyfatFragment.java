/*
 * Computes a body-fat percentage from tape measurements and checks body weight against a
 * height-indexed table split by gender and age group, then shows, shares and saves the result.
 * Five seek bars, their plus and minus buttons and two spinners feed shared fields (height,
 * weight, neck, waist, hips, genderFat, ageGroupVarFat), and each such change ends in
 * setMyNumbers. That method refreshes the weight limits, circumference and percentage, writes the
 * inputs to Preferences and pushes the numbers into the text views through setResults. initialize
 * restores saved inputs and binds all views from the activity, so it has to run, as onViewCreated
 * does, before any listener that reaches setMyNumbers. Alongside this, an IabHelper set up in
 * onCreate queries owned products on start and resume; its listeners set hasNoAds, hasLogs and
 * hasThemes, hide the ad view and, after a logs purchase, save the current record to the fat
 * table.
 */
package app;

import activity.OnFragmentInteractionListener;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.helper.MyApplication;
import app.helper.Preferences;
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
 * Implements the seek bar listener itself so that one onProgressChanged, switching on the view id,
 * serves all five bars; the age and gender codes below double as spinner positions and as the keys
 * of every table lookup.
 */
public class BodyfatFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument keys shared by newInstance, which writes them into the Bundle, and onCreate, which
     * reads them back into mParam1 to mParam5.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String TAG = "BF_Fragment";
    /**
     * Gender codes equal the positions of Male and Female in the gender spinner list, so a spinner
     * position can be stored and compared directly.
     */
    private static final int male = 0;
    private static final int female = 1;
    /**
     * Age group codes 0 to 3 follow the order of the age spinner entries 17-20, 21-27, 28-39 and
     * 40+, and select both the weight ceiling and the percent limit.
     */
    private static final int group1720 = 0;
    private static final int group2127 = 1;
    private static final int group2839 = 2;
    private static final int group40 = 3;
    private String mParam1, mParam2, mParam3, mParam4, mParam5;
    int minWeight; // depends on height.
    /**
     * Per age group weight ceilings in pounds for the current height, all overwritten together by
     * setMinMaxWeight; setAllowedWeight copies the one matching gender and age group into
     * allowedWeight.
     */
    int male1720Weight, female1720Weight;
    int male2127Weight, female2127Weight;
    int male2839Weight, female2839Weight;
    int male40Weight, female40Weight;
    /**
     * allowedWeight is the chosen ceiling; result keeps the last rounded percent from calculate
     * and is returned unchanged when the gender code matches neither branch there.
     */
    int allowedWeight,result;
    int malePercent,femalePercent;
    int weightDifference;   // + or - same as overUnder
    public boolean hasLogs;
    public boolean hasThemes;
    public boolean hasNoAds;
    int maxPercent;// depends on age group and gender
    int percentNum; // the actual percentage calculated.
    /**
     * Measurements in inches: height moves in half-inch steps from 58.0 to 97.0, neck from 1.0 to
     * 41.0, waist and hips from 1.0 to 81.0, each tied to a seek bar progress value.
     */
    double preResult,circumference,height,neck,waist,hips;
    /**
     * Weight in whole pounds, kept equal to the weight seek bar progress (0 to 396) by
     * onProgressChanged.
     */
    int weight;
    int ageGroupVarFat;
    int genderFat;
    String percentDiff; // + or - same as overUnder
    /**
     * Pass or fail labels written by setMyNumbers; spinnerColor comes from the argument Bundle in
     * onCreate.
     */
    String passFailPercent,passFailWeight,weightOverUnder,spinnerColor;
    /**
     * myNameFat holds the name restored from Preferences in initialize and is read from the name
     * field again in saveFile.
     */
    String testDateFat,myNameFat;
    private FirebaseAnalytics mFirebaseAnalytics;
    AdView mAdView;
    EditText nameETFat;
    TextView tvPercentDiff,heightNum,weightNum,minWeightNum,maxWeightNum,yourWeightNum,neckNum,waistNum,hipsNum,circumValNum,maxPercentNum,yourPercentNum,weightDiffNum,poundsOver;
    /**
     * Test date shown in etDateFat; initialize sets it to today, the date picker replaces it, and
     * saveFile stores its ISO form.
     */
    LocalDate testDate;
    ImageButton heightDecrement,heightIncrement,weightDecrement,weightIncrement,neckDecrement,neckIncrement,
            waistDecrement,waistIncrement,hipsDecrement,hipsIncrement,saveBtnFat,btnShareFat;
    SeekBar heightSeek,weightSeek,neckSeek,waistSeek,hipsSeek;
    EditText etDateFat;
    Spinner spAgeGroupFat,spGenderFat;
    DatePicker datePickerFat;
    /**
     * Read only by updateLabel, which formats its current time.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Persists the inputs across launches; setMyNumbers writes to it after each change and
     * initialize reads it back.
     */
    Preferences prefs = new Preferences();
    private OnFragmentInteractionListener mListener;
    /**
     * Billing helper created in onCreate and set to null in onDestroy; the billing listeners and
     * onActivityResult return early once it is null.
     */
    IabHelper mHelper;
    /**
     * Last successful inventory from the query listener; consumePurchases reads purchases from it,
     * so a query has to have succeeded first.
     */
    Inventory myInventory;
    /**
     * Product ids used to look up owned purchases in the inventory and to tell purchases apart in
     * the purchase listener.
     */
    static final String SKU_ADS = "sku_apft.disableads";
    static final String SKU_THEMES = "sku_apft.themes";
    static final String SKU_LOGS = "sku_apft.logs";

    /**
     * Android recreates fragments through this no-argument constructor, so values have to travel
     * through the argument Bundle set by newInstance rather than through constructor parameters.
     */
    public BodyfatFragment() {
        // Required empty public constructor
    } // End constructor

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BodyfatFragment.
     */
    public static BodyfatFragment newInstance(String param1, String param2, String param3, String param4, String param5) {
        BodyfatFragment fragment = new BodyfatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        // Arguments set here are kept by the framework across recreation, which is why onCreate
        // reads them back instead of the factory setting fields directly.
        fragment.setArguments(args);
        return fragment;
    } // End newInstance

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against a fragment created without newInstance, in which case the parameter
        // fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
        } // End if statement

        // The helper needs the assembled key at construction; setup then runs asynchronously and
        // reports through the listener below.
        String base64EncodedPublicKey = getPublicKey();
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // A setup failure is only logged; the code still goes on to query the inventory.
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-App Billing:" + result);
                } // End if statement

                try {
                    // First inventory query; queryPurchasedItems skips its own query until setup
                    // is done, so on a fresh start this is the call that fills the ownership
                    // flags.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    // Thrown when another billing operation is still running; the query is then
                    // skipped and only the stack trace is printed.
                    e.printStackTrace();
                } // End try-catch statements

            } // End onIabSetupFinished
        }); // End startSetup

        // *** Spinner color
        spinnerColor = getArguments().getString("spinnerColor", spinnerColor);

        // Initiate Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

    } // End onCreate

    private void queryPurchasedItems() {
        // Both checks keep queryInventoryAsync from being called before setup finishes or while
        // another async operation runs; onStart and onResume both call this, one right after the
        // other, so the in-progress check matters when their queries would overlap.
        if (mHelper.isSetupDone() && !mHelper.isAsyncInProgress() ){
            try {
                mHelper.queryInventoryAsync(mGotInventoryListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            } // End try/catch
        } // End if statement
    } // End queryPurchasedItems


    // *** Builds the billing public key from its resource parts ***
    public String getPublicKey(){
        String part1 = getResources().getString(R.string.myIIabKey_part1);
        String part2 = getResources().getString(R.string.myIIabKey_part2);
        String part3 = getResources().getString(R.string.myIIabKey_part3);
        String part4 = getResources().getString(R.string.myIIabKey_part4);
        String part5 = getResources().getString(R.string.myIIabKey_part5);
        String part6 = getResources().getString(R.string.myIIabKey_part6);
        // Joins the six string resources in the fixed order part1 to part6; any change to how the
        // key is split must keep that order.
        return part1 + part2 + part3 + part4 + part5 + part6;
    } // End getPublicKey

    // *** The developer payload is not checked; every purchase is accepted ***
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    } // End verifyDeveloperPayload

    /**
     * Consumes the ads, logs and themes purchases from myInventory one after another; each call
     * has its own try block, so a busy-helper exception on one is printed and the next is still
     * attempted. Results arrive at mConsumeFinishedListener.
     */
    public void consumePurchases(){
        try {
            mHelper.consumeAsync(myInventory.getPurchase(SKU_ADS), mConsumeFinishedListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        } // End catch
        try {
            mHelper.consumeAsync(myInventory.getPurchase(SKU_LOGS), mConsumeFinishedListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        } // End catch
        try {
            mHelper.consumeAsync(myInventory.getPurchase(SKU_THEMES), mConsumeFinishedListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        } // End catch
    } // End consumePurchases


    // *** Query inventory listener to get purchases ***
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs on each completed query, the one from setup and those from onStart and onResume,
        // recomputing all three ownership flags from scratch each time.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Is it a failure?
            if (result.isFailure()) {
                // On failure both myInventory and the three flags keep their earlier values.
                return;
            } // End if statement

            myInventory = inventory;

            Purchase removeAdsPurchase = inventory.getPurchase(SKU_ADS);
            Purchase logsPurchase = inventory.getPurchase(SKU_LOGS);
            Purchase themesPurchase = inventory.getPurchase(SKU_THEMES);

            // A flag is true only when the inventory holds a purchase for that product and
            // verifyDeveloperPayload accepts it; a missing purchase yields false.
            hasNoAds = (removeAdsPurchase != null && verifyDeveloperPayload(removeAdsPurchase));
            hasLogs = (logsPurchase != null && verifyDeveloperPayload(logsPurchase));
            hasThemes = (themesPurchase != null && verifyDeveloperPayload(themesPurchase));

            Log.d(TAG, "User has " + (hasNoAds ? "REMOVED ADS" : "NOT REMOVED ADS"));
            Log.d(TAG, "User has " + (hasLogs ? "Enabled Logs" : "NOT Enabled Logs"));
            Log.d(TAG, "User has " + (hasThemes ? "Enabled Themes" : "NOT Enabled Themes"));

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");

            // Hide the ad if the user removed ads
            if (hasNoAds) {
                // Hides the ad view found in onViewCreated; ads are otherwise loaded there while
                // hasNoAds is still false.
                mAdView.setVisibility(View.GONE);
            } // End if statement

        } // End onQueryInventoryFinished
    }; // End queryInventoryListener


    // *** Process purchased items after buy purchase is made ***
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // A callback arriving after onDestroy finds mHelper null and is dropped.
            if (mHelper == null) return;

            // Failed or cancelled purchases show the result in a toast and change no flags.
            if (result.isFailure()) {
                makeToast("Error purchasing: " + result);
                return;
            } // End if statement

            // Purchases failing this check are reported and ignored, the same as a failed result.
            if (!verifyDeveloperPayload(purchase)) {
                makeToast("Error purchasing. Authenticity verification failed.");
                return;
            } // End if statement

            Log.d(TAG, "Purchase successful.");

            // Matches the bought product id against the three known ids; any other id is logged as
            // successful but changes nothing.
            if (purchase.getSku().equals(SKU_ADS)) {
                // bought the ad removal
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasNoAds = true;
                // Unlike the inventory path, the flag and the view change together here, right
                // after the purchase.
                mAdView.setVisibility(View.GONE);
            } // End
            else if (purchase.getSku().equals(SKU_LOGS)) {
                // bought the logs
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasLogs = true;
                // Buying logs immediately saves the record currently on screen, using the same
                // path as the save button.
                saveFile();
            } // End
            else if (purchase.getSku().equals(SKU_THEMES)) {
                // bought the themes
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasThemes = true;
            } // End
        } // End onIabPurchaseFinished
    }; // End purchaseFinishedListener


    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (mHelper == null) return;

            // Success shows a dialog and failure a toast with the result; either way the ownership
            // flags stay as they are until the next inventory query.
            if (result.isSuccess()) {
                alert("You used up the purchase!");
            } // End if statement
            else {
                makeToast("Error while consuming: " + result);
            } // End else statement
            Log.d(TAG, "End consumption flow.");
        } // End onConsumeFinished
    }; // End consumeItemFinishedListener

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up later through the activity in initialize,
        // so they are found only once this view is attached.
        return inflater.inflate(R.layout.fragment_bodyfat, container, false);
    } // onCreateView

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data)
    {
        // After onDestroy there is no helper, so results are neither forwarded to it nor passed to
        // super.
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        mHelper.handleActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult handled by IABUtil.");
        super.onActivityResult(requestCode, resultCode, data);

    } // End onActivityResult

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ad view is looked up in the activity's layout, not in the fragment's own view.
        mAdView = getActivity().findViewById(R.id.adView);

        // hasNoAds is true here only if an inventory query has already finished; otherwise the ad
        // loads and the inventory listener hides it later if ads were removed.
        if(!hasNoAds){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } // End if statement
        else if (hasNoAds) {
            mAdView.setVisibility(View.GONE);
        } // End if statement

        // Binds every view field and restores saved inputs; the listener setup below dereferences
        // those fields, so this call must come first.
        initialize();

        // Track Open
        Bundle openBundle = new Bundle();
        openBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "BF");
        openBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Opened Body Fat Fragment");
        // Logs a view_item event with item id BF each time the view is created.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, openBundle);

        // *** etDate Touch Starts DatePicker Dialog for Date Selection ***
        etDateFat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Reads the current field text as an ISO date, the yyyy-MM-dd form written by
                // initialize and onDateSet, so the picker opens on the shown date; every other
                // case starts from today.
                if (!etDateFat.getText().toString().equals("")){
                    testDate = LocalDate.parse(etDateFat.getText().toString());
                } // End if
                else if(etDateFat.getText().equals("")){
                    testDate = LocalDate.now();
                } // End if
                else if(etDateFat.getText() == null){
                    testDate = LocalDate.now();
                } // End if
                else {
                    testDate = LocalDate.now();
                } // End else

                // Opens the picker only when the finger lifts and consumes that event; other touch
                // events return false and reach the field normally. Months are shifted because
                // DatePicker counts from 0 and LocalDate from 1, so March is 3 in LocalDate and 2
                // here.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DatePickerDialog mDatePicker = new DatePickerDialog(getContext(), date,
                            testDate.getYear(),
                            testDate.getMonthValue()-1,
                            testDate.getDayOfMonth());
                    mDatePicker.show();

                    return true;

                } // End if statement

                return false;

            } // End onTouch

            // Listener for the dialog, created once with the touch listener and reused for every
            // dialog it opens.
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // Converts the picker's zero-based month back, so a picked month index 11
                    // becomes December.
                    testDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth);

                    // Writing the ISO text back lets the next touch parse it and keeps the field
                    // in step with the testDate that saveFile stores.
                    etDateFat.setText(testDate.toString());

                } // End onDateSet

            }; // End date
        }); // End setOnTouchListener for etDate

        // *** Setup Spinner ***
        List age_list = new ArrayList();
        // The list order defines the age group codes 0 to 3; reordering it would change which
        // weight ceiling and percent limit apply.
        age_list.add("17-20");
        age_list.add("21-27");
        age_list.add("28-39");
        age_list.add("40 + ");

        // create an adapter to describe how the items are displayed,
        ArrayAdapter ageAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, age_list);
        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter is set after initialize has posted setSelection, and the posted call runs
        // after this method returns, so the saved group is selected once the adapter exists.
        spAgeGroupFat.setAdapter(ageAdapter);

        spAgeGroupFat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Spinner listener for Age Group. Set ageGroupVar for height/weight calculations
                setAgeGroup(adapterView.getSelectedItemPosition());
                // Recomputes everything for the new group; this also fires when the posted
                // setSelection from initialize applies the saved group.
                setMyNumbers(height, weight, ageGroupVarFat,genderFat,neck,waist,hips);
            } // End onItemSelected

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            } // End onNothingSelected

        }); // End setOnItemSelectedListener

        // *** Setup Gender Spinner ***
        // Spinner Drop down elements
        List gender_list = new ArrayList();
        // Male at position 0 and Female at 1 match the male and female codes used in every gender
        // branch.
        gender_list.add("Male");
        gender_list.add("Female");

        // create an adapter to describe how the items are displayed,
        ArrayAdapter genderAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, gender_list);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGenderFat.setAdapter(genderAdapter);

        spGenderFat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                setGender(parent.getSelectedItemPosition());
                // setGender has to run before setMyNumbers because setAllowedWeight, getPercent
                // and getMaxPercent read genderFat rather than the passed gender.
                setMyNumbers(height, weight, ageGroupVarFat,genderFat,neck,waist,hips);

            } // End onItemSelected

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            } // End onNothingSelected
        }); // End setOnItemSelectedListener

        // *** Set Onclick Events ***
        // The value itself is updated by onProgressChanged when the seek bar moves.
        heightDecrement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                minusHalf(height);
                // Stepping the progress by one moves height by half an inch through
                // onProgressChanged, e.g. progress 24 (70.0 in) to 23 (69.5 in). SeekBar clamps to
                // 0..max, so at either end the progress does not change and only the setMyNumbers
                // call below does any work.
                heightSeek.setProgress(minusOne(heightSeek.getProgress()));

                // Runs even though onProgressChanged already recomputed on a change, so the
                // display is refreshed at the range ends too.
                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
            } // End onClick

        }); // End setOnClickListener

        heightIncrement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addHalf(height);
                // Same half-inch step upward; at progress 78 (97.0 in) the bar stays where it is.
                heightSeek.setProgress(addOne(heightSeek.getProgress()));

                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
            } // End onClick

        }); // End heightIncrement

        weightDecrement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the weight field as the current progress; onProgressChanged keeps weight
                // equal to the progress, so one step is one pound, clamped to 0..396.
                weightSeek.setProgress(minusOne(weight));

                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
            } // End onClick

        }); // End setOnClickListener

        weightIncrement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One pound up; at 396 the bar is already at its maximum and nothing changes.
                weightSeek.setProgress(addOne(weight));

                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
            } // End onClick

        }); // End setOnClickListener

        neckDecrement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                minusHalf(neck);
                // Neck steps by half an inch per progress unit: progress 29 is 15.5 in, 28 is 15.0
                // in.
                neckSeek.setProgress(minusOne(neckSeek.getProgress()));

                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
            } // End onClick

        }); // End setOnClickListener

        neckIncrement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addHalf(neck);
                // The upper end is progress 80, that is 41.0 in.
                neckSeek.setProgress(addOne(neckSeek.getProgress()));

                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
            } // End onClick

        }); // End setOnClickListener

        waistDecrement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                minusHalf(waist);
                // Waist progress p means 1 + p / 2 inches, so progress 60 is 31.0 in and one step
                // less is 30.5 in.
                waistSeek.setProgress(minusOne(waistSeek.getProgress()));

                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
            } // End onClick

        }); // End setOnClickListener

        waistIncrement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addHalf(waist);
                // The upper end is progress 160, that is 81.0 in.
                waistSeek.setProgress(addOne(waistSeek.getProgress()));

                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
            } // End onClick

        }); // End setOnClickListener

        hipsDecrement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                minusHalf(hips);
                // Hips use the same mapping as waist; they only enter the circumference for the
                // female code.
                hipsSeek.setProgress(minusOne(hipsSeek.getProgress()));

                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
            } // End onClick

        }); // End setOnClickListener

        hipsIncrement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addHalf(hips);
                // The upper end is progress 160, that is 81.0 in.
                hipsSeek.setProgress(addOne(hipsSeek.getProgress()));

                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
            } // End onClick

        }); // End setOnClickListener

        // Saves the current field values as one database row; saveFile itself recomputes only the
        // percent difference and the weight text.
        saveBtnFat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // do the saving.
                saveFile();

            } // End on Click

        }); // end saveBtnFat Listener

        // *** Share Button ***
        btnShareFat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent my_intent = new Intent();
                // Builds a plain-text share from the numbers as currently displayed, so it
                // reflects the last setResults call.
                my_intent.setAction(Intent.ACTION_SEND);
                my_intent.putExtra(Intent.EXTRA_TEXT, "My Body Fat" + '\n' + "Total Percent: "
                        + yourPercentNum.getText().toString() + '\n'
                        + "Height: " + heightNum.getText().toString() + '\n'
                        + "Weight: " + weightNum.getText().toString() + '\n'
                        + "Over/Under lbs: " + weightDiffNum.getText().toString() + '\n' + "Over/Under %: "
                        + tvPercentDiff.getText().toString() + '\n'
                        + "http://calculatorapp.example");
                my_intent.setType("text/plain");
                // The chooser lets the user pick the receiving app each time rather than using a
                // default.
                startActivity(Intent.createChooser(my_intent,"Share Your Body Fat Numbers!"));
                // Track share button
                MyApplication.getInstance().trackEvent("BodyFat","Button","Share");
                // Track share button
                Bundle shareBundle = new Bundle();
                // Logs a share event with item id BF after the chooser is started.
                shareBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "BF");
                shareBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Share");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, shareBundle);
            } // End onClick

        }); // End btnShareFat Listener

        // *** Pref Save to Name ***
        nameETFat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            } // End beforeTextChanged
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the name on every keystroke, so initialize can restore it on the next
                // launch even if no record is saved.
                prefs.setMyNameFat(s.toString());
            } // End onTextChanged
            @Override
            public void afterTextChanged(Editable s) {
            } // End afterTextChanged
        }); // End addTextChangedListener

    } // End onViewCreated

    /**
     * Formats myCalendar as yyyy-MM-dd in the default locale, the same layout LocalDate.toString
     * gives for four-digit years, into the given field.
     */
    private void updateLabel(EditText inputEditText) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

        inputEditText.setText(sdf.format(myCalendar.getTime()));
    } // updateLabel

    public void setAgeGroup(int myAgeGroup) {
        // Only stores the code; callers recompute through setMyNumbers afterwards.
        ageGroupVarFat = myAgeGroup;

    } // End setAgeGroup

    public int getAgeGroup() {
        return ageGroupVarFat;

    } // End getAgeGroup

    public void setGender(int myGender) {
        // Only stores the code; the gender spinner listener follows it with setMyNumbers.
        genderFat = myGender;

    } // End setGender

    public int getGender() {
        return genderFat;

    } // End getGender

    public void makePurchase(String SKU_ITEM){
        try {
            // Starts the purchase flow for the given product with request code 10001; the outcome
            // comes back through onActivityResult, which hands it to the helper, and then reaches
            // mPurchaseFinishedListener.
            mHelper.launchPurchaseFlow(getActivity(), SKU_ITEM, 10001,
                    mPurchaseFinishedListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        } // End trycatch

        // The offer event is logged whether or not launching the flow threw.
        Bundle offerBundle = new Bundle();
        offerBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "BF");
        offerBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Log Offer Presented");
        mFirebaseAnalytics.logEvent("present_offer", offerBundle);

    } // End makePurchase

    public void saveFile() {
        // Needs testDate to be set, which initialize does before any save can happen, and stores
        // it in ISO form.
        String myDate = testDate.toString();
        myNameFat = nameETFat.getText().toString();
        // Maps the gender code to a label, defaulting to Male for any other code.
        String myGender = "Male";
        if (genderFat == male){
            myGender = "Male";
        } // End if statement
        else if (genderFat == female) {
            myGender = "Female";
        } // End
        // Maps the age code to a label, defaulting to 17-20 for any other code.
        String myAgeGroup = "17-20";
        if (ageGroupVarFat == group1720){
            myAgeGroup = "17-20";
        } // End if statement
        else if (ageGroupVarFat == group2127) {
            myAgeGroup = "21-27";
        } // End
        else if (ageGroupVarFat == group2839) {
            myAgeGroup = "28-39";
        } // End
        else if (ageGroupVarFat == group40) {
            myAgeGroup = "40 +";
        } // End
        // Opens a writable database for this one insert and closes it right after, so nothing is
        // held open between saves.
        MyDbHelper myHelper = new MyDbHelper(getContext());
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("fatid", android.R.attr.id);
        cv.put("date", myDate);
        cv.put("name", myNameFat);
        cv.put("age", myAgeGroup);
        cv.put("gender", myGender);
        // Measurements are stored as numbers; the percent and difference columns below are stored
        // as display text.
        cv.put("height", height);
        cv.put("weight", weight);
        cv.put("allowedweight", allowedWeight);
        cv.put("neck", neck);
        cv.put("waist", waist);
        cv.put("hips", hips);
        cv.put("circumference", circumference);
        // getPercentDiff recomputes the percent and limit from the current fields before building
        // text such as 3% Over.
        cv.put("percentdifference", getPercentDiff());
        // Uses minWeight and allowedWeight from the last recompute, giving text such as 12lbs Over
        // or 0 lbs Under.
        cv.put("weightdifference", getWeightOverUnder());
        // Takes the percent as displayed, so a negative computed value is saved as 0%.
        cv.put("percent", yourPercentNum.getText().toString() + "%");

        db.insert("fat", BFContract.BfEntry.COLUMN_NAME_NULLABLE, cv);
        db.close();
        Toast.makeText(getActivity().getApplicationContext(),
                "Body Fat Record Saved. Check the Logs!", Toast.LENGTH_SHORT).show();
    } // End saveFile

    /**
     * Restores the inputs from Preferences, binds every view field from the activity, sets the
     * seek bar ranges and positions, and ends with one full recompute.
     */
    public void initialize() {
        // ** First Run **
        if (prefs.getMyFirstTimeFat() == null) {
            // A null first-run marker means nothing was saved yet: defaults are written (58.0 in
            // height, 0 lb weight, 1.0 in tape values, male, 17-20) and then read back, so both
            // branches load the fields the same way.
            prefs.setMyFirstTimeFat("no");
            prefs.setMyNameFat("");
            prefs.setMySexFat(male);
            prefs.setMyAgeGroupFat(group1720);
            prefs.setMyHeightFat("58.0");
            prefs.setMyWeightFat(0);
            prefs.setMyNeckFat("1.0");
            prefs.setMyWaistFat("1.0");
            prefs.setMyHipsFat("1.0");

            myNameFat = prefs.getMyNameFat();
            genderFat = prefs.getMySexFat();
            ageGroupVarFat = prefs.getMyAgeGroupFat();
            height = makeDouble(prefs.getMyHeightFat());
            weight = prefs.getMyWeightFat();
            neck = makeDouble(prefs.getMyNeckFat());
            waist = makeDouble(prefs.getMyWaistFat());
            hips = makeDouble(prefs.getMyHipsFat());

        } // End if statement
        // ** Subsequent Run **
        else if (prefs.getMyFirstTimeFat().equals("no")) {
            // Get saved values.
            myNameFat = prefs.getMyNameFat();
            // Decimal measurements are saved as strings and parsed with makeDouble; a marker that
            // is neither null nor no skips both branches and leaves the fields as they are.
            genderFat = prefs.getMySexFat();
            ageGroupVarFat = prefs.getMyAgeGroupFat();
            height = makeDouble(prefs.getMyHeightFat());
            weight = prefs.getMyWeightFat();
            neck = makeDouble(prefs.getMyNeckFat());
            waist = makeDouble(prefs.getMyWaistFat());
            hips = makeDouble(prefs.getMyHipsFat());
        } // End


        // Get etDate from layout
        etDateFat = getActivity().findViewById(R.id.etDateFat);
        // The date field always starts at today, whatever date was used before.
        etDateFat.setText(LocalDate.now().toString());
        testDate = LocalDate.now();

        // get spinner from layout
        spAgeGroupFat = getActivity().findViewById(R.id.spAgeGroupFat);
        // Selection is posted because the adapter is attached only later in onViewCreated; the
        // posted run then also triggers onItemSelected and a recompute.
        spAgeGroupFat.post( new Runnable() {
            @Override
            public void run() {
                spAgeGroupFat.setSelection(ageGroupVarFat);
            } // End run
        }); // End post

        spGenderFat = getActivity().findViewById(R.id.spGenderFat);
        // Posted for the same reason as the age spinner.
        spGenderFat.post( new Runnable() {
            @Override
            public void run() {
                spGenderFat.setSelection(genderFat);
            } // End run
        }); // End post

        // ****** Set height Fragments *******
        heightSeek = getActivity().findViewById(R.id.heightSeek);
        // 78 half-inch steps span 58.0 to 97.0 in, the same range the weight table covers.
        // Progress is (height - 58) * 2, e.g. 70.5 in gives 25.
        heightSeek.setMax(78);
        heightSeek.setProgress(makeInt(height - 58));
        // The listener is attached after setProgress, so restoring the value does not call
        // setMyNumbers before the result views are bound.
        heightSeek.setOnSeekBarChangeListener(this);

        heightDecrement = getActivity().findViewById(R.id.heightDecrement);
        heightIncrement = getActivity().findViewById(R.id.heightIncrement);
        heightNum = getActivity().findViewById(R.id.heightNum);

        // ****** Set Weight Fragments *******
        weightSeek = getActivity().findViewById(R.id.weightSeek);
        // Progress equals pounds directly, from 0 to 396.
        weightSeek.setMax(396);
        weightSeek.setProgress(weight);
        weightSeek.setOnSeekBarChangeListener(this);

        weightDecrement = getActivity().findViewById(R.id.weightDecrement);
        weightIncrement = getActivity().findViewById(R.id.weightIncrement);
        weightNum = getActivity().findViewById(R.id.weightNum);
        minWeightNum = getActivity().findViewById(R.id.minWeightNum);
        maxWeightNum = getActivity().findViewById(R.id.maxWeightNum);
        yourWeightNum = getActivity().findViewById(R.id.yourWeightNum);

        // ****** Set neck Fragments *******
        neckSeek = getActivity().findViewById(R.id.neckSeek);
        // Progress works out to 2 * neck - 2, built as ((neck - 0.5) * 2) - 1; for 15.5 in that is
        // 15.0, then 30, then 29, which onProgressChanged maps back to 1 + 29 * 0.5 = 15.5.
        neckSeek.setMax(80);
        neckSeek.setProgress(minusOne(makeInt(minusHalf(neck))));
        neckSeek.setOnSeekBarChangeListener(this);

        neckDecrement = getActivity().findViewById(R.id.neckDecrement);
        neckIncrement = getActivity().findViewById(R.id.neckIncrement);
        neckNum = getActivity().findViewById(R.id.neckNum);

        // ****** Set waist Fragments *******
        waistSeek = getActivity().findViewById(R.id.waistSeek);
        // 160 half-inch steps give 1.0 to 81.0 in, using the same progress formula as neck.
        waistSeek.setMax(160);
        waistSeek.setProgress(minusOne(makeInt(minusHalf(waist))));
        waistSeek.setOnSeekBarChangeListener(this);

        waistDecrement = getActivity().findViewById(R.id.waistDecrement);
        waistIncrement = getActivity().findViewById(R.id.waistIncrement);
        waistNum = getActivity().findViewById(R.id.waistNum);

        // ****** Set hips Fragments *******
        hipsSeek = getActivity().findViewById(R.id.hipSeek);
        // Same range and progress formula as waist.
        hipsSeek.setMax(160);
        hipsSeek.setProgress(minusOne(makeInt(minusHalf(hips))));
        hipsSeek.setOnSeekBarChangeListener(this);

        hipsDecrement = getActivity().findViewById(R.id.hipDecrement);
        hipsIncrement = getActivity().findViewById(R.id.hipIncrement);
        hipsNum = getActivity().findViewById(R.id.hipNum);

        // ****** Setup textviews for results *******
        circumValNum = getActivity().findViewById(R.id.circumValNum);
        maxPercentNum = getActivity().findViewById(R.id.maxPercentNum);
        yourPercentNum = getActivity().findViewById(R.id.yourPercentNum);
        weightDiffNum = getActivity().findViewById(R.id.weightDiffNum);
        poundsOver = getActivity().findViewById(R.id.poundsOver);
        saveBtnFat = getActivity().findViewById(R.id.btnSaveFat);
        btnShareFat = getActivity().findViewById(R.id.bShareFat);
        nameETFat = getActivity().findViewById(R.id.nameETFat);

        // Sets the restored name; the text watcher is added later in onViewCreated, so this does
        // not write it back to Preferences.
        nameETFat.setText(myNameFat);

        tvPercentDiff = getActivity().findViewById(R.id.percentDiff_Text);
        // First full recompute, made only after every result view is bound.
        setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
    } // End initialize

    public void onButtonPressed(Uri uri) {
        // Forwards to the host only while attached; onDetach clears the listener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        } // End if statement
    } // End onButtonPressed

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; attaching to any other
        // context throws ClassCastException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } // End if statement
        else {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        } // End else statement

    } // End onAttach

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the detached fragment does not keep its host.
        mListener = null;

    } // End onDetach

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for both user drags and programmatic setProgress calls, since fromUser is not
        // checked; each case rebuilds its value from a base by adding 0.5 per progress unit, which
        // is exact in binary floating point, so values stay on clean half inches.
        switch (seekBar.getId()) {

            case R.id.neckSeek:
                // each step is half an inch
                neck = 1;
                // Neck is 1 + progress / 2, e.g. progress 29 gives 15.5 in.
                for (int i = progress; i > 0; i--) {
                    neck = addHalf(neck);
                } // End for loop
                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
                break;

            case R.id.waistSeek:
                waist = 1;
                // Same mapping for waist: progress 60 gives 31.0 in.
                for (int i = progress; i > 0; i--) {
                    waist = addHalf(waist);
                } // End for loop
                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
                break;

            case R.id.hipSeek:
                hips = 1;
                // Same mapping for hips: progress 79 gives 40.5 in.
                for (int i = progress; i > 0; i--) {
                    hips = addHalf(hips);
                } // End for loop
                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
                break;

            case R.id.heightSeek:
                // Height starts at 58.0 rather than 1, e.g. progress 24 gives 70.0 in.
                height = 58.0;
                for (int i = progress; i > 0; i--) {
                    height = addHalf(height);
                } // End for loop
                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);
                break;

            case R.id.weightSeek:
                // Weight needs no conversion: one progress unit is one pound.
                weight = progress;
                setMyNumbers(height, weight, ageGroupVarFat, genderFat, neck, waist, hips);


                break;

            default:
                break;
        }
    } // End onProgressChanged

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    } // onStartTrackingTouch

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    } // End onStopTrackingTouch

    /**
     * Order matters: setMinMaxWeight must fill minWeight and the ceilings before
     * setWeightDifference reads them, and setCircumference must run before setPercent. The
     * parameters shadow the fields of the same names; every caller passes the fields themselves.
     */
    public void setMyNumbers(double height, int weight, int ageGroupVar, int gender,
                             double neck, double waist, double hips) {


        // Only the age group is copied into its field here; gender is not, so genderFat must
        // already be current.
        setAgeGroup(ageGroupVar);
        setMinMaxWeight(height);
        setWeightDifference(gender, ageGroupVar, weight);
        setCircumference(gender, neck, waist, hips);

        // Decimal measurements are saved as text through parseDble, e.g. 70.5, which initialize
        // reads back with makeDouble.
        prefs.setMyHeightFat(parseDble(height));
        prefs.setMyWeightFat(weight);
        prefs.setMyAgeGroupFat(ageGroupVar);
        prefs.setMySexFat(gender);
        prefs.setMyNeckFat(parseDble(neck));
        prefs.setMyWaistFat(parseDble(waist));
        prefs.setMyHipsFat(parseDble(hips));

        // weightDifference is positive when under the minimum and negative when over the ceiling;
        // zero, the in-range case, leaves passFailWeight as it was.
        if (weightDifference < 0) {
            passFailWeight = "Fail";

        } // End if statement
        else if (weightDifference > 0) {
            passFailWeight = "Pass";
        } // End if statement


        // Calculate percent
        setPercent(circumference, height, gender);

        // Compares percentNum with malePercent or femalePercent; an equal value, or a gender code
        // that is neither, leaves passFailPercent unchanged.
        if (gender == male) {
            if (percentNum < malePercent) {
                passFailPercent = "Fail";
            } // End if statement
            else if (percentNum > malePercent) {
                passFailPercent = "Pass";
            } // End if statement

        } // End if statement
        else if (gender == female) {
            if (percentNum < femalePercent) {
                passFailPercent = "Fail";
            } // End if statement
            else if (percentNum > femalePercent) {
                passFailPercent = "Pass";
            } // End if statement

        } // End if statement

        // Display comes last so the text views show the values computed above.
        setResults(); // set results to text boxes.

    } // End setMyNumbers

    public void setResults() {
        // Height is shown with its decimal, e.g. 70.5 or 58.0.
        heightNum.setText(parseDble(height));
        weightNum.setText(Integer.toString(weight));
        minWeightNum.setText(Integer.toString(minWeight));
        // Picks the ceiling for the current genderFat and ageGroupVarFat from the table filled by
        // setMinMaxWeight.
        setAllowedWeight();

        maxWeightNum.setText(Integer.toString(getAllowedWeight()));

        // Over the ceiling, getWeightDifference returns ceiling minus weight, which is negative,
        // and the sign flip shows pounds over. Male 17-20 at 70 in has ceiling 180, so 190 lb
        // gives -10, shown as 10 lbs Over. At 58 or 59 in the male ceilings are 0, so any weight
        // above 0 lands here.
        if (weight > allowedWeight) {
            weightDifference = 0 - getWeightDifference();
            weightDiffNum.setText(Integer.toString(weightDifference));
            weightDiffNum.setVisibility(View.VISIBLE);

            poundsOver.setText("lbs Over");
            poundsOver.setVisibility(View.VISIBLE);
        } // End if statement
        else if ((weight <= allowedWeight) && (weight >= minWeight)) {
            // Within range the difference shows 0 and the label still reads lbs Over;
            // weightDifference keeps the 0 from setMyNumbers.
            weightDiffNum.setText("0");
            weightDiffNum.setVisibility(View.VISIBLE);

            poundsOver.setText("lbs Over");
            poundsOver.setVisibility(View.VISIBLE);

        } // End if statement
        else if (weight < minWeight) {
            // Under the minimum the difference is already positive: minimum 132 at 70 in and 120
            // lb gives 12 lbs Under.
            weightDifference = getWeightDifference();
            weightDiffNum.setText(Integer.toString(weightDifference));
            weightDiffNum.setVisibility(View.VISIBLE);

            poundsOver.setText("lbs Under");
            poundsOver.setVisibility(View.VISIBLE);
        } // End if statement

        yourWeightNum.setText(Integer.toString(weight));
        neckNum.setText(parseDble(neck));
        waistNum.setText(parseDble(waist));
        hipsNum.setText(parseDble(hips));

        // Circumference comes from the last setCircumference call and is not recomputed here.
        circumValNum.setText(parseDble(getCircumference()));
        // getMaxPercent refreshes the limit from genderFat and ageGroupVarFat first.
        maxPercentNum.setText(Integer.toString(getMaxPercent()));

        // Negative percentages, from small circumferences against height, are shown as 0;
        // getPercent recomputes on each call.
        if (getPercent() < 0) {
            yourPercentNum.setText("0");
        } // End if statement
        else if (getPercent() >= 0) {
            yourPercentNum.setText(Integer.toString(getPercent()));
        } // End if statement

        // Shows text such as 3% Over or 2% Under.
        tvPercentDiff.setText(getPercentDiff());

    } // End setResults

    public String parseDble(double someDouble) {
        // Uses Double's default text form, so whole values keep a trailing .0, e.g. 58.0.
        return String.valueOf(someDouble);
    } // End parseDble

    public void setPercent(double circumference, double height,
                           int gender) {

        // Stores the rounded whole percent from calculate in percentNum.
        percentNum = calculate(circumference, height, gender);

    } // End setPercent

    public int getPercent() {
        // Recomputes from the current circumference, height and genderFat on every call instead of
        // returning a cached value.
        setPercent(circumference, height, genderFat);
        return percentNum;

    } // End getPercent

    public void setMaxPercent(int gender, int ageGroupVar) {
        // Limits rise by 2 points per age group: 20 to 26 for the male code and 30 to 36 for the
        // female code; codes outside these leave maxPercent as it was.
        if (gender == male) {
            if (ageGroupVar == group1720) {
                maxPercent = 20;
            } // End if statement
            else if (ageGroupVar == group2127) {
                maxPercent = 22;
            } // End if statement
            else if (ageGroupVar == group2839) {
                maxPercent = 24;
            } // End if statement
            else if (ageGroupVar == group40) {
                maxPercent = 26;
            } // End if statement
        } // End if statement

        else if (gender == female) {
            if (ageGroupVar == group1720) {
                maxPercent = 30;
            } // End if statement
            else if (ageGroupVar == group2127) {
                maxPercent = 32;
            } // end else-if statement
            else if (ageGroupVar == group2839) {
                maxPercent = 34;
            } // End if statement
            else if (ageGroupVar == group40) {
                maxPercent = 36;
            } // End if statement
        } // end else-if statement

    } // End setMaxPercent

    public int getMaxPercent() {
        // Refreshes from the current gender and age group fields before returning.
        setMaxPercent(genderFat, ageGroupVarFat);
        return maxPercent;

    } // End getMaxPercent

    public void setPercentDiff(int percent, int maxPercent) {
        // An exact match counts as 0% Over. Percent 25 with limit 22 gives 3% Over; 20 with limit
        // 22 gives 2% Under.
        if (percent == maxPercent) {
            percentDiff = "0% Over";
        } // End if statement
        else if (percent < maxPercent) {
            percentDiff = Integer.toString(maxPercent - percent) + "% Under";
        } // End if statement
        else if (percent > maxPercent) {
            percentDiff = Integer.toString(percent - maxPercent) + "% Over";
        } // End if statement

    } // End setPercentDiff

    public String getPercentDiff() {

        // Both values are recomputed here, so the text matches the current fields.
        setPercentDiff(getPercent(), getMaxPercent());

        return percentDiff;

    } // End getPercentDiff

    // Used to set min and max weights. This is used in several other methods.
    public void setMinMaxWeight(double height) {

        // Rounds to the nearest inch with halves going up, so 70.5 in uses the 71 in row and 70.0
        // uses the 70 row. Heights outside 58 to 97 leave every weight field unchanged.
        int myHeight = (int) Math.round(height);
        if (myHeight >= 58 && myHeight <= 97) {
            switch (myHeight) {
                // Each case sets all nine fields, so nothing from a previous in-range height
                // survives. At 58 and 59 in the minimum and all male ceilings are 0.
                case 58:
                    minWeight = 0;

                    male1720Weight = 0;
                    male2127Weight = 0;
                    male2839Weight = 0;
                    male40Weight = 0;

                    female1720Weight = 119;
                    female2127Weight = 121;
                    female2839Weight = 122;
                    female40Weight = 124;
                    break;
                case 59:
                    minWeight = 0;

                    male1720Weight = 0;
                    male2127Weight = 0;
                    male2839Weight = 0;
                    male40Weight = 0;

                    female1720Weight = 124;
                    female2127Weight = 125;
                    female2839Weight = 126;
                    female40Weight = 128;
                    break;
                case 60:
                    // From 60 in the minimum and all eight ceilings are filled; at 60 in the
                    // minimum is 97 lb and the male 17-20 ceiling is 132 lb.
                    minWeight = 97;

                    male1720Weight = 132;
                    male2127Weight = 136;
                    male2839Weight = 139;
                    male40Weight = 141;

                    female1720Weight = 128;
                    female2127Weight = 129;
                    female2839Weight = 131;
                    female40Weight = 133;
                    break;
                case 61:
                    minWeight = 100;
                    male1720Weight = 136;
                    male2127Weight = 140;
                    male2839Weight = 144;
                    male40Weight = 146;

                    female1720Weight = 132;
                    female2127Weight = 134;
                    female2839Weight = 135;
                    female40Weight = 137;
                    break;
                case 62:
                    minWeight = 104;
                    male1720Weight = 141;
                    male2127Weight = 144;
                    male2839Weight = 148;
                    male40Weight = 150;

                    female1720Weight = 136;
                    female2127Weight = 138;
                    female2839Weight = 140;
                    female40Weight = 142;
                    break;
                case 63:
                    minWeight = 107;
                    male1720Weight = 145;
                    male2127Weight = 149;
                    male2839Weight = 153;
                    male40Weight = 155;

                    female1720Weight = 141;
                    female2127Weight = 143;
                    female2839Weight = 144;
                    female40Weight = 146;
                    break;
                case 64:
                    minWeight = 110;
                    male1720Weight = 150;
                    male2127Weight = 154;
                    male2839Weight = 158;
                    male40Weight = 160;

                    female1720Weight = 145;
                    female2127Weight = 147;
                    female2839Weight = 149;
                    female40Weight = 151;
                    break;
                case 65:
                    minWeight = 114;
                    male1720Weight = 155;
                    male2127Weight = 159;
                    male2839Weight = 163;
                    male40Weight = 165;

                    female1720Weight = 150;
                    female2127Weight = 152;
                    female2839Weight = 154;
                    female40Weight = 156;
                    break;
                case 66:
                    minWeight = 117;
                    male1720Weight = 160;
                    male2127Weight = 163;
                    male2839Weight = 168;
                    male40Weight = 170;

                    female1720Weight = 155;
                    female2127Weight = 156;
                    female2839Weight = 158;
                    female40Weight = 161;
                    break;
                case 67:
                    minWeight = 121;
                    male1720Weight = 165;
                    male2127Weight = 169;
                    male2839Weight = 174;
                    male40Weight = 176;

                    female1720Weight = 159;
                    female2127Weight = 161;
                    female2839Weight = 163;
                    female40Weight = 166;
                    break;
                case 68:
                    minWeight = 125;
                    male1720Weight = 170;
                    male2127Weight = 174;
                    male2839Weight = 179;
                    male40Weight = 181;

                    female1720Weight = 164;
                    female2127Weight = 166;
                    female2839Weight = 168;
                    female40Weight = 171;
                    break;
                case 69:
                    minWeight = 128;
                    male1720Weight = 175;
                    male2127Weight = 179;
                    male2839Weight = 184;
                    male40Weight = 186;

                    female1720Weight = 169;
                    female2127Weight = 171;
                    female2839Weight = 173;
                    female40Weight = 176;
                    break;
                case 70:
                    minWeight = 132;
                    male1720Weight = 180;
                    male2127Weight = 185;
                    male2839Weight = 189;
                    male40Weight = 192;

                    female1720Weight = 174;
                    female2127Weight = 176;
                    female2839Weight = 178;
                    female40Weight = 181;
                    break;
                case 71:
                    minWeight = 136;
                    male1720Weight = 185;
                    male2127Weight = 189;
                    male2839Weight = 194;
                    male40Weight = 197;

                    female1720Weight = 179;
                    female2127Weight = 181;
                    female2839Weight = 183;
                    female40Weight = 186;
                    break;
                case 72:
                    minWeight = 140;
                    male1720Weight = 190;
                    male2127Weight = 195;
                    male2839Weight = 200;
                    male40Weight = 203;

                    female1720Weight = 184;
                    female2127Weight = 186;
                    female2839Weight = 188;
                    female40Weight = 191;
                    break;
                case 73:
                    minWeight = 144;
                    male1720Weight = 195;
                    male2127Weight = 200;
                    male2839Weight = 205;
                    male40Weight = 208;

                    female1720Weight = 189;
                    female2127Weight = 191;
                    female2839Weight = 194;
                    female40Weight = 197;
                    break;
                case 74:
                    minWeight = 148;
                    male1720Weight = 201;
                    male2127Weight = 206;
                    male2839Weight = 211;
                    male40Weight = 214;

                    female1720Weight = 194;
                    female2127Weight = 197;
                    female2839Weight = 199;
                    female40Weight = 202;
                    break;
                case 75:
                    minWeight = 152;
                    male1720Weight = 206;
                    male2127Weight = 212;
                    male2839Weight = 217;
                    male40Weight = 220;

                    female1720Weight = 200;
                    female2127Weight = 202;
                    female2839Weight = 204;
                    female40Weight = 208;
                    break;
                case 76:
                    minWeight = 156;
                    male1720Weight = 212;
                    male2127Weight = 217;
                    male2839Weight = 223;
                    male40Weight = 226;

                    female1720Weight = 205;
                    female2127Weight = 207;
                    female2839Weight = 210;
                    female40Weight = 213;
                    break;
                case 77:
                    minWeight = 160;
                    male1720Weight = 218;
                    male2127Weight = 223;
                    male2839Weight = 229;
                    male40Weight = 232;

                    female1720Weight = 210;
                    female2127Weight = 213;
                    female2839Weight = 215;
                    female40Weight = 219;
                    break;
                case 78:
                    minWeight = 164;
                    male1720Weight = 223;
                    male2127Weight = 229;
                    male2839Weight = 235;
                    male40Weight = 238;

                    female1720Weight = 216;
                    female2127Weight = 218;
                    female2839Weight = 221;
                    female40Weight = 225;
                    break;
                case 79:
                    minWeight = 168;
                    male1720Weight = 229;
                    male2127Weight = 235;
                    male2839Weight = 241;
                    male40Weight = 244;

                    female1720Weight = 221;
                    female2127Weight = 224;
                    female2839Weight = 227;
                    female40Weight = 230;
                    break;
                case 80:
                    minWeight = 173;
                    male1720Weight = 234;
                    male2127Weight = 240;
                    male2839Weight = 247;
                    male40Weight = 250;

                    female1720Weight = 227;
                    female2127Weight = 230;
                    female2839Weight = 233;
                    female40Weight = 236;
                    break;
                case 81:
                    // From 80 in upward the minimum grows by 6 lb per inch, e.g. 179 at 81 and 185
                    // at 82.
                    minWeight = 179;
                    male1720Weight = 240;
                    male2127Weight = 246;
                    male2839Weight = 253;
                    male40Weight = 256;

                    female1720Weight = 232;
                    female2127Weight = 235;
                    female2839Weight = 238;
                    female40Weight = 241;
                    break;
                case 82:
                    minWeight = 185;
                    male1720Weight = 246;
                    male2127Weight = 252;
                    male2839Weight = 259;
                    male40Weight = 262;

                    female1720Weight = 237;
                    female2127Weight = 240;
                    female2839Weight = 243;
                    female40Weight = 246;
                    break;
                case 83:
                    minWeight = 191;
                    male1720Weight = 252;
                    male2127Weight = 258;
                    male2839Weight = 265;
                    male40Weight = 268;

                    female1720Weight = 242;
                    female2127Weight = 245;
                    female2839Weight = 248;
                    female40Weight = 251;
                    break;
                case 84:
                    minWeight = 197;
                    male1720Weight = 258;
                    male2127Weight = 264;
                    male2839Weight = 271;
                    male40Weight = 274;

                    female1720Weight = 247;
                    female2127Weight = 250;
                    female2839Weight = 253;
                    female40Weight = 256;
                    break;
                case 85:
                    minWeight = 203;
                    male1720Weight = 264;
                    male2127Weight = 270;
                    male2839Weight = 277;
                    male40Weight = 280;

                    female1720Weight = 252;
                    female2127Weight = 255;
                    female2839Weight = 258;
                    female40Weight = 261;
                    break;
                case 86:
                    minWeight = 209;
                    male1720Weight = 270;
                    male2127Weight = 276;
                    male2839Weight = 283;
                    male40Weight = 286;

                    female1720Weight = 257;
                    female2127Weight = 260;
                    female2839Weight = 263;
                    female40Weight = 266;
                    break;
                case 87:
                    minWeight = 215;
                    male1720Weight = 276;
                    male2127Weight = 282;
                    male2839Weight = 289;
                    male40Weight = 292;

                    female1720Weight = 262;
                    female2127Weight = 265;
                    female2839Weight = 268;
                    female40Weight = 271;
                    break;
                case 88:
                    minWeight = 221;
                    male1720Weight = 282;
                    male2127Weight = 288;
                    male2839Weight = 295;
                    male40Weight = 298;

                    female1720Weight = 267;
                    female2127Weight = 270;
                    female2839Weight = 273;
                    female40Weight = 276;
                    break;
                case 89:
                    minWeight = 227;
                    male1720Weight = 288;
                    male2127Weight = 294;
                    male2839Weight = 301;
                    male40Weight = 304;

                    female1720Weight = 272;
                    female2127Weight = 275;
                    female2839Weight = 278;
                    female40Weight = 281;
                    break;
                case 90:
                    minWeight = 233;
                    male1720Weight = 294;
                    male2127Weight = 300;
                    male2839Weight = 307;
                    male40Weight = 310;

                    female1720Weight = 277;
                    female2127Weight = 280;
                    female2839Weight = 283;
                    female40Weight = 286;
                    break;
                case 91:
                    minWeight = 239;
                    male1720Weight = 300;
                    male2127Weight = 306;
                    male2839Weight = 313;
                    male40Weight = 316;

                    female1720Weight = 282;
                    female2127Weight = 285;
                    female2839Weight = 288;
                    female40Weight = 291;
                    break;
                case 92:
                    minWeight = 245;
                    male1720Weight = 306;
                    male2127Weight = 312;
                    male2839Weight = 319;
                    male40Weight = 322;

                    female1720Weight = 287;
                    female2127Weight = 290;
                    female2839Weight = 293;
                    female40Weight = 296;
                    break;
                case 93:
                    minWeight = 251;
                    male1720Weight = 312;
                    male2127Weight = 318;
                    male2839Weight = 325;
                    male40Weight = 328;

                    female1720Weight = 292;
                    female2127Weight = 295;
                    female2839Weight = 298;
                    female40Weight = 301;
                    break;
                case 94:
                    minWeight = 257;
                    male1720Weight = 318;
                    male2127Weight = 324;
                    male2839Weight = 331;
                    male40Weight = 334;

                    female1720Weight = 297;
                    female2127Weight = 300;
                    female2839Weight = 303;
                    female40Weight = 306;
                    break;
                case 95:
                    minWeight = 263;
                    male1720Weight = 324;
                    male2127Weight = 330;
                    male2839Weight = 337;
                    male40Weight = 340;

                    female1720Weight = 302;
                    female2127Weight = 305;
                    female2839Weight = 308;
                    female40Weight = 311;
                    break;
                case 96:
                    minWeight = 269;
                    male1720Weight = 330;
                    male2127Weight = 336;
                    male2839Weight = 343;
                    male40Weight = 346;

                    female1720Weight = 307;
                    female2127Weight = 310;
                    female2839Weight = 313;
                    female40Weight = 316;
                    break;
                case 97:
                    // 97 in is the last row, matching the height seek bar maximum of 97.0 in.
                    minWeight = 275;
                    male1720Weight = 336;
                    male2127Weight = 342;
                    male2839Weight = 349;
                    male40Weight = 352;

                    female1720Weight = 312;
                    female2127Weight = 315;
                    female2839Weight = 318;
                    female40Weight = 321;
                    break;
            } // End switch statement
        } // end if statement

    } // End setMinMaxWeight

    public void setAllowedWeight() {
        // Reads the gender and age fields rather than parameters; codes outside the table leave
        // allowedWeight as it was.
        if (genderFat == male) {
            if (ageGroupVarFat == group1720) {
                allowedWeight = male1720Weight;
            } // End if statement
            else if (ageGroupVarFat == group2127) {
                allowedWeight = male2127Weight;
            } // End if statement
            else if (ageGroupVarFat == group2839) {
                allowedWeight = male2839Weight;
            } // End if statement
            else if (ageGroupVarFat == group40) {
                allowedWeight = male40Weight;
            } // End if statement
        } // End if statement

        else if (genderFat == female) {
            if (ageGroupVarFat == group1720) {
                allowedWeight = female1720Weight;
            } // End if statement
            else if (ageGroupVarFat == group2127) {
                allowedWeight = female2127Weight;
            } // End if statement
            else if (ageGroupVarFat == group2839) {
                allowedWeight = female2839Weight;
            } // End if statement
            else if (ageGroupVarFat == group40) {
                allowedWeight = female40Weight;
            } // End if statement
        } // End if statement

    } // End setAllowedWeight

    public int getAllowedWeight() {
        // Refreshes allowedWeight before returning it.
        setAllowedWeight();
        return allowedWeight;

    } // End getAllowedWeight

    public void setWeightDifference(int gender, int ageGroupVar, int weight) {
        // Result sign: minimum minus weight when under, 0 within range, ceiling minus weight when
        // over. For the female code, 21-27, at 64 in (minimum 110, ceiling 147): 100 lb gives 10,
        // 147 lb gives 0, 150 lb gives -3.
        if (gender == male) {
            if (ageGroupVar == group1720) {
                if (weight < minWeight) {
                    weightDifference = minWeight - weight;
                } // End if statement
                else if (weight >= minWeight && weight <= male1720Weight) {
                    // A weight equal to the ceiling matches this branch first, so it counts as in
                    // range.
                    weightDifference = 0;
                } // End if statement
                else if (weight >= male1720Weight) {
                    weightDifference = male1720Weight - weight;
                } // End if statement
            } // End if statement
            else if (ageGroupVar == group2127) {
                if (weight < minWeight) {
                    weightDifference = minWeight - weight;
                } // End if statement
                else if (weight >= minWeight && weight <= male2127Weight) {
                    weightDifference = 0;
                } // End if statement
                else if (weight >= male2127Weight) {
                    weightDifference = male2127Weight - weight;
                } // End if statement
            } // End if statement
            else if (ageGroupVar == group2839) {
                if (weight < minWeight) {
                    weightDifference = minWeight - weight;
                } // End if statement
                else if (weight >= minWeight && weight <= male2839Weight) {
                    weightDifference = 0;
                } // End if statement
                else if (weight >= male2839Weight) {
                    weightDifference = male2839Weight - weight;
                } // End if statement
            } // End if statement
            else if (ageGroupVar == group40) {
                if (weight < minWeight) {
                    weightDifference = minWeight - weight;
                } // End if statement
                else if (weight >= minWeight && weight <= male40Weight) {
                    weightDifference = 0;
                } // End if statement
                else if (weight >= male40Weight) {
                    weightDifference = male40Weight - weight;
                } // End if statement
            } // End if statement
        } // End if statement

        else if (gender == female) {
            if (ageGroupVar == group1720) {
                if (weight < minWeight) {
                    weightDifference = minWeight - weight;
                } // End if statement
                else if (weight >= minWeight && weight <= female1720Weight) {
                    weightDifference = 0;
                } // End if statement
                else if (weight >= female1720Weight) {
                    weightDifference = female1720Weight - weight;
                } // End if statement
            } // End
            else if (ageGroupVar == group2127) {
                if (weight < minWeight) {
                    weightDifference = minWeight - weight;
                } // End if statement
                else if (weight >= minWeight && weight <= female2127Weight) {
                    weightDifference = 0;
                } // End if statement
                else if (weight >= female2127Weight) {
                    weightDifference = female2127Weight - weight;
                } // End if statement
            } // End
            else if (ageGroupVar == group2839) {
                if (weight < minWeight) {
                    weightDifference = minWeight - weight;
                } // End if statement
                else if (weight >= minWeight && weight <= female2839Weight) {
                    weightDifference = 0;
                } // End if statement
                else if (weight >= female2839Weight) {
                    weightDifference = female2839Weight - weight;
                } // End if statement
            } // End
            else if (ageGroupVar == group40) {
                if (weight < minWeight) {
                    weightDifference = minWeight - weight;
                } // End if statement
                else if (weight >= minWeight && weight <= female40Weight) {
                    weightDifference = 0;
                } // End if statement
                else if (weight >= female40Weight) {
                    weightDifference = female40Weight - weight;
                } // End if statement
            } // End
        } // End

    } // End setWeightDifference

    public int getWeightDifference() {
        // Recomputes from the current gender, age group and weight fields each time.
        setWeightDifference(genderFat, ageGroupVarFat, weight);
        return weightDifference;

    } // End getWeightDifference

    public String getWeightOverUnder() {
        // In range gives 0 lbs Over; over gives the excess with no space, e.g. 190 against 180
        // gives 10lbs Over; under gives e.g. 12lbs Under. Uses minWeight and allowedWeight as last
        // computed.
        if (weight == allowedWeight) {
            weightOverUnder = "0 lbs Over";
        } // End if statement
        else if (weight < allowedWeight && weight > minWeight) {
            weightOverUnder = "0 lbs Over";
        } // End else if

        else if (weight > allowedWeight) {
            weightOverUnder = (weight - allowedWeight) + "lbs Over";

        } // End else if
        else if (weight == minWeight) {
            weightOverUnder = "0 lbs Under";
        } // End else if

        else if (weight < minWeight) {
            weightOverUnder = (minWeight - weight) + "lbs Under";

        } // End else if

        return weightOverUnder;

    } // End getWeightOverUnder

    public void setCircumference(int gender, double mNeck, double mWaist, double mHips) {
        // The male code uses waist minus neck, e.g. 35 - 15 = 20 in; the female code adds hips,
        // e.g. 30 + 40 - 13 = 57 in. Other codes leave circumference unchanged.
        if (gender == male) {
            circumference = mWaist - mNeck;

        } // End
        else if (gender == female) {
            circumference = (mWaist + mHips) - mNeck;
        } // End

    } // End setCircumference

    public double getCircumference() {
        return circumference;

    } // End getCircumference

    public int calculate(double mCirc, double mHeight,
                         int gender) {
        // do calculation
        if (gender == male) {
            // Male example: 86.010 * log10(20) - 70.041 * log10(70) + 36.76 is about 111.90 -
            // 129.23 + 36.76 = 19.43, rounded to 19.
            preResult = (86.010 * Math.log10(mCirc))
                    - (70.041 * Math.log10(mHeight))
                    + 36.76;
            // Math.round returns a long, cast to int for the whole percent.
            result = (int) Math.round(preResult);
        } // end if
        else if (gender == female) {
            // Female example: 163.205 * log10(57) - 97.684 * log10(64) - 78.387 is about 286.57 -
            // 176.43 - 78.39 = 31.75, rounded to 32.
            preResult = (163.205 * Math.log10(mCirc))
                    - (97.684 * Math.log10(mHeight))
                    - 78.387;
            result = (int) Math.round(preResult);
        } // end if
        // For a gender code that is neither, result keeps its previous value.
        return result;
    } // end calculate method

    public long makeLong(double myDouble) {
        // Returns the raw IEEE 754 bit pattern rather than the numeric value, e.g. 1.0 gives
        // 0x3FF0000000000000.
        return Double.doubleToRawLongBits(myDouble);

    } // End makeLong

    public double makeDouble(String myString) {
        // Throws NumberFormatException on text that is not a number and NullPointerException on
        // null.
        return Double.parseDouble(myString);

    } // End makeDouble

    public double addHalf(double someNum) {
        // One half-inch step up.
        return someNum + .5;
    } // End addHalf

    public int addOne(int someNum) {
        return someNum + 1;
    } // End addOne

    public int makeInt(double mDouble) {
        // Converts inches to a half-inch step count, truncating toward zero, e.g. 12.5 gives 25
        // and 12.3 gives 24.
        return (int) (mDouble * 2);
    } // End makeInt

    public double minusHalf(double someNum) {
        // One half-inch step down.
        return someNum - .5;
    } // End minusHalf

    public int minusOne(int someNum) {
        return someNum - 1;
    } // End minusOne

    void makeToast(String message) {
        // Short toast in the fragment's context.
        Toast.makeText(getContext(),message, Toast.LENGTH_SHORT).show();
    }

    void complain(String message) {
        // Logs at error level and also shows the message in a dialog.
        Log.e(TAG, "**** Error: " + message);
        alert("Error: " + message);
    }

    void alert(String message) {
        // Dialog on the host activity with one OK button whose null listener just dismisses it.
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

    @Override
    public void onStart(){
        super.onStart();
        // Refreshes the purchase flags each time the fragment becomes visible.
        queryPurchasedItems();

    } // End onStart

    @Override
    public void onResume(){
        super.onResume();
        // Also refreshes when returning from another screen, e.g. after the purchase flow.
        queryPurchasedItems();
    } // End onResume

    @Override
    public void onDestroy() {
        // Releases the billing helper and sets it to null, which makes the billing callbacks and
        // onActivityResult return early.
        super.onDestroy();
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        } // End if statement
    } // End onDestroy

} // End Class
