/*
 * Shows one ad inside a fragment, either a network ad or an ad the app downloads itself.
 * onCreateView inflates either the default or a chosen layout, caches its key views in public
 * fields, optionally resizes the media area, and then starts a load. That load goes to Download
 * with an AdsDownloadCallback, or to AdRequester with a NativeAdCallback. Those callbacks later
 * fill the cached views: network ads through NativeAdCallback, downloaded ones through bindAds.
 * The configuration fields must be set before the view is created, because onCreateView reads them
 * only once.
 */
package app.ads.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.ads.model.Ads;
import com.garreza.cam.technology.app.ads.network.Download;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.loader.AdLoadListenerWrapper;
import app.ads.loader.AdsManager;
import app.ads.request.AdRequester;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public class AdsFragment extends BaseFragment {

  public View nativeAdsLayout;
  public FrameLayout bannerContainer;
  public UnifiedNativeAdView unifiedAdView;
  public FragmentActivity activity;
  public MediaView mediaView;
  public View adRootView;

  /**
   * Read only in onCreateView. A zero layoutResId falls back to R.layout.ads_fragment, and a zero
   * backgroundColor leaves the layout's own background in place.
   */
  public boolean useDownloadedAds = false;
  public boolean adjustMediaHeight = false;
  public int layoutResId = 0;
  public int backgroundColor = 0;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept so NativeAdCallback can build an AdChoicesView with it after the ad arrives.
    activity = getActivity();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView;
    if (layoutResId == 0) {
      rootView = inflater.inflate(R.layout.ads_fragment, container, false);
    } else {
      rootView = inflater.inflate(layoutResId, container, false);
    }

    // These lookups fill the fields that NativeAdCallback and bindAds write into later. mediaView
    // is searched under adRootView, so the layout must contain R.id.rootView or this step fails.
    nativeAdsLayout = rootView.findViewById(R.id.fmlNativeAds);
    bannerContainer = rootView.findViewById(R.id.bannerAds);
    adRootView = rootView.findViewById(R.id.rootView);
    unifiedAdView = rootView.findViewById(R.id.tnaRoot);
    mediaView = adRootView.findViewById(R.id.native_ad_media);

    if (backgroundColor != 0) {
      adRootView.setBackgroundColor(backgroundColor);
    }

    RelativeLayout rltAdsHome = rootView.findViewById(R.id.rlt_ads_home_mediaview);

    // Size the media area to 16:9 of the screen width minus the side margins
    if (rltAdsHome != null && adjustMediaHeight) {
      // For example, a 1080 px wide screen with a 16 px margin gives 1080 - 32 = 1048 px of width
      // and 1048 * 9 / 16 = 589.5 px of height.
      DisplayMetrics displayMetrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      int widthPixels = displayMetrics.widthPixels;
      float marginLeft = getResources().getDimension(R.dimen.margin_left_ads);
      float maxWidth = widthPixels - (marginLeft * 2);
      float maxHeight = (maxWidth * 9) / 16.0f;
      // The cast truncates toward zero, so 589.5 becomes 589.
      int intMaxHeight = (int) maxHeight;
      ViewGroup.LayoutParams layoutParams = rltAdsHome.getLayoutParams();
      layoutParams.height = intMaxHeight;
      rltAdsHome.setLayoutParams(layoutParams);
    }

    // Load ad
    if (useDownloadedAds) {
      // This path skips the ad networks entirely and later reaches bindAds through the download
      // callback.
      Download.downAdsFile(new AdsDownloadCallback(this));
    } else {
      Context context = getContext();
      NativeAdCallback callback = new NativeAdCallback(this);
      // When networks are configured, only the first one is tried, and the callback is wrapped in
      // an AdLoadListenerWrapper. Otherwise the literal key "am" is passed with the unwrapped
      // callback.
      if (AdsManager.getInstance().hasAdNetworks()) {
        AdRequester.load(context, AdsManager.getInstance().adNetworks.get(0),
            new AdLoadListenerWrapper(callback, context));
      } else {
        AdRequester.load(context, "am", callback);
      }
    }

    return rootView;
  }

  public void bindAds(Ads ads) {
    nativeAdsLayout.setVisibility(View.VISIBLE);

    final RoundedImageView imvAppIcon = adRootView.findViewById(R.id.ad_app_icon);
    final TextView tvTitle = adRootView.findViewById(R.id.ad_headline);
    final TextView tvSubtitle = adRootView.findViewById(R.id.ad_body);
    final ImageView imvCover = adRootView.findViewById(R.id.imvCover);
    final Button btnAction = adRootView.findViewById(R.id.ad_call_to_action);
    // The button is made non-clickable so that taps on it fall through to the root listener set at
    // the end.
    btnAction.setClickable(false);
    final View rltAdChoices = adRootView.findViewById(R.id.advertiserView);
    if (rltAdChoices != null) {
      rltAdChoices.setVisibility(View.GONE);
    }
    imvAppIcon.setBackgroundColor(0);
    final TextView tvAdSponsor = adRootView.findViewById(R.id.ad_sponsor);

    // Both images load asynchronously through Glide, and the cover is center-cropped to fill its
    // view.
    Glide.with(getContext()).load(ads.getIconLink()).into(imvAppIcon);
    Glide.with(getContext())
        .load(ads.getCoverLink())
        .centerCrop()
        .into(imvCover);
    tvTitle.setText(ads.getAppName());
    tvSubtitle.setText(ads.getDescription());
    btnAction.setText(ads.getActionText());

    imvCover.setVisibility(View.VISIBLE);
    tvAdSponsor.setVisibility(View.VISIBLE);

    // A click anywhere on the ad root is handed to AdClickListener along with this Ads model.
    adRootView.setOnClickListener(new AdClickListener(this, ads));
  }
}
