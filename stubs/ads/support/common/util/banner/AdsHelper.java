// Stand-in for the ads support wrapper's banner and interstitial helper; it loads no ad and runs
// close callbacks at once.
package ads.support.common.util.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.manager.core.base.OnCloseListener;

public class AdsHelper {
    /** Would load a banner of the given type into the container; loads none. */
    public static void loadBanner(Activity activity, ViewGroup container, int type) {
    }

    /** Would show an interstitial, then run the listener; runs it at once. */
    public static void showInterstitial(Activity activity, OnCloseListener listener) {
        if (listener != null) {
            listener.onClose();
        }
    }
}
