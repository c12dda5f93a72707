package app.ads.fragment;

import com.garreza.cam.technology.app.ads.model.Ads;

/**
 * Receives the house ad picked from the downloaded ads file and binds it into the fragment, if
 * the fragment still has its views.
 */
public class AdsDownloadCallback {
    public final AdsFragment fragment;

    public AdsDownloadCallback(AdsFragment fragment) {
        this.fragment = fragment;
    }

    /** The fragment's context, or null once it is detached. */
    public android.content.Context getContext() {
        return fragment.getContext();
    }

    /** Called on the main thread with the ad to show. */
    public void onAdsDownloaded(Ads ads) {
        if (ads != null && fragment.isAdded() && fragment.adRootView != null) {
            fragment.bindAds(ads);
        }
    }
}
