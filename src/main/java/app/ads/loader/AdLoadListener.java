package app.ads.loader;

/**
 * Told the outcome of an ad request.
 */
public interface AdLoadListener {
    /** No network ad is available: fill the slot from the house-ads file instead. */
    void onAdsRequested();

    /** A network ad: an AdMob AdView or UnifiedNativeAd, or a Facebook NativeAd. */
    void onAdLoaded(Object ad);
}
