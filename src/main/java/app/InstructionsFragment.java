/*
 * Shows the fitness-test instruction text in an expandable list and, alongside it, tracks three
 * in-app purchases through an IabHelper that also decides whether a banner ad is loaded or hidden.
 * onCreate creates the helper and starts its asynchronous setup, whose callback queries the owned
 * inventory. onStart and onResume repeat that query through a guard that skips it while setup is
 * unfinished or another helper call is running. The inventory and purchase callbacks set the
 * hasNoAds, hasLogs and hasThemes flags, which onViewCreated reads when deciding about the ad.
 * onDestroy disposes of the helper and sets it to null, and the purchase and consume callbacks
 * test for that null before acting.
 */
package app;

import activity.OnFragmentInteractionListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.helper.MyApplication;
import app.util.IabHelper;
import app.util.IabResult;
import app.util.Inventory;
import app.util.Purchase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.millsapp.armyfitnesscalculator.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Requires the host activity to implement OnFragmentInteractionListener; onAttach throws a
 * ClassCastException when it does not.
 */
public class InstructionsFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    /**
     * Last inventory delivered by a successful query; consumePurchases reads its purchases from
     * here, so it stays null until the first query succeeds.
     */
    Inventory myInventory;

    /**
     * Billing helper created in onCreate and set to null in onDestroy; the callbacks and
     * onActivityResult treat that null as the sign that the fragment has been torn down.
     */
    IabHelper mHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Found in the activity's view hierarchy during onViewCreated rather than in the view returned
     * by onCreateView.
     */
    ExpandableListView expListView;
    /**
     * Built in onViewCreated from listDataHeader and listDataChild, which prepareListData must
     * fill first.
     */
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    /**
     * Maps each header text to its child rows; the header string itself is the key, so two equal
     * headers would leave only the list put last.
     */
    HashMap<String, List<String>> listDataChild;
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private static final String TAG = "Instructions_Fragment";
    /**
     * Read from the "spinnerColor" argument in onCreate; when that key is absent, the field's
     * current value, still null at that point, is kept as the default.
     */
    String spinnerColor;
    /**
     * Host activity cast in onAttach and cleared in onDetach, so it is null whenever the fragment
     * is detached.
     */
    private OnFragmentInteractionListener mListener;
    // Google Ads
    AdView mAdView;

    /**
     * Product ids looked up in the inventory and compared with a finished purchase's SKU; each one
     * drives exactly one of the three flags below.
     */
    static final String SKU_ADS = "sku_apft.disableads";
    static final String SKU_LOGS = "sku_apft.logs";
    static final String SKU_THEMES = "sku_apft.themes";
    /**
     * Set by the inventory query or by a finished purchase; when true the ad view is hidden
     * instead of loaded.
     */
    public boolean hasNoAds;
    public boolean hasLogs;
    public boolean hasThemes;


    /**
     * The framework re-creates fragments through this no-argument constructor, so setup data
     * travels in newInstance's Bundle rather than in constructor parameters.
     */
    public InstructionsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @param param4 Parameter 4.
     * @return A new instance of fragment InstructionsFragment.
     */
    public static InstructionsFragment newInstance(String param1, String param2, String param3, String param4) {
        // Packs the four strings under ARG_PARAM1 to ARG_PARAM4 so onCreate can read them back,
        // including after the framework recreates the fragment from its saved arguments.
        InstructionsFragment fragment = new InstructionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips reading the parameters when no arguments Bundle was set, leaving all four fields
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
        }
        // The key is assembled before the helper is built because the helper takes it at
        // construction, ahead of setup.
        String base64EncodePublicKey = this.getPublicKey();
        // Created in onCreate, before the view exists, so the inventory query can start while the
        // layout is still being inflated.
        mHelper = new IabHelper(getActivity(), base64EncodePublicKey);
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            // Runs once setup completes; the failure branch only logs, and the inventory query
            // below is issued after it in both cases.
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // Oh no, there was a problem.
                    Log.d(TAG, "Problem setting up In-App Billing:" + result);
                }
                // Get an inventory of stuff we own.
                try {
                    // Queries owned items as soon as setup ends, so the flags can be set without
                    // waiting for onStart or onResume to retry.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    // An IabAsyncInProgressException means another helper call is running; it is
                    // printed and this query is dropped, leaving the flags as they were.
                    e.printStackTrace();
                }
            }
        });
        spinnerColor = getArguments().getString("spinnerColor", spinnerColor);
        // Kept in a field so onViewCreated can log its view event.
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // Both collections are rebuilt from scratch on every call, so running this again after the
        // view is recreated does not duplicate rows.
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        // Adding header data
        listDataHeader.add("Read at Beginning");
        // Headers are added in display order; their positions 0 to 7 are what the puts at the end
        // of this method use to pair each header with its child list.
        listDataHeader.add("Push-Up");
        listDataHeader.add("Sit-Up");
        listDataHeader.add("2-Mile Run");
        listDataHeader.add("2.5-Mile Walk");
        listDataHeader.add("6.2-Mile Stationary Bike");
        listDataHeader.add("6.2-Mile Bike");
        listDataHeader.add("800 Yard Swim");

        // Adding child data
        List<String> InstructionsPre = new ArrayList<>();
        // Child rows are plain strings; several carry <b> tags and embedded newlines, and the rows
        // of dashes act as visual separators between blocks.
        InstructionsPre.add("The following instructions are READ aloud to all Soldiers taking the APFT.");
        InstructionsPre.add("<b>YOU ARE ABOUT TO TAKE THE ARMY PHYSICAL FITNESS TEST, A TEST THAT\n" +
                "WILL MEASURE YOUR UPPER AND LOWER BODY MUSCULAR ENDURANCE. THE\n" +
                "RESULTS OF THIS TEST WILL GIVE YOU AND YOUR COMMANDERS AN\n" +
                "INDICATION OF YOUR STATE OF FITNESS AND WILL ACT AS A GUIDE IN\n" +
                "DETERMINING YOUR PHYSICAL TRAINING NEEDS. LISTEN CLOSELY TO THE\n" +
                "TEST INSTRUCTIONS, AND DO THE BEST YOU CAN ON EACH OF THE EVENTS.</b>");
        InstructionsPre.add("-----------------------");
        InstructionsPre.add("Read the below as needed.");
        InstructionsPre.add("<b>IN THE APPROPRIATE SPACES, PRINT IN INK THE PERSONAL INFORMATION\n" +
                "REQUIRED ON THE SCORECARD.</b>");
        InstructionsPre.add("<b>YOU ARE TO CARRY THIS CARD WITH YOU TO EACH EVENT. BEFORE YOU\n" +
                "BEGIN, HAND THE CARD TO THE SCORER. AFTER YOU COMPLETE THE EVENT,\n" +
                "THE SCORER WILL RECORD YOUR RAW SCORE, INITIAL THE CARD, AND\n" +
                "RETURN IT TO YOU.</b>");
        InstructionsPre.add("-----------------------");
        InstructionsPre.add("<b>EACH OF YOU WILL BE ASSIGNED TO A GROUP. STAY WITH YOUR TEST\n" +
                "GROUP FOR THE ENTIRE TEST. WHAT ARE YOUR QUESTIONS ABOUT THE TEST\n" +
                "AT THIS POINT?</b>");

        // Adding child data
        List<String> PushUp = new ArrayList<>();
        PushUp.add("The OIC, the NCOIC, or the event supervisor must read the following before beginning the\npush-up event.");
        PushUp.add("<b>THE PUSH-UP EVENT MEASURES THE ENDURANCE OF THE CHEST,\n" + "SHOULDER, AND TRICEPS MUSCLES. ON THE COMMAND, ‘GET SET’, ASSUME THE\n" + "FRONT-LEANING REST POSITION BY PLACING YOUR HANDS WHERE THEY ARE\n" + "COMFORTABLE FOR YOU. YOUR FEET MAY BE TOGETHER OR UP TO 12 INCHES\n" + "APART (MEASURED BETWEEN THE FEET). WHEN VIEWED FROM THE SIDE, YOUR\n" + "BODY SHOULD FORM A GENERALLY STRAIGHT LINE FROM YOUR SHOULDERS TO\n" + "YOUR ANKLES. ON THE COMMAND ‘GO’, BEGIN THE PUSH-UP BY BENDING YOUR\n" + "ELBOWS AND LOWERING YOUR ENTIRE BODY AS A SINGLE UNIT UNTIL YOUR\n" + "UPPER ARMS ARE AT LEAST PARALLEL TO THE GROUND. THEN, RETURN TO THE\n" + "STARTING POSITION BY RAISING YOUR ENTIRE BODY UNTIL YOUR ARMS ARE\n" + "FULLY EXTENDED. YOUR BODY MUST REMAIN RIGID IN A GENERALLY STRAIGHT\n" + "LINE AND MOVE AS A UNIT WHILE PERFORMING EACH REPETITION. AT THE END OF\n" + "EACH REPETITION, THE SCORER WILL STATE THE NUMBER OF REPETITIONS YOU\n" + "HAVE COMPLETED CORRECTLY. IF YOU FAIL TO KEEP YOUR BODY GENERALLY\n" + "STRAIGHT, TO LOWER YOUR WHOLE BODY UNTIL YOUR UPPER ARMS ARE AT\n" + "LEAST PARALLEL TO THE GROUND, OR TO EXTEND YOUR ARMS COMPLETELY,\n" + "THAT REPETITION WILL NOT COUNT, AND THE SCORER WILL REPEAT THE NUMBER\n" + "OF THE LAST CORRECTLY PERFORMED REPETITION.”\n" + "“IF YOU FAIL TO PERFORM THE FIRST 10 PUSH-UPS CORRECTLY, THE\n" + "SCORER WILL TELL YOU TO GO TO YOUR KNEES AND WILL EXPLAIN YOUR\n" + "DEFICIENCIES. YOU WILL THEN BE SENT TO THE END OF THE LINE TO BE\n" + "RETESTED. AFTER THE FIRST 10 PUSH-UPS HAVE BEEN PERFORMED AND\n" + "COUNTED, NO RESTARTS ARE ALLOWED. THE TEST WILL CONTINUE, AND ANY\n" + "INCORRECTLY PERFORMED PUSH-UPS WILL NOT BE COUNTED. AN ALTERED,\n" + "FRONT-LEANING REST POSITION IS THE ONLY AUTHORIZED REST POSITION. THAT\n" + "IS, YOU MAY SAG IN THE MIDDLE OR FLEX YOUR BACK. WHEN FLEXING YOUR\n" + "BACK, YOU MAY BEND YOUR KNEES, BUT NOT TO SUCH AN EXTENT THAT YOU ARE\n" + "SUPPORTING MOST OF YOUR BODY WEIGHT WITH YOUR LEGS. IF THIS OCCURS,\n" + "YOUR PERFORMANCE WILL BE TERMINATED. YOU MUST RETURN TO, AND PAUSE\n" + "IN, THE CORRECT STARTING POSITION BEFORE CONTINUING. IF YOU REST ON THE\n" + "GROUND OR RAISE EITHER HAND OR FOOT FROM THE GROUND, YOUR\n" + "PERFORMANCE WILL BE TERMINATED. YOU MAY REPOSITION YOUR HANDS\n" + "AND/OR FEET DURING THE EVENT AS LONG AS THEY REMAIN IN CONTACT WITH\n" + "THE GROUND AT ALL TIMES. CORRECT PERFORMANCE IS IMPORTANT. YOU WILL\n" + "HAVE TWO MINUTES IN WHICH TO DO AS MANY PUSH-UPS AS YOU CAN. WATCH\n" + "THIS DEMONSTRATION.</b>");
        PushUp.add("-----------------------");
        PushUp.add("<b>WHAT ARE YOUR QUESTIONS ABOUT THIS EVENT?</b>");
        PushUp.add("-----------------------");
        // Plain heading row without bold tags, introducing the checkpoint rows that follow it.
        PushUp.add("Push-up additional checkpoints");
        PushUp.add("Your chest may touch the ground during the push-up as long as the contact does not provide an\nadvantage. You cannot bounce off the ground.");
        PushUp.add("If a mat is used, your entire body must be on the mat. Sleeping mats are not authorized for use.");
        PushUp.add("Your feet will not be braced during the push-up event.");
        PushUp.add("You may do the push-up event on your fists.");
        PushUp.add("You may not cross your feet while doing the push-up event.");
        PushUp.add("You may not take any APFT event in bare feet.");
        PushUp.add("You should not wear glasses while performing the push-up event.");
        PushUp.add("-----------------------");


        // Adding child data
        List<String> SitUp = new ArrayList<>();
        SitUp.add("<b>THE SIT-UP EVENT MEASURES THE ENDURANCE OF THE ABDOMINAL AND\n" + "HIP-FLEXOR MUSCLES. ON THE COMMAND ‘GET SET’, ASSUME THE STARTING\n" + "POSITION BY LYING ON YOUR BACK WITH YOUR KNEES BENT AT A 90-DEGREE\n" + "ANGLE. YOUR FEET MAY BE TOGETHER OR UP TO 12 INCHES APART (MEASURED\n" + "BETWEEN THE FEET). ANOTHER PERSON WILL HOLD YOUR ANKLES WITH THE\n" + "HANDS ONLY. NO OTHER METHOD OF BRACING OR HOLDING THE FEET IS\n" + "AUTHORIZED. THE HEEL IS THE ONLY PART OF YOUR FOOT THAT MUST STAY IN\n" + "CONTACT WITH THE GROUND. YOUR FINGERS MUST BE INTERLOCKED BEHIND\n" + "YOUR HEAD AND THE BACKS OF YOUR HANDS MUST TOUCH THE GROUND. YOUR\n" + "ARMS AND ELBOWS NEED NOT TOUCH THE GROUND. ON THE COMMAND, ‘GO’,\n" + "BEGIN RAISING YOUR UPPER BODY FORWARD TO, OR BEYOND, THE VERTICAL\n" + "POSITION. THE VERTICAL POSITION MEANS THAT THE BASE OF YOUR NECK IS\n" + "ABOVE THE BASE OF YOUR SPINE. AFTER YOU HAVE REACHED OR SURPASSED\n" + "THE VERTICAL POSITION, LOWER YOUR BODY UNTIL THE BOTTOM OF YOUR\n" + "SHOULDER BLADES TOUCH THE GROUND. YOUR HEAD, HANDS, ARMS OR ELBOWS\n" + "DO NOT HAVE TO TOUCH THE GROUND. AT THE END OF EACH REPETITION, THE\n" + "SCORER WILL STATE THE NUMBER OF SIT-UPS YOU HAVE CORRECTLY\n" + "PERFORMED. A REPETITION WILL NOT COUNT IF YOU FAIL TO REACH THE\n" + "VERTICAL POSITION, FAIL TO KEEP YOUR FINGERS INTERLOCKED BEHIND YOUR\n" + "HEAD, ARCH OR BOW YOUR BACK AND RAISE YOUR BUTTOCKS OFF THE GROUND\n" + "TO RAISE YOUR UPPER BODY, OR LET YOUR KNEES EXCEED A 90-DEGREE ANGLE.\n" + "IF A REPETITION DOES NOT COUNT, THE SCORER WILL REPEAT THE NUMBER OF\n" + "YOUR LAST CORRECTLY PERFORMED SIT-UP. IF YOU FAIL TO PERFORM THE FIRST\n" + "10 SIT-UPS CORRECTLY, THE SCORER WILL TELL YOU TO ‘STOP’ AND WILL\n" + "EXPLAIN YOUR DEFICIENCIES. YOU WILL THEN BE SENT TO THE END OF THE LINE\n" + "TO BE RE-TESTED. AFTER THE FIRST 10 SIT-UPS HAVE BEEN PERFORMED AND\n" + "COUNTED, NO RESTARTS ARE ALLOWED. THE TEST WILL CONTINUE, AND ANY\n" + "INCORRECTLY PERFORMED SIT-UPS WILL NOT BE COUNTED. THE UP POSITION IS\n" + "THE ONLY AUTHORIZED REST POSITION.\n" + "“IF YOU STOP AND REST IN THE DOWN (STARTING) POSITION, THE EVENT\n" + "WILL BE TERMINATED. AS LONG AS YOU MAKE A CONTINUOUS PHYSICAL EFFORT\n" + "TO SIT UP, THE EVENT WILL NOT BE TERMINATED. YOU MAY NOT USE YOUR HANDS\n" + "OR ANY OTHER MEANS TO PULL OR PUSH YOURSELF UP TO THE UP (REST)\n" + "POSITION OR TO HOLD YOURSELF IN THE REST POSITION. IF YOU DO SO, YOUR\n" + "PERFORMANCE IN THE EVENT WILL BE TERMINATED. CORRECT PERFORMANCE IS\n" + "IMPORTANT. YOU WILL HAVE TWO MINUTES TO PERFORM AS MANY SIT-UPS AS\n" + "YOU CAN. WATCH THIS DEMONSTRATION.</b>");
        SitUp.add("-----------------------");
        SitUp.add("<b>WHAT ARE YOUR QUESTIONS ABOUT THIS EVENT?</b>");
        SitUp.add("-----------------------");
        SitUp.add("Sit-up additional checkpoints");
        SitUp.add("During the sit-up event, the scorer kneels or sits 3 feet from the Soldier’s left or right hip. The scorer’s\nhead should be even with the Soldier’s shoulder when he is in the vertical (up) position (refer to Figure A-4).\nAdditional checkpoints to explain and demonstrate for the sit-up event are as follows:");
        SitUp.add("If a mat is used, your entire body must be on the mat. Sleeping mats are not authorized for use.");
        SitUp.add("You may not swing your arms or use your hands to pull yourself up or push off the ground to\nobtain the up position. If this occurs your performance in the event will be terminated.");
        SitUp.add("You may wiggle to obtain the up position, but while in the up position, you may not use your\nelbows or any part of the arms to lock on to or brace against the legs. Your elbows can go either\ninside or outside the knees, but may not be used to hold yourself in the up position. If this occurs\nyour performance in the event will be terminated.");
        SitUp.add("During your performance of the sit-up, your fingers must be interlocked behind your head. As\nlong as any of your fingers are overlapping to any degree, they are considered to be interlocked\n(Figure A-5). If they do not remain interlocked, that repetition will not count and the scorer will\nrepeat the number of the last correct repetition performed.");
        SitUp.add("Both heels must stay in contact with the ground (Figure A-5). If either foot breaks contact with\nthe ground during a repetition, that repetition will not count and the scorer will repeat the number\nof the last correct repetition performed.");
        SitUp.add("-----------------------");


        // Adding child data
        List<String> TwoMileRun = new ArrayList<>();
        TwoMileRun.add("<b>THE 2-MILE RUN MEASURES YOUR AEROBIC FITNESS AND ENDURANCE OF\n" + "THE LEG MUSCLES. YOU MUST COMPLETE THE RUN WITHOUT ANY PHYSICAL\n" + "HELP. AT THE START, ALL SOLDIERS WILL LINE UP BEHIND THE STARTING\n" + "LINE. ON THE COMMAND ‘GO’, THE CLOCK WILL START. YOU WILL BEGIN\n" + "RUNNING AT YOUR OWN PACE. TO RUN THE REQUIRED TWO MILES, YOU MUST\n" + "COMPLETE THE REQUIRED 2-MILE DISTANCE (DESCRIBE THE NUMBER OF\n" + "LAPS, START AND FINISH POINTS, AND COURSE LAYOUT). YOU ARE BEING\n" + "TESTED ON YOUR ABILITY TO COMPLETE THE TWO-MILE COURSE IN THE\n" + "SHORTEST TIME POSSIBLE. ALTHOUGH WALKING IS AUTHORIZED, IT IS\n" + "STRONGLY DISCOURAGED. IF YOU ARE PHYSICALLY HELPED IN ANY WAY (FOR\n" + "EXAMPLE, PULLED, PUSHED, PICKED UP AND/OR CARRIED), OR LEAVE THE\n" + "DESIGNATED RUNNING COURSE FOR ANY REASON, THE EVENT WILL BE\n" + "TERMINATED. IT IS LEGAL TO PACE A SOLDIER DURING THE TWO-MILE RUN AS\n" + "LONG AS THERE IS NO PHYSICAL CONTACT WITH THE PACED SOLDIER AND IT\n" + "DOES NOT PHYSICALLY HINDER OTHER SOLDIERS TAKING THE TEST. THE\n" + "PRACTICE OF RUNNING AHEAD OF, ALONG SIDE OF, OR BEHIND THE TESTED\n" + "SOLDIER WHILE SERVING AS A PACER IS PERMITTED. CHEERING OR CALLING\n" + "OUT THE ELAPSED TIME IS ALSO PERMITTED. THE NUMBER ON YOUR CHEST IS\n" + "FOR IDENTIFICATION. YOU MUST MAKE SURE IT IS VISIBLE AT ALL TIMES. TURN\n" + "IN YOUR NUMBER WHEN YOU FINISH THE RUN AND GO TO THE AREA\n" + "DESIGNATED FOR RECOVERY. DO NOT STAY NEAR THE SCORERS OR THE\n" + "FINISH LINE AS THIS MAY INTERFERE WITH TESTING.</b>");
        TwoMileRun.add("-----------------------");
        TwoMileRun.add("<b>WHAT ARE YOUR QUESTIONS ABOUT THIS EVENT?</b>");
        TwoMileRun.add("-----------------------");


        // Adding child data
        List<String> TwoAndFiveMileWalk = new ArrayList<>();
        TwoAndFiveMileWalk.add("<b>THE 2.5-MILE WALK MEASURES CARDIO RESPIRATORY FITNESS AND\nLEG-MUSCLE ENDURANCE. ON THE COMMAND, ‘GO,’ THE CLOCK WILL START,\nAND YOU WILL BEGIN WALKING AT YOUR OWN PACE. YOU MUST COMPLETE\n(DESCRIBE THE NUMBER OF LAPS, START AND FINISH POINTS, AND COURSE\nLAYOUT). ONE FOOT MUST BE IN CONTACT WITH THE GROUND AT ALL TIMES.\nIF YOU BREAK INTO A RUNNING STRIDE AT ANY TIME OR HAVE BOTH FEET OFF\nTHE GROUND AT THE SAME TIME, YOUR PERFORMANCE IN THE EVENT WILL BE\nTERMINATED. YOU WILL BE SCORED ON YOUR ABILITY TO COMPLETE THE\n2.5-MILE COURSE IN A TIME EQUAL TO OR LESS THAN THAT LISTED FOR YOUR\nAGE AND GENDER.</b>");
        TwoAndFiveMileWalk.add("-----------------------");
        TwoAndFiveMileWalk.add("<b>WHAT ARE YOUR QUESTIONS ABOUT THIS EVENT?</b>");
        TwoAndFiveMileWalk.add("-----------------------");


        // Adding child data
        List<String> SixPointTwoMileCycleErgometer = new ArrayList<>();
        SixPointTwoMileCycleErgometer.add("<b>THE 6.2-MILE STATIONARY-CYCLE ERGOMETER EVENT MEASURES YOUR\n" + "CARDIO-RESPIRATORY FITNESS AND LEG MUSCLE ENDURANCE. THE\n" + "ERGOMETER'S RESISTANCE MUST BE SET AT TWO KILOPOUNDS\n" + "(20 NEWTONS). ON THE COMMAND, 'GO', THE CLOCK WILL START, AND YOU\n" + "WILL BEGIN PEDALING AT YOUR OWN PACE WHILE MAINTAINING THE\n" + "RESISTANCE INDICATOR AT TWO KILOPOUNDS. YOU WILL BE SCORED ON\n" + "YOUR ABILITY TO COMPLETE 6.2 MILES (10 KILOMETERS), AS SHOWN ON THE\n" + "ODOMETER IN A TIME EQUAL TO OR LESS THAN THAT LISTED FOR YOUR AGE\n" + "AND GENDER.</b>");
        SixPointTwoMileCycleErgometer.add("-----------------------");
        SixPointTwoMileCycleErgometer.add("<b>WHAT ARE YOUR QUESTIONS ABOUT THIS EVENT?</b>");
        SixPointTwoMileCycleErgometer.add("-----------------------");


        // Adding child data
        List<String> SixPointTwoBike = new ArrayList<>();
        SixPointTwoBike.add("<b>THE 6.2-MILE BICYCLE TEST MEASURES CARDIO RESPIRATORY\n" + "FITNESS AND LEG MUSCLES ENDURANCE. YOU MUST COMPLETE THE\n" + "6.2-MILES WITHOUT ANY PHYSICAL HELP FROM OTHERS. YOU MUST KEEP\n" + "YOUR BICYCLE IN ONE GEAR OF YOUR CHOOSING FOR THE ENTIRE TEST.\n" + "CHANGING GEARS IS NOT PERMITTED AND WILL RESULT IN\n" + "DISQUALIFICATION. TO BEGIN, YOU WILL LINE UP BEHIND THE STARTING LINE.\n" + "ON THE COMMAND, ‘GO,’ THE CLOCK WILL START, AND YOU WILL BEGIN\n" + "PEDALING AT YOUR OWN PACE. TO COMPLETE THE REQUIRED DISTANCE OF\n" + "6.2-MILES, YOU MUST COMPLETE (DESCRIBE THE NUMBER OF LAPS, START\n" + "AND FINISH POINTS, AND COURSE LAYOUT). YOU WILL BE SCORED ON YOUR\n" + "ABILITY TO COMPLETE THE DISTANCE OF 6.2-MILES (10 KILOMETERS) IN A\n" + "TIME EQUAL TO OR LESS THAN THAT LISTED FOR YOUR AGE AND GENDER. IF\n" + "YOU LEAVE THE DESIGNATED COURSE FOR ANY REASON, YOU WILL BE\n" + "DISQUALIFIED.</b>");
        SixPointTwoBike.add("-----------------------");
        SixPointTwoBike.add("<b>WHAT ARE YOUR QUESTIONS ABOUT THIS EVENT?</b>");
        SixPointTwoBike.add("-----------------------");


        // Adding child data
        List<String> EightHundredYardSwim = new ArrayList<>();
        EightHundredYardSwim.add("<b>THE 800-YARD SWIM MEASURES YOUR LEVEL OF AEROBIC FITNESS.\n" + "YOU WILL BEGIN IN THE WATER; NO DIVING IS ALLOWED. AT THE START, YOUR\n" + "BODY MUST BE IN CONTACT WITH THE WALL OF THE POOL. ON THE COMMAND\n" + "‘GO’, THE CLOCK WILL START. YOU SHOULD THEN BEGIN SWIMMING AT YOUR\n" + "OWN PACE, USING ANY STROKE OR COMBINATION OF STROKES YOU WISH.\n" + "YOU MUST SWIM (STATE THE NUMBER) LAPS TO COMPLETE THIS DISTANCE.\n" + "YOU MUST TOUCH THE WALL OF THE POOL AT EACH END OF THE POOL AS\n" + "YOU TURN. ANY TYPE OF TURN IS AUTHORIZED. YOU WILL BE SCORED ON\n" + "YOUR ABILITY TO COMPLETE THE SWIM IN A TIME EQUAL TO, OR LESS THAN,\n" + "THAT LISTED FOR YOUR AGE AND GENDER. WALKING ON THE BOTTOM TO\n" + "RECUPERATE IS AUTHORIZED. SWIMMING GOGGLES ARE PERMITTED, BUT NO\n" + "OTHER EQUIPMENT IS AUTHORIZED.</b>");
        EightHundredYardSwim.add("-----------------------");
        EightHundredYardSwim.add("<b>WHAT ARE YOUR QUESTIONS ABOUT THIS EVENT?</b>");
        EightHundredYardSwim.add("-----------------------");

        // Pairs header and list by index, so the add order above must match: for example get(3)
        // returns "2-Mile Run" and receives the TwoMileRun list. Reordering headers without
        // reordering these puts would attach the wrong text to a group.
        listDataChild.put(listDataHeader.get(0), InstructionsPre); // Header, Child data
        listDataChild.put(listDataHeader.get(1), PushUp); // Header, Child data
        listDataChild.put(listDataHeader.get(2), SitUp);
        listDataChild.put(listDataHeader.get(3), TwoMileRun);
        listDataChild.put(listDataHeader.get(4), TwoAndFiveMileWalk);
        listDataChild.put(listDataHeader.get(5), SixPointTwoMileCycleErgometer);
        listDataChild.put(listDataHeader.get(6), SixPointTwoBike);
        listDataChild.put(listDataHeader.get(7), EightHundredYardSwim);

    }

    /**
     * Re-queries owned items each time onStart or onResume runs.
     */
    private void queryPurchasedItems() {
        // Check if mHelper is setup before using it.
        if (!mHelper.isSetupDone() || mHelper.isAsyncInProgress()) {
            // Returns without querying when setup has not finished or another asynchronous helper
            // call is running. If onStart arrives before setup ends, it stops here and the setup
            // callback issues the query instead; if onResume follows while onStart's query is
            // still running, that second call also stops here.
            return;
        }
        try {
            // The answer arrives later in mGotInventoryListener, not as a return value.
            mHelper.queryInventoryAsync(mGotInventoryListener);

        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the key by concatenating six string resources in the order part1 to part6;
     * getResources needs the fragment to be attached, which holds in onCreate where this is
     * called.
     */
    public String getPublicKey() {
        return this.getResources().getString(R.string.myIIabKey_part1)
                + this.getResources().getString(R.string.myIIabKey_part2)
                + this.getResources().getString(R.string.myIIabKey_part3)
                + this.getResources().getString(R.string.myIIabKey_part4)
                + this.getResources().getString(R.string.myIIabKey_part5)
                + this.getResources().getString(R.string.myIIabKey_part6);
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // On success stores the inventory and derives each flag as true only when a purchase
        // exists for that SKU and verifyDeveloperPayload accepts it. Example: if only the ads SKU
        // is owned, hasNoAds becomes true while hasLogs and hasThemes become false.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // A failed query leaves the previous inventory and all three flags untouched.
            if (result.isFailure()) {
                // nothing to do on failure
                } else {
                // which upgrades does the user own?
                myInventory = inventory;
                // A null purchase, tested in the lines below, counts as not owned.
                Purchase adsPurchase = inventory.getPurchase(SKU_ADS);
                Purchase logsPurchase = inventory.getPurchase(SKU_LOGS);
                Purchase themePurchase = inventory.getPurchase(SKU_THEMES);
                hasNoAds = (adsPurchase != null && verifyDeveloperPayload(adsPurchase));
                hasLogs = (logsPurchase != null && verifyDeveloperPayload(logsPurchase));
                hasThemes = (themePurchase != null && verifyDeveloperPayload(themePurchase));

                // Debug log lines, one per flag, reporting the outcome of this query.
                Log.d(TAG, "User has " + (hasNoAds ? "REMOVED ADS" : "NOT REMOVED ADS"));
                Log.d(TAG, "User has " + (hasLogs ? "Enabled Logs" : "NOT Enabled Logs"));
                Log.d(TAG, "User has " + (hasThemes ? "Enabled Themes" : "NOT Enabled Themes"));
                // update the UI
                Log.d(TAG, "Initial inventory query finished; enabling main UI.");
                // Only hides the ad; a false result never makes a hidden ad visible again. mAdView
                // is the view looked up in onViewCreated.
                if (hasNoAds) {
                    mAdView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The developer payload is read but not checked; every purchase is accepted.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Receives the outcome of the flow started by makePurchase; a failure or a rejected
        // payload shows a short toast and returns before any flag changes.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            // A null helper means onDestroy has already run, so the result is ignored.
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
            // Compares the SKU against the three product ids in turn; a SKU matching none is
            // logged as successful but sets no flag and shows no dialog.
            if (purchase.getSku().equals(SKU_ADS)) {
                // bought the ad removal
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                // Each matching branch shows the same thanks dialog before setting its own flag.
                alert("Thank you for your purchase!");
                hasNoAds = true;
                // Hides the ad at once instead of waiting for the next inventory query to report
                // the purchase.
                mAdView.setVisibility(View.GONE);
            } else if (purchase.getSku().equals(SKU_LOGS)) {
                // bought the logs upgrade
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasLogs = true;
            } else if (purchase.getSku().equals(SKU_THEMES)) {
                // bought the themes upgrade
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasThemes = true;
            }
        }
    };

    /**
     * Forwards the Uri to the host activity only while attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"Destroying helper.");
        if (mHelper != null) {
            // Lets any running helper operation finish before it is released; nulling the field
            // afterwards is what the callbacks and onActivityResult check for.
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }

    /**
     * Inflates without attaching to the container (false) because the framework adds the returned
     * view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_instructions, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (mHelper == null) return;
        // Gives the helper the activity result so it can process the reply of a purchase flow it
        // launched; when the helper is gone the method returns before reaching super.
        mHelper.handleActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult handled by IABUtil.");
        // super runs after the helper, so the fragment's default result handling still takes
        // place.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails for a host without the interface; the rethrown exception includes the
            // context's text so the message identifies which host is missing it.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the fragment keeps no reference to an activity it has left.
        mListener = null;
    }

    /*
     * Called once the fragment's view has been created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reports the screen to the application's tracker once per view creation.
        MyApplication.getInstance().trackScreenView("Instructions");

        // Load the ad unless the user removed ads.
        mAdView = getActivity().findViewById(R.id.adView);
        // Uses the flags as they stand now: if the inventory query has not yet returned, hasNoAds
        // is still false and an ad loads, and the inventory callback hides it afterwards when ads
        // were removed.
        if (!hasNoAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Builds a default request with no extra options and loads it into the activity's ad
            // view.
            mAdView.loadAd(adRequest);
        }
        else if (hasNoAds) {
            mAdView.setVisibility(View.GONE);
        }

        // Logs a VIEW_ITEM analytics event with a fixed item id and name each time the view is
        // created.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "Instructions");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Opened Instructions Fragment");
        // Event and parameter names come from FirebaseAnalytics constants, so they follow the
        // standard event schema.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        // get the listview
        expListView = getActivity().findViewById(R.id.lvExp);
        // preparing list data
        prepareListData();
        // The lists must be prepared before this line because the adapter receives them directly.
        listAdapter = new ExpandableListAdapter(getContext(), listDataHeader, listDataChild);
        // setting list adapter
        expListView.setAdapter(listAdapter);
        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false lets the list perform its default expand or collapse on a group
                // click; returning true would consume the click.
                return false;
            }
        });
        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Empty; expanding a group needs no extra handling.
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        // Listview Group collapsed listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning false marks child clicks as unhandled, so tapping a row triggers no
                // action.
                return false;
            }
        });
    }

    /**
     * Starts a purchase of the given SKU with request code 10001 and an empty developer payload;
     * the outcome goes to mPurchaseFinishedListener.
     */
    public void makePurchase(String item) {
        try {
            mHelper.launchPurchaseFlow(getActivity(),
                    item,
                    10001,
                    mPurchaseFinishedListener,
                    "");
        } catch (IabHelper.IabAsyncInProgressException e) {
            // If another helper operation is running, the purchase is not started and the user
            // sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Short toast built from the fragment's context, used for purchase and consume errors.
     */
    void makeToast(String message){
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Logs at error level with a marker prefix, then shows the same text in a dialog through
     * alert.
     */
    void complain(String message) {
        Log.e(TAG, "**** Error: " + message);
        alert("Error: " + message);
    }
    /**
     * Dialog with a single neutral OK button whose null listener just dismisses it; it needs
     * getActivity() to be non-null, so it must run while the fragment is attached.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }


    /**
     * Issues three separate consume calls, one per SKU, with purchases read from the last stored
     * inventory; each has its own catch, so an in-progress error on one call does not skip the
     * attempts for the others.
     */
    public void consumePurchases(){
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
     * Receives each consume outcome, so one consumePurchases call can produce up to three dialogs
     * or toasts.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;
            // Success shows a dialog; failure shows a short toast that includes the result.
            if (result.isSuccess()) {
                alert("You used up the purchase!");
            } else {
                makeToast("Error while consuming: " + result);
            }
            // Logged after either branch, marking the end of one consume.
            Log.d(TAG, "End consumption flow.");
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Runs whenever the fragment leaves the foreground; loadData in onResume is its
        // counterpart.
        saveData();
    }

    @Override
    public void onStart() {
        // onStart runs before onResume on every return to the foreground.
        super.onStart();
        // Together with the call in onResume, this refreshes the flags each time the fragment
        // becomes visible; the guard in queryPurchasedItems keeps the two calls from overlapping.
        queryPurchasedItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the inventory query, so any restored data is in place first.
        loadData();
        queryPurchasedItems();
    }

    /**
     * Called from onPause; paired with loadData, which onResume calls.
     */
    private void saveData(){

    }

    private void loadData(){

    }

}
