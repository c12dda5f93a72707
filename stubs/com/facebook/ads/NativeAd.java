// Stand-in for Facebook Audience Network's NativeAd; it loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    /** Registers nothing, as no ad is shown. */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView,
            List<View> clickableViews) {
    }
}
