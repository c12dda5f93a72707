/*
 * Wraps another listener and forwards each result only while the requesting context is still
 * alive. Once the screen is going away, the result is dropped and nothing is called.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Context;

/**
 * Passes ad results on only while the requesting screen is still open.
 */
public class AdLoadListenerWrapper implements AdLoadListener {
    private final AdLoadListener listener;
    private final Context context;

    public AdLoadListenerWrapper(AdLoadListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * A context that is not an Activity always counts as alive. An Activity counts as alive only
     * until it starts finishing.
     */
    private boolean isAlive() {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    @Override
    public void onAdsRequested() {
        if (isAlive()) {
            listener.onAdsRequested();
        }
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (isAlive()) {
            listener.onAdLoaded(ad);
        }
    }
}
