// Stand-in for the promo ads wrapper's helper; it loads no ad and runs close callbacks at once.
package promo.ads.sdk.core.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.manager.core.base.OnCloseListener;

public class AdsHelper {
    /** Would put a banner or native ad of the given type in the container; loads none. */
    public static void showAdInContainer(Activity activity, ViewGroup container, int type) {
    }

    /** Would show an interstitial, then run the listener; runs it at once. */
    public static void showAdThen(Activity activity, OnCloseListener listener) {
        if (listener != null) {
            listener.onClose();
        }
    }
}
