package app.helper;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application object. Hands its context to classes built without one (Preferences,
 * DbTransaction, the adapters) and passes screen views and button events on to analytics.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate. Until then getInstance returns null and getContext throws
     * NullPointerException.
     */
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public void trackScreenView(String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
        FirebaseAnalytics.getInstance(this).logEvent("screen_view", params);
    }

    public void trackEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, action);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, label);
        // category becomes the event name, so it must be a valid Firebase event name. action goes
        // in CONTENT_TYPE and label in ITEM_NAME.
        FirebaseAnalytics.getInstance(this).logEvent(category, params);
    }
}
