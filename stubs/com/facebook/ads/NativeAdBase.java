// Stand-in for Facebook Audience Network's NativeAdBase; it loads no ad, so its texts are empty.
package com.facebook.ads;

public abstract class NativeAdBase {
    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public boolean hasCallToAction() { return false; }
    public String getAdCallToAction() { return null; }
    public String getSponsoredTranslation() { return null; }
    public String getAdSocialContext() { return null; }
}
