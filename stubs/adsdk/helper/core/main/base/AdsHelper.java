// Stand-in for the adsdk wrapper's interstitial helper; it shows no ad and runs the close
// callback at once.
package adsdk.helper.core.main.base;

import android.app.Activity;

import com.ads.manager.core.base.OnCloseListener;

public class AdsHelper {
    public static void showAd(Activity activity, OnCloseListener listener) {
        if (listener != null) {
            listener.onClose();
        }
    }
}
