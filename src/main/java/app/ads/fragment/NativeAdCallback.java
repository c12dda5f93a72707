/*
 * Receives load results for AdsFragment and writes them into the views the fragment cached in
 * onCreateView. onAdsRequested redirects to the app's own downloaded ad. onAdLoaded switches on
 * the runtime type of the ad, handling a banner, a unified native ad and an Audience Network
 * native ad. Each branch first sets which of the banner container, native layout and media view
 * are visible, then fills the assets. A result that is null or of any other type leaves the views
 * unchanged.
 */
package app.ads.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.ads.network.Download;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.loader.AdLoadListener;

import java.util.ArrayList;

public class NativeAdCallback implements AdLoadListener {

  public final AdsFragment fragment;

  public NativeAdCallback(AdsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Instead of a network ad, this fetches the downloaded ad file, which ends in
   * AdsFragment.bindAds.
   */
  @Override public void onAdsRequested() {
    Download.downAdsFile(new AdsDownloadCallback(fragment));
  }

  @Override public void onAdLoaded(Object ad) {
    if (ad != null) {
      if (ad instanceof AdView) {
        // Banner ad
        AdView adView = (AdView) ad;

        // A view can have only one parent, and addView throws if it already has one, so a banner
        // reused from an earlier screen is detached first.
        if (adView.getParent() != null) {
          ((ViewGroup) adView.getParent()).removeView(adView);
        }

        fragment.bannerContainer.setVisibility(View.VISIBLE);
        fragment.nativeAdsLayout.setVisibility(View.GONE);
        fragment.mediaView.setVisibility(View.GONE);
        fragment.bannerContainer.addView(adView);
        // The request is issued only after the banner is attached to the container.
        adView.loadAd(new AdRequest.Builder().build());
      } else if (ad instanceof UnifiedNativeAd) {
        // Unified native ad
        fragment.bannerContainer.setVisibility(View.GONE);
        fragment.nativeAdsLayout.setVisibility(View.VISIBLE);
        fragment.mediaView.setVisibility(View.GONE);
        UnifiedNativeAd nativeAd = (UnifiedNativeAd) ad;
        UnifiedNativeAdView adView = fragment.unifiedAdView;
        View adspacer = fragment.adRootView;
        // Video events and changes to the media view's children are both reported to this
        // fragment.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new UnifiedAdVideoListener(fragment));
        MediaView adMediaView = (MediaView) adspacer.findViewById(R.id.ad_media);
        adView.setMediaView(adMediaView);
        adMediaView.setOnHierarchyChangeListener(new MediaViewHierarchyListener(fragment));
        adView.setHeadlineView(adspacer.findViewById(R.id.ad_headline));
        adView.setBodyView(adspacer.findViewById(R.id.ad_body));
        adView.setCallToActionView(adspacer.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adspacer.findViewById(R.id.ad_app_icon));
        // Price, store, rating and advertiser are searched inside the ad view itself, not the ad
        // root, and may be absent from the layout. Each is therefore null-checked below before its
        // asset is applied or hidden.
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon hides the icon view rather than leaving an old image showing.
        if (nativeAd.getIcon() == null) {
          adView.getIconView().setVisibility(View.GONE);
        } else {
          ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
          adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (adView.getPriceView() != null) {
          if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
          } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
          }
        }
        if (adView.getStoreView() != null) {
          if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
          } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
          }
        }
        if (adView.getStarRatingView() != null) {
          if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
          } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
          }
        }
        if (adView.getAdvertiserView() != null) {
          if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
          } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
          }
        }
        // Bound last, after every asset view is registered and filled, so the SDK attaches
        // impressions and clicks to the final views.
        adView.setNativeAd(nativeAd);
      } else if (ad instanceof NativeAd) {
        // Facebook native ad
        fragment.bannerContainer.setVisibility(View.GONE);
        fragment.nativeAdsLayout.setVisibility(View.VISIBLE);
        fragment.mediaView.setVisibility(View.VISIBLE);
        NativeAd nativeAd = (NativeAd) ad;
        View adRoot = fragment.adRootView;
        // The unified-ad media view at R.id.ad_media is unused for this ad type and is hidden
        // further down. The visible media goes to the fragment's other media view.
        FrameLayout ivIcon = (MediaView) adRoot.findViewById(R.id.ad_media);
        RoundedImageView imvCover = (RoundedImageView) adRoot.findViewById(R.id.ad_app_icon);
        TextView headline = (TextView) adRoot.findViewById(R.id.ad_headline);
        TextView bodyText = (TextView) adRoot.findViewById(R.id.ad_body);
        TextView tvSponsor = (TextView) adRoot.findViewById(R.id.ad_sponsor);
        View sponsorContainer = adRoot.findViewById(R.id.ad_stars);
        Button btnNative = (Button) adRoot.findViewById(R.id.ad_call_to_action);
        LinearLayout adChoicesContainer = (LinearLayout) adRoot.findViewById(R.id.ad_choices_container);
        TextView advertiserText = (TextView) adRoot.findViewById(R.id.ad_advertiser);
        ImageView imvBg = (ImageView) adRoot.findViewById(R.id.imvCover);

        adChoicesContainer.setVisibility(View.VISIBLE);

        // The headline view shows the advertiser name, and R.id.ad_advertiser shows the social
        // context.
        headline.setText(nativeAd.getAdvertiserName());
        bodyText.setText(nativeAd.getAdBodyText());

        imvCover.setBackgroundColor(0);
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(imvCover);
        clickableViews.add(headline);
        clickableViews.add(fragment.mediaView);
        if (btnNative != null) {
          // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
          // call to action. The button joins the clickable views only if the layout has one.
          btnNative.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
          btnNative.setText(nativeAd.getAdCallToAction());
          clickableViews.add(btnNative);
        }

        tvSponsor.setText(nativeAd.getSponsoredTranslation());

        // Clearing first prevents a second load from stacking another AdChoicesView. Index 0 puts
        // it ahead of any later children.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(new AdChoicesView(fragment.activity, nativeAd, true), 0);

        advertiserText.setText(nativeAd.getAdSocialContext());
        ivIcon.setVisibility(View.GONE);
        imvBg.setVisibility(View.GONE);
        tvSponsor.setVisibility(View.VISIBLE);
        // The R.id.ad_stars view, a rating bar for unified ads, has no use here and is hidden.
        sponsorContainer.setVisibility(View.GONE);

        // The whole native layout is registered as the ad container. The media view and app icon
        // are passed as the media and icon assets, and only the listed views respond to taps.
        nativeAd.registerViewForInteraction(fragment.nativeAdsLayout, fragment.mediaView, imvCover,
            clickableViews);
      }
    }
  }
}
