/*
 * Opens the ad's link in whichever app handles a view intent for it, but only when the ad has a
 * link and the fragment still holds its activity. With no app to handle the link, the tap does
 * nothing.
 */
package app.ads.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.garreza.cam.technology.app.ads.model.Ads;

/**
 * Tap on a house ad: opens the advertised link (a store page or web page).
 */
public class AdClickListener implements View.OnClickListener {
    private final AdsFragment fragment;
    private final Ads ads;

    public AdClickListener(AdsFragment fragment, Ads ads) {
        this.fragment = fragment;
        this.ads = ads;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so an ad with no link
        // ignores taps.
        if (TextUtils.isEmpty(ads.getLink()) || fragment.activity == null) {
            return;
        }
        try {
            fragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getLink())));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
