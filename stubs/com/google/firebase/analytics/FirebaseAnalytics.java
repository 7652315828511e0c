/*
 * getInstance ignores the context; logEvent writes the name and bundle at debug level under the
 * tag FirebaseAnalytics.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics: logEvent only writes the event to the log, sending nothing.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String APP_OPEN = "app_open";
        public static final String VIEW_ITEM = "view_item";
        public static final String SHARE = "share";
        public static final String SELECT_CONTENT = "select_content";
        public static final String PRESENT_OFFER = "present_offer";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
