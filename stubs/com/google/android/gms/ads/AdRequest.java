package com.google.android.gms.ads;

/**
 * Stand-in for an AdMob ad request; it carries nothing, since the stand-in banner loads nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
