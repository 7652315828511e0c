package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AdMob banner: a plain view a layout can hold. It loads and shows no ad; the
 * layout gives it its size and colour.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, unlike AdMob, which requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
