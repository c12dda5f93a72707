package app.ads.request;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.loader.AdLoadListener;

/**
 * Requests an ad from one network and hands it to the listener.
 */
public class AdRequester {

    public static final String ADMOB = "am";

    /**
     * AdMob ("am") gets a banner AdView for the app's ad unit; the listener places it and loads
     * it. Any other network falls back to the house ads.
     */
    public static void load(Context context, String network, AdLoadListener listener) {
        if (ADMOB.equals(network)) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(com.ads.manager.core.base.AdsManager.getInstance().getAdUnitId(context));
            listener.onAdLoaded(adView);
        } else {
            listener.onAdsRequested();
        }
    }
}
