// Stand-in for Google Mobile Ads' formats.NativeAd (pre-v20); no ad SDK here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public static abstract class Image {
        public abstract Drawable getDrawable();
    }
}
