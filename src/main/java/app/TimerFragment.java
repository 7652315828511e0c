/*
 * A stopwatch with eight lap slots and a fixed two-minute countdown, combined with in-app billing
 * that decides whether the host activity's banner ad is shown. Billing setup starts in onCreate,
 * and an inventory query runs once setup finishes and again on each onStart and onResume; its
 * result sets the hasNoAds, hasLogs and hasThemes flags. A successful purchase also sets those
 * flags, through the purchase listener. onViewCreated looks up every view from the host activity,
 * wires the buttons and loads the ad unless hasNoAds is already set. The stopwatch repaints by
 * reposting a Runnable on a main-thread Handler every 100 ms, and onDestroy stops that loop,
 * cancels the countdown and disposes the billing helper.
 */
package app;

import activity.OnFragmentInteractionListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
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

public class TimerFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String TAG = "Timer_Fragment";
    Inventory myInventory = null;
    static final String SKU_ADS = "sku_apft.disableads";
    static final String SKU_LOGS = "sku_apft.logs";
    static final String SKU_THEMES = "sku_apft.themes";
    /**
     * If the query fails, nothing changes and the flags keep their earlier values. If it succeeds,
     * the inventory is kept for consumePurchases and each flag is recomputed from whether its SKU
     * has a purchase record. The listener can hide the ad but never makes it visible again, and it
     * relies on mAdView having been looked up in onViewCreated.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (!result.isFailure()) {
                // does the user have the premium upgrade?
                myInventory = inventory;
                Purchase disableAds = inventory.getPurchase(SKU_ADS);
                Purchase premiumLogs = inventory.getPurchase(SKU_LOGS);
                Purchase premiumThemes = inventory.getPurchase(SKU_THEMES);
                // A flag is true only when the inventory holds a purchase for that SKU and
                // verifyDeveloperPayload accepts it.
                hasNoAds = (disableAds != null && verifyDeveloperPayload(disableAds));
                hasLogs = (premiumLogs != null && verifyDeveloperPayload(premiumLogs));
                hasThemes = (premiumThemes != null && verifyDeveloperPayload(premiumThemes));
                Log.d(TAG, "User has " + (hasNoAds ? "REMOVED ADS" : "NOT REMOVED ADS"));
                Log.d(TAG, "User has " + (hasLogs ? "Enabled Logs" : "NOT Enabled Logs"));
                Log.d(TAG, "User has " + (hasThemes ? "Enabled Themes" : "NOT Enabled Themes"));

                // update UI accordingly
                Log.d(TAG, "Initial inventory query finished; enabling main UI.");
                if(hasNoAds) {
                    mAdView.setVisibility(View.GONE);
                }
            }
        }
    };
    // The helper object
    IabHelper mHelper;
    public boolean hasNoAds;
    public boolean hasLogs;
    public boolean hasThemes;
    /**
     * The checks run in a fixed order: a disposed helper, then a failed result, then payload
     * verification, and each stops the flow before any flag changes. Only the ads SKU also hides
     * the banner at once. The logs and themes SKUs just set their flags, and any other SKU only
     * logs success.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + info);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                makeToast("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(info)) {
                makeToast("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");
            if (info.getSku().equals(SKU_ADS)) {
                // bought the premium upgrade!
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasNoAds = true;
                mAdView.setVisibility(View.GONE);
            }
            else if (info.getSku().equals(SKU_LOGS)) {
                // bought the premium upgrade!
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasLogs = true;
            }
            else if (info.getSku().equals(SKU_THEMES)) {
                // bought the premium upgrade!
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasThemes = true;
            }
        }
    };
    /**
     * Reports the outcome only. The three flags stay as they are until the next inventory query
     * recomputes them.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isSuccess()) {
                alert("You used up the purchase!");
            }
            else {
                makeToast("Error while consuming: " + result);
            }

            Log.d(TAG, "End consumption flow.");
        }
    };
    /**
     * The elapsed stopwatch time saved at the moment of pause; Continue uses it to rebuild
     * startTime.
     */
    long timePast;
    /**
     * Rewritten by timerRunnable on every tick, so it holds the elapsed time as of the last
     * repaint.
     */
    long elapsedMillis;
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    TextView timeValue;
    Button startStopButton;
    Button resetButton;
    Button addLap;
    TextView cdTimer;
    Button CDStart;
    Button CDCancel;
    TextView lapOne, lapTwo, lapThree, lapFour, lapFive, lapSix, lapSeven, lapEight;
    long startTime = 0;
    /**
     * Names the last lap slot filled, with "lap0" meaning none. Each lap press advances it from
     * lap0 through lap8, and Reset sets it back to lap0.
     */
    String lastFilled = "lap0";
    Handler timerHandler = new Handler();
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Derives the display from wall-clock time minus startTime, not by counting ticks, so a late
     * tick does not make the time drift. For example, elapsedMillis 75300 gives tenths 753 % 10 =
     * 3, seconds 75, minutes 1 and seconds 15, which shows as "01:15.3".
     */
    public Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            elapsedMillis = System.currentTimeMillis() - startTime;

            // tenths of a second
            int millis = (int) (elapsedMillis / 100);
            millis %= 10;
            int seconds = (int) elapsedMillis / 1000;
            int minutes = seconds / 60;
            seconds = seconds % 60;

            timeValue.setText(String.format("%02d", minutes) + ":"
                    + String.format("%02d", seconds) + "."
                    + String.format("%01d", millis));

            // Rescheduling itself keeps the loop running until a removeCallbacks call from Pause,
            // Reset or onDestroy.
            timerHandler.postDelayed(this, 100);
        }
    };
    private OnFragmentInteractionListener mListener;
    /**
     * A single two-minute countdown that ticks once a second, reused by the start and cancel
     * buttons. For example, l = 95000 gives minutes 95000/1000/60 = 1 and seconds 95 % 60 = 35,
     * which shows as "1:35".
     */
    CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long l) {
            int minutes = (int)l/1000/60;
            long seconds = l/1000 % 60;
            cdTimer.setText(minutes + ":" + String.format("%02d", seconds));
        }

        @Override
        public void onFinish() {
            cdTimer.setText("Stop!");
        }
    };
    View.OnClickListener cdStartListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // CountDownTimer.start() begins again from the full two minutes, so pressing start
            // while the countdown runs restarts it.
            countDownTimer.start();
        }
    };

    /**
     * The four strings go into the arguments Bundle so they survive fragment recreation; onCreate
     * reads them back under the same keys.
     */
    public static TimerFragment newInstance(String param1, String param2, String param3, String param4) {
        TimerFragment fragment = new TimerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    public TimerFragment() {
        // Required empty public constructor
    }
    String spinnerColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
        }
        // The billing key is put together from six string resources by getPublicKey.
        String base64EncodedPublicKey = getPublicKey();
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

        // Setup runs asynchronously. The inventory query is attempted even when setup reports
        // failure, which is only logged.
        mHelper.startSetup(new
                                   IabHelper.OnIabSetupFinishedListener() {
                                       @Override
                                       public void onIabSetupFinished(IabResult result) {
                                           if (!result.isSuccess()) {
                                               Log.d(TAG, "Problem setting up In-App Billing:" + result);
                                           }
                                           try {
                                               mHelper.queryInventoryAsync(mGotInventoryListener);
                                           } catch (IabHelper.IabAsyncInProgressException e) {
                                               e.printStackTrace();
                                           }
                                       }
                                   });

        // If the key is absent, the current field value is kept as the default, which is null on a
        // fresh instance.
        spinnerColor = getArguments().getString("spinnerColor", spinnerColor);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

    }
    /**
     * Queries only when setup has finished and no other async billing operation is running, which
     * avoids the in-progress exception. Because onStart and onResume both call it, the second call
     * is skipped while the first query is still pending.
     */
    private void queryPurchasedItems() {
        if (mHelper.isSetupDone() && !mHelper.isAsyncInProgress()) {
            try {
                mHelper.queryInventoryAsync(mGotInventoryListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The six parts are concatenated in a fixed order, so changing the order changes the key.
     */
    public String getPublicKey() {
        String myKey = getResources().getString(R.string.myIIabKey_part1);
        myKey += getResources().getString(R.string.myIIabKey_part2);
        myKey += getResources().getString(R.string.myIIabKey_part3);
        myKey += getResources().getString(R.string.myIIabKey_part4);
        myKey += getResources().getString(R.string.myIIabKey_part5);
        myKey += getResources().getString(R.string.myIIabKey_part6);
        return myKey;
    }
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        return true;
    }
    /**
     * Each SKU is consumed in its own try block, so an in-progress exception on one does not skip
     * the calls for the others. Relies on myInventory, which only a successful inventory query
     * sets.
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
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_timer, container, false);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper is null after onDestroy, so a late result is ignored.
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        mHelper.handleActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult handled by IABUtil.");
        // The super call comes after the helper has seen the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentInteractionListener. Otherwise attaching
            // fails with a ClassCastException that names the context.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    AdView mAdView;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyApplication.getInstance().trackScreenView("Timers");
        // The ad view belongs to the activity layout, not to this fragment's inflated view, so
        // every fragment sharing that activity shares it.
        mAdView = getActivity().findViewById(R.id.adView);
        // hasNoAds here reflects only billing results already delivered. A query that finishes
        // later can still hide the ad through the inventory listener.
        if(!hasNoAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        else if (hasNoAds) {
            mAdView.setVisibility(View.GONE);
        }



        timeValue = getActivity().findViewById(R.id.timeValue);

        lapOne = getActivity().findViewById(R.id.lap1);
        lapTwo = getActivity().findViewById(R.id.lap2);
        lapThree = getActivity().findViewById(R.id.lap3);
        lapFour = getActivity().findViewById(R.id.lap4);
        lapFive = getActivity().findViewById(R.id.lap5);
        lapSix = getActivity().findViewById(R.id.lap6);
        lapSeven = getActivity().findViewById(R.id.lap7);
        lapEight = getActivity().findViewById(R.id.lap8);

        startStopButton = getActivity().findViewById(R.id.btnStartStop);
        addLap = getActivity().findViewById(R.id.btnLap);
        resetButton = getActivity().findViewById(R.id.btnReset);
        startStopButton.setText("Start");


        cdTimer = getActivity().findViewById(R.id.cdTimer);
        CDStart = getActivity().findViewById(R.id.btnCDStart);
        CDCancel = getActivity().findViewById(R.id.btnCDCancel);

        CDStart.setOnClickListener(cdStartListener);
        CDCancel.setOnClickListener(cdCancelListener);
        // Cycles through three labels: Start, then Pause, then Continue, then back to Pause. For
        // example, pausing at 12000 ms and pressing Continue at time T sets startTime to T -
        // 12000, so the next tick shows "00:12.0".
        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button b = (Button)view;
                startStopButton = b;
                if(b.getText()=="Start") {
                    startTime = System.currentTimeMillis();
                    // A zero delay paints the first frame on the next pass of the message queue
                    // rather than waiting 100 ms.
                    timerHandler.postDelayed(timerRunnable, 0);
                    b.setText("Pause");
                }

                else if (b.getText()=="Pause") {
                    timePast = elapsedMillis;
                    timerHandler.removeCallbacks(timerRunnable);
                    b.setText("Continue");
                }

                else if (b.getText()=="Continue") {
                    startTime = System.currentTimeMillis() - timePast;
                    timerHandler.postDelayed(timerRunnable, 0);
                    b.setText("Pause");
                }
            }
        });
        // Stops the repaint loop, zeroes the display and all eight lap slots, and rewinds
        // lastFilled. The countdown timer is not affected.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerHandler.removeCallbacks(timerRunnable);
                // Setting the label back to Start makes the next press take the fresh-start
                // branch, which recomputes startTime from now.
                startStopButton.setText("Start");
                timeValue.setText("00:00.0");
                lapOne.setText("00:00.0");
                lapTwo.setText("00:00.0");
                lapThree.setText("00:00.0");
                lapFour.setText("00:00.0");
                lapFive.setText("00:00.0");
                lapSix.setText("00:00.0");
                lapSeven.setText("00:00.0");
                lapEight.setText("00:00.0");
                lastFilled = "lap0";
            }
        });
        addLap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A lap is refused while the display reads zero, that is, before the first start
                // or right after Reset.
                if (timeValue.getText().toString().equals("00:00.0")) {
                    Toast.makeText(getActivity(), "Start Stopwatch First...", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Each press copies the current display text into the next empty slot, so the
                    // laps hold cumulative times, not lap durations.
                    switch (lastFilled) {
                        case "lap0":
                            lapOne.setText(timeValue.getText());
                            lastFilled = "lap1";
                            break;
                        case "lap1":
                            lapTwo.setText(timeValue.getText());
                            lastFilled = "lap2";
                            break;
                        case "lap2":
                            lapThree.setText(timeValue.getText());
                            lastFilled = "lap3";
                            break;
                        case "lap3":
                            lapFour.setText(timeValue.getText());
                            lastFilled = "lap4";
                            break;
                        case "lap4":
                            lapFive.setText(timeValue.getText());
                            lastFilled = "lap5";
                            break;
                        case "lap5":
                            lapSix.setText(timeValue.getText());
                            lastFilled = "lap6";
                            break;
                        case "lap6":
                            lapSeven.setText(timeValue.getText());
                            lastFilled = "lap7";
                            break;
                        case "lap7":
                            lapEight.setText(timeValue.getText());
                            lastFilled = "lap8";
                            break;
                        // Once all eight slots are filled, further presses only show a toast until
                        // Reset.
                        case "lap8":
                            Toast.makeText(getActivity(), "No more laps...", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        });

        // A view-item event is logged to Firebase Analytics each time the view is created,
        // including after recreation.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "Timer");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Opened Timer Fragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }
    /**
     * Cancels the countdown and puts the text back to the full two minutes that the next start
     * will count down from.
     */
    View.OnClickListener cdCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            countDownTimer.cancel();
            cdTimer.setText("2:00");
        }
    };

    /**
     * The result comes back through onActivityResult with request code 10001. From there the
     * helper passes it to mPurchaseFinishedListener, and the developer payload is an empty string.
     */
    public void makePurchase(String SKU) {
        try {
            mHelper.launchPurchaseFlow(getActivity(), SKU, 10001, mPurchaseFinishedListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    void makeToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs the message at error level and also shows it to the user in a dialog.
     */
    void complain(String info) {
        Log.e(TAG, "**** Error: " + info);
        alert("Error: " + info);
    }
    /**
     * Shows a dialog whose only button, OK, just dismisses it. It needs the fragment to be
     * attached, because the builder uses getActivity().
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
        saveData();
    }
    private void saveData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        queryPurchasedItems();
    }


    @Override
    public void onResume() {
        super.onResume();
        loadData();
        queryPurchasedItems();
    }

    /**
     * Removing the callbacks stops the 100 ms loop so it no longer touches views, and cancelling
     * stops countdown ticks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacks(timerRunnable);
        countDownTimer.cancel();
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            // Clearing the field makes the billing listeners and onActivityResult stop early on
            // any result that arrives after destruction.
            mHelper = null;
        }
    }
    private void loadData() {

    }
}
