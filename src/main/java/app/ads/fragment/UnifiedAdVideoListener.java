package app.ads.fragment;

import com.google.android.gms.ads.VideoController;

/**
 * Video events of a native ad's media. The fragment's layout does not change with them.
 */
public class UnifiedAdVideoListener extends VideoController.VideoLifecycleCallbacks {
    private final AdsFragment fragment;

    public UnifiedAdVideoListener(AdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
