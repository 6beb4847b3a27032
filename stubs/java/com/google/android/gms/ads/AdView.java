// Stand-in for Google Mobile Ads' banner AdView: an empty layout view that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad ever fills: the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
