/*
 * Lets the user pick a background color and an accent color, previews each choice in two swatch
 * views, and stores the pair in the "themer" shared preferences. Applying a theme depends on an
 * in-app purchase: onCreate sets up IabHelper, its setup callback queries the inventory, and the
 * inventory listener sets the hasNoAds, hasLogs and hasThemes flags that the apply button and the
 * ad view read. The theme name, built as backgroundName + "_" + accentName, goes to the host
 * activity through SendTheme, which onAttach requires the activity to implement along with
 * OnFragmentInteractionListener. Purchase results return through onActivityResult to the helper
 * and then to mPurchaseFinishedListener. Firebase Analytics events record opening the screen,
 * offers shown and themes applied.
 */
package app;

import activity.OnFragmentInteractionListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.util.IabHelper;
import app.util.IabResult;
import app.util.Inventory;
import app.util.Purchase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.millsapp.armyfitnesscalculator.R;

public class ThemesFragment extends Fragment {
    /**
     * Argument bundle keys written by newInstance and read back in onCreate into mParam1 and
     * mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private final static String TAG = "Themes_Fragment";
    /**
     * Created at the end of onCreate; onViewCreated and makePurchase log events through it, so
     * they rely on onCreate having run first.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Only assigned by loadData from the "spinnerColor" key, so saveData writes back whatever
     * value was last loaded.
     */
    String spinnerColor;
    /**
     * backgroundName and accentName are the exact strings the switch statements in loadData match,
     * so the click handlers must use the same spelling and case; nTheme holds the combined name
     * sent to the host.
     */
    String nTheme, backgroundName, accentName;
    TextView tvSelBackground, tvSelAcc;
    Button btnApplyTheme, btnResetTheme;
    Button btnRedBackground,
            btnGrayishBackground,
            btnBlueBackground,
            btnWhiteBackground,
            btnLightGrayBackground,
            btnDarkGrayBackground,
            btnLightGreenBackground,
            btnLightBlueBackground,
            btnDarkGreenBackground,
            btnPinkBackground,
            btnTanBackground,
            btnYellow,
            btnOrangeish,
            btnOrange,
            btnRed,
            btnPink,
            btnPurple,
            btnBlue,
            btnMidBlue,
            btnLightBlue,
            btnGreen,
            btnLightGreen;
    /**
     * Captured in onViewCreated; the click handlers and loadData resolve colors through it.
     */
    Context context;
    /**
     * Created in onCreate and set to null in onDestroy; the listeners and onActivityResult check
     * for null so that callbacks arriving after disposal do nothing.
     */
    IabHelper mHelper;
    AdView mAdView;
    /**
     * Set only by a successful inventory query; consumePurchases reads its purchases from here, so
     * it stays null until the first query succeeds.
     */
    Inventory myInventory;
    /**
     * Product identifiers; each one is tied to one of the hasNoAds, hasLogs and hasThemes flags in
     * the inventory and purchase listeners.
     */
    static final String SKU_ADS = "sku_apft.disableads";
    static final String SKU_LOGS = "sku_apft.logs";
    static final String SKU_THEMES = "sku_apft.themes";
    /**
     * Start false and become true only through the inventory listener or a successful purchase in
     * this fragment.
     */
    public boolean hasNoAds, hasLogs, hasThemes;
    private OnFragmentInteractionListener mListener;
    /**
     * The host activity, cast in onAttach; it receives "AppTheme" on reset or the combined theme
     * name on apply.
     */
    SendTheme mCallback;

    private String mParam1;
    private String mParam2;

    public ThemesFragment() {
        // Required empty public constructor
    }

    public interface SendSpinnerColor{
        void onSpinnerSet(String color);
    }

    /**
     * Implemented by the host activity; onThemeSelected receives either "AppTheme" or
     * "<background>_<accent>", for example "tan_Purple".
     */
    public interface SendTheme{
        void onThemeSelected(String theme);
    }

    /**
     * Puts both strings into the argument bundle, so they are still there when the framework
     * recreates the fragment through the empty constructor and restores its arguments.
     */
    public static ThemesFragment newInstance(String param1, String param2) {
        ThemesFragment fragment = new ThemesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the constructor directly rather
        // than through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The key assembled from string resources is handed to IabHelper together with the
        // activity.
        String base64EncodedPublicKey = getPublicKey();
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);
        // Setup runs asynchronously, so the first inventory query is issued from the setup
        // callback rather than right after this call.
        mHelper.startSetup(new
                                   IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    // A failed setup is only logged; the callback still goes on to request the
                    // inventory.
                    if (!result.isSuccess()) {
                        Log.d(TAG, "Problem setting up In-App Billing:" + result);
                    }
                    try {
                        // The same listener instance is used by queryPurchasedItems, so every
                        // query, whenever it is made, ends in the same flag update.
                        mHelper.queryInventoryAsync(mGotInventoryListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                }
                });
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    /**
     * On failure, myInventory and the flags are left unchanged. On success, each flag becomes true
     * only when the inventory holds a purchase for its SKU and verifyDeveloperPayload accepts it.
     * For example, an inventory that holds only SKU_THEMES gives hasThemes true and both other
     * flags false.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                return;
            } else {
                myInventory = inventory;
                Purchase noAdsPurchase = inventory.getPurchase(SKU_ADS);
                Purchase logsPurchase = inventory.getPurchase(SKU_LOGS);
                Purchase themesPurchase = inventory.getPurchase(SKU_THEMES);
                hasNoAds = (noAdsPurchase != null && verifyDeveloperPayload(noAdsPurchase));
                hasLogs = (logsPurchase != null && verifyDeveloperPayload(logsPurchase));
                hasThemes = (themesPurchase != null && verifyDeveloperPayload(themesPurchase));
                Log.d(TAG, "User has " + (hasNoAds ? "REMOVED ADS" : "NOT REMOVED ADS"));
                Log.d(TAG, "User has " + (hasLogs ? "Enabled Logs" : "NOT Enabled Logs"));
                Log.d(TAG, "User has " + (hasThemes ? "Enabled Themes" : "NOT Enabled Themes"));
                Log.d(TAG, "Initial inventory query finished; enabling main UI.");
                // Only hides the ad view; a false flag leaves it as it is, because onViewCreated
                // already loads an ad when hasNoAds is false.
                if (hasNoAds) {
                    mAdView.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Skips the query until setup is done and while another helper operation is running, so the
     * calls from onStart and onResume that come before setup finishes simply return; the setup
     * callback in onCreate covers the first query.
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
     * Concatenates six string resources in a fixed order, part1 through part6; the result depends
     * on that order.
     */
    public String getPublicKey(){
        String key = this.getResources().getString(R.string.myIIabKey_part1)
                + this.getResources().getString(R.string.myIIabKey_part2)
                + this.getResources().getString(R.string.myIIabKey_part3)
                + this.getResources().getString(R.string.myIIabKey_part4)
                + this.getResources().getString(R.string.myIIabKey_part5)
                + this.getResources().getString(R.string.myIIabKey_part6);
        return key;
    }

    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }
    /**
     * Called after a purchase flow started by makePurchase completes, once onActivityResult has
     * passed the result to the helper. A disposed helper or a failed result ends it early, with a
     * toast for the failure; on success, only the flag for the matching SKU is set, and an unknown
     * SKU is just logged.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: "
                    + purchase);
            if (mHelper == null) {
                return;
            }
            if (result.isFailure()) {
                makeToast("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                makeToast("Error purchasing. Authenticity verification failed.");
                return;
            }
            Log.d(TAG, "Purchase successful.");
            // Only the ads purchase changes the screen right away; setting hasThemes means the
            // next press of Apply saves and applies the theme instead of starting another
            // purchase.
            if (purchase.getSku().equals(SKU_ADS)) {
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasNoAds = true;
                mAdView.setVisibility(View.GONE);
            } else if (purchase.getSku().equals(SKU_LOGS)) {
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasLogs = true;
            } else if (purchase.getSku().equals(SKU_THEMES)) {
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for your purchase!");
                hasThemes = true;
            }
        }
    };

    /**
     * Sends one consume request for each of the three SKUs, taking each purchase from myInventory.
     * Each request has its own try block, so an IabAsyncInProgressException on one request does
     * not stop the next one from being attempted.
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
     * Reports the consume result in a dialog on success or a toast on failure; it does not reset
     * any of the has* flags.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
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
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; the widgets are looked up later, through the activity, in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_themes, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Once onDestroy has cleared the helper, the method returns here, before the result
        // reaches either the helper or super.
        if (mHelper == null) return;
        // Passes every result to the helper, which takes the ones belonging to the purchase flow
        // launched with request code 10001.
        mHelper.handleActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "onActivityResult handled by IABUtil.");
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view is looked up through the activity rather than the view argument, so these ids
        // must exist in the activity's hierarchy once this fragment's view is attached.
        mAdView = getActivity().findViewById(R.id.adView);
        // The flag reflects only an inventory query that finished before this point; otherwise it
        // is still false, the ad loads, and the inventory listener hides it later if the purchase
        // is found.
        if(!hasNoAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }else if(hasNoAds){mAdView.setVisibility(View.GONE);}

        context = getContext();
        btnResetTheme = getActivity().findViewById(R.id.btnResetTheme);
        btnApplyTheme = getActivity().findViewById(R.id.btnApplyTheme);
        btnDarkGrayBackground = getActivity().findViewById(R.id.btnDarkGrayBackground);
        btnGrayishBackground = getActivity().findViewById(R.id.btnGrayishBackground);
        btnLightGrayBackground = getActivity().findViewById(R.id.btnLightGrayBackground);
        btnWhiteBackground = getActivity().findViewById(R.id.btnWhiteBackground);
        btnTanBackground = getActivity().findViewById(R.id.btnTanBackground);
        btnPinkBackground = getActivity().findViewById(R.id.btnPinkBackground);
        btnRedBackground = getActivity().findViewById(R.id.btnRedBackground);
        btnBlueBackground = getActivity().findViewById(R.id.btnBlueBackground);
        btnLightBlueBackground = getActivity().findViewById(R.id.btnLightBlueBackground);
        btnLightGreenBackground = getActivity().findViewById(R.id.btnLightGreenBackground);
        btnDarkGreenBackground = getActivity().findViewById(R.id.btnDarkGreenBackground);

        btnYellow = getActivity().findViewById(R.id.btnYellowAccent);
        btnOrangeish = getActivity().findViewById(R.id.btnOrangeishAccent);
        btnOrange = getActivity().findViewById(R.id.btnOrangeAccent);
        btnRed = getActivity().findViewById(R.id.btnRedAccent);
        btnPink = getActivity().findViewById(R.id.btnPinkAccent);
        btnPurple = getActivity().findViewById(R.id.btnPurpleAccent);
        btnBlue = getActivity().findViewById(R.id.btnBlueAccent);
        btnMidBlue = getActivity().findViewById(R.id.btnMidBlueAccent);
        btnLightBlue = getActivity().findViewById(R.id.btnLightBlueAccent);
        btnGreen = getActivity().findViewById(R.id.btnGreenAccent);
        btnLightGreen = getActivity().findViewById(R.id.btnLightGreenAccent);

        tvSelBackground = getActivity().findViewById(R.id.tvSelBackground);
        tvSelAcc = getActivity().findViewById(R.id.tvSelAccent);
        // Must run after the lookups above, because it colors tvSelBackground and tvSelAcc
        // according to the saved names.
        loadData();

        // Each background button sets backgroundName and previews the color in tvSelBackground;
        // nothing is saved until Apply, Reset or onPause calls saveData.
        btnDarkGrayBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "darkGray";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.darkGray_Background));
            }
        });
        btnGrayishBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "grayish";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.grayish_Background));
            }
        });
        btnLightGrayBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "lightGray";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGray_Background));
            }
        });
        btnWhiteBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "white";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white_Background));
            }
        });
        btnTanBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "tan";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.tan_Background));
            }
        });
        btnPinkBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "pink";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_Background));
            }
        });
        btnRedBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "red";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.red_Background));
            }
        });
        btnBlueBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "blue";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_Background));
            }
        });
        btnLightBlueBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "lightBlue";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.lightBlue_Background));
            }
        });
        btnLightGreenBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "lightGreen";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGreen_Background));
            }
        });
        btnDarkGreenBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "darkGreen";
                tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.darkGreen_Background));
            }
        });

        // The accent buttons follow the same pattern, but their names are capitalized, for example
        // "Yellow", to match the accent cases in loadData.
        btnYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "Yellow";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_Accent));
            }
        });
        btnOrangeish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "Orangeish";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.orangeish_Accent));
            }
        });
        btnOrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "Orange";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_Accent));
            }
        });
        btnRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "Red";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.red_Accent));
            }
        });
        btnPink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "Pink";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_Accent));
            }
        });
        btnPurple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "Purple";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_Accent));
            }
        });
        btnBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "Blue";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_Accent));
            }
        });
        btnMidBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "MidBlue";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.midBlue_Accent));
            }
        });
        btnLightBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "LightBlue";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.lightBlue_Accent));
            }
        });
        btnGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "Green";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.green_Accent));
            }
        });
        btnLightGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accentName = "LightGreen";
                tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGreen_Accent));
            }
        });
        // Reset stores the darkGray background and Red accent pair, then sends "AppTheme" rather
        // than a combined name; nTheme is not changed here, so saveData writes its current value.
        btnResetTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundName = "darkGray";accentName = "Red";
                saveData(); mCallback.onThemeSelected("AppTheme");
            }
        });
        btnApplyTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the themes purchase, pressing Apply only starts the purchase flow; after
                // a successful purchase the user has to press Apply again to apply the theme.
                if (!hasThemes)
                makePurchase(SKU_THEMES);
                else if(hasThemes) {
                    // saveData runs before nTheme is rebuilt, so the stored nTheme catches up at
                    // the next saveData call, such as in onPause. A tan background with a Purple
                    // accent sends "tan_Purple".
                    saveData();nTheme = backgroundName + "_" + accentName;
                    mCallback.onThemeSelected(nTheme);
                    Bundle applyTheme = new Bundle();
                    applyTheme.putString(FirebaseAnalytics.Param.ITEM_ID, "Themes");
                    applyTheme.putString(FirebaseAnalytics.Param.CONTENT_TYPE, nTheme + " applied.");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, applyTheme);
                }
            }
        });
        // Logged every time the view is created, including each time the fragment returns from the
        // back stack.
        Bundle viewTheme = new Bundle();
        viewTheme.putString(FirebaseAnalytics.Param.ITEM_ID, "Themes");
        viewTheme.putString(FirebaseAnalytics.Param.ITEM_NAME, "Opened Themes Fragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, viewTheme);
    }
    /**
     * Starts the purchase flow with request code 10001 and an empty developer payload; the result
     * comes back through onActivityResult. The offer event is logged even when the launch throws,
     * and ITEM_ID is "Themes" whatever SKU is passed in.
     */
    public void makePurchase(String SKU){
        try {
            mHelper.launchPurchaseFlow(getActivity(), SKU, 10001,
                    mPurchaseFinishedListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
        Bundle purchase = new Bundle();
        purchase.putString(FirebaseAnalytics.Param.ITEM_ID, "Themes");
        purchase.putString(FirebaseAnalytics.Param.ITEM_NAME, SKU + " Offer Presented");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PRESENT_OFFER, purchase);
    }
    /**
     * Direct access to nTheme, which loadData and the Apply handler also overwrite.
     */
    public void setCurrentTheme(String theme){this.nTheme = theme;}
    public String getCurrentTheme(){return nTheme;}
    /**
     * Forwards to the listener only while it is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    void makeToast(String message){Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();}
    /**
     * Writes the message to the error log and also shows it in a dialog.
     */
    void complain(String message){
        Log.e(TAG, "**** Error: " + message);
        alert("Error: " + message);
    }

    /**
     * Builds the dialog on getActivity(), so it can only be shown while the fragment is attached
     * to an activity.
     */
    void alert(String message){
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            mListener = (OnFragmentInteractionListener) context;
        }catch(ClassCastException e){
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        try{
            mCallback = (SendTheme) getActivity();
        }catch(ClassCastException e){
            throw new ClassCastException(getActivity().toString()
                    + " must implement SendTheme");
        }

    }
    @Override
    public void onDetach() {
        // Only mListener is cleared here; mCallback keeps its reference to the host.
        super.onDetach();mListener = null;
    }
    /**
     * Writes four keys to the "themer" file; apply() commits the edit to memory at once and writes
     * it to disk in the background. A null value passed to putString removes that key.
     */
    private void saveData(){
        SharedPreferences sp = getActivity().getSharedPreferences("themer", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit = sp.edit();
        spEdit.putString("nb", backgroundName);
        spEdit.putString("na", accentName);
        spEdit.putString("nTheme", nTheme);
        spEdit.putString("spinnerColor", spinnerColor);
        spEdit.apply();
    }
    /**
     * Each read falls back to the field's current value, so on a first run with nothing saved the
     * fields keep whatever they held. A null background shows R.color.grayish and sets "grayish";
     * a null accent shows colorAccent and sets "Orangeish". A stored name that matches no case
     * leaves the swatch color unchanged.
     */
    private void loadData(){
        SharedPreferences sp = getActivity().getSharedPreferences("themer", Context.MODE_PRIVATE);
        backgroundName = sp.getString("nb", backgroundName);
        accentName = sp.getString("na", accentName);
        spinnerColor = sp.getString("spinnerColor", spinnerColor);
        nTheme = sp.getString("nTheme", nTheme);
        if(backgroundName == null){
            tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.grayish));
            backgroundName = "grayish";
        }else {
            switch (backgroundName) {
                case "darkGray":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.darkGray_Background));
                    break;
                case "grayish":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.grayish_Background));
                    break;
                case "lightGray":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGray_Background));
                    break;
                case "white":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white_Background));
                    break;
                case "tan":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.tan_Background));
                    break;
                case "pink":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_Background));
                    break;
                case "red":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.red_Background));
                    break;
                case "blue":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_Background));
                    break;
                case "lightBlue":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.lightBlue_Background));
                    break;
                case "lightGreen":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGreen_Background));
                    break;
                case "darkGreen":
                    tvSelBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.darkGreen_Background));
                    break;
            }
        }
        if(accentName == null){
            tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            accentName = "Orangeish";
        }else{
            switch (accentName) {
                case "Yellow":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_Accent));
                    break;
                case "Orangeish":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.orangeish_Accent));
                    break;
                case "Orange":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_Accent));
                    break;
                case "Red":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.red_Accent));
                    break;
                case "Pink":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_Accent));
                    break;
                case "Purple":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_Accent));
                    break;
                case "Blue":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_Accent));
                    break;
                case "MidBlue":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.midBlue_Accent));
                    break;
                case "LightBlue":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.lightBlue_Accent));
                    break;
                case "Green":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.green_Accent));
                    break;
                case "LightGreen":
                    tvSelAcc.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGreen_Accent));
                    break;
            }
        }
    }
    @Override
    public void onPause() {super.onPause();saveData();}
    @Override
    public void onStart() {
        // Both onStart and onResume request a query; queryPurchasedItems skips any request made
        // while another operation is in progress.
        super.onStart();queryPurchasedItems();
    }
    @Override
    public void onResume() {
        // Reloads the preferences that onPause just wrote, so the swatches show the same
        // selections the user left.
        super.onResume();loadData();queryPurchasedItems();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Destroying helper.");
        // disposeWhenFinished lets any running operation finish before the helper is released, and
        // clearing the field makes the null checks in the listeners and onActivityResult return
        // early.
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }
}
