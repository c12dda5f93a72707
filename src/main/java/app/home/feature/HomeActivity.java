/*
 * Builds the home screen inside a StartHomeActivity that it holds in context rather than on
 * itself. setupViews inflates the layout there, tints two titles with GradientTextListener, wires
 * seven buttons to their listener classes and fills a slider of image pages. Ad content is gated
 * by AppUtils.n0 and network state, and an ad page placed first hides the subtitle, which
 * PageChangeListener then toggles per page. Construct it with HomeActivity(StartHomeActivity)
 * before calling setupViews, because every view call goes through context and the no-argument
 * constructor leaves it null.
 */
package app.home.feature;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.ads.manager.core.base.AdsManager;
import app.ads.fragment.AdsFragment;
import app.editor.panel.ImageFragment;
import com.garreza.cam.technology.app.home.activity.StartHomeActivity;
import com.garreza.cam.technology.app.home.adapter.SliderPagerAdapter;
import com.garreza.cam.technology.app.widget.customtext.LetterSpacingTextView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import com.garreza.cam.technology.app.util.AppUtils;

import java.util.ArrayList;

public class HomeActivity extends StartHomeActivity implements ImageFragment.ImageClickListener {

    /**
     * Every view lookup, resource read and fragment transaction goes through this activity; the
     * listener classes read it back as home.context.
     */
    public StartHomeActivity context;

    public ViewPager viewPager;
    public WormDotsIndicator dotsIndicator;
    /**
     * PageChangeListener shows this on every page except the first; setupViews also hides it up
     * front when an ad page is inserted.
     */
    public LetterSpacingTextView subTitle;

    public HomeActivity() {
    }

    public void setupViews(Bundle savedInstanceState){



        // Replaces the host activity's content, so all the findViewById calls below resolve
        // against activity_home_1.
        context.setContentView(R.layout.activity_home_1);

        final TextView featureTitle = context.findViewById(R.id.txt_home1_feature);
        int color1 = ContextCompat.getColor(context, R.color.theme1_main);
        int color2 = ContextCompat.getColor(context, R.color.theme2_main);
        int[] colors = {color1, color2};
        // Stop 0 gets theme1_main and stop 1 gets theme2_main; the listener lays them out right to
        // left across the measured width.
        featureTitle.getViewTreeObserver().addOnGlobalLayoutListener(new GradientTextListener(featureTitle, colors,  new float[]{0f, 1f}));

        final TextView albumTitle = context.findViewById(R.id.txt_home1_album);
        int color3 = ContextCompat.getColor(context, R.color.theme1_main);
        int color4 = ContextCompat.getColor(context, R.color.theme2_main);
        int[] colors2 = {color3, color4};
        albumTitle.getViewTreeObserver().addOnGlobalLayoutListener(new GradientTextListener(albumTitle, colors2,  new float[]{0f, 1f}));

        subTitle = context.findViewById(R.id.sub_title);
        subTitle.setText("EDITOR");
        subTitle.setLetterSpacing(40);
        context.findViewById(R.id.btn_feature).setOnClickListener(new FeatureClickListener(this));


        // AppUtils.n0 gates both the ad container here and the ad page in the slider below.
        if (AppUtils.n0()) {
            AdsFragment fragment = new AdsFragment();
            fragment.layoutResId = R.layout.ads_fragment;
            fragment.adjustMediaHeight = true;

            View primary = context.findViewById(R.id.container_my_ads);

            View secondary = context.findViewById(0);

            // When online, the ad container is shown and filled with a fragment that has
            // useDownloadedAds set. When offline, the container is hidden, the secondary view is
            // shown, and no fragment is committed.
            if (AppUtils.isNetworkConnected(context)) {
                if (primary != null) {
                    primary.setVisibility(View.VISIBLE);
                }
                if (secondary != null) {
                    secondary.setVisibility(View.GONE);
                }
                fragment.useDownloadedAds = true;

                FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_my_ads, fragment, null);
                transaction.commit();
            } else {
                if (primary != null) {
                    primary.setVisibility(View.GONE);
                }
                if (secondary != null) {
                    secondary.setVisibility(View.VISIBLE);
                }
            }

        } else {
            context.findViewById(R.id.container_my_ads).setVisibility(View.GONE);
        }
        // Each listener keeps this HomeActivity and reaches the host activity through its context
        // field.
        context.findViewById(R.id.btn_camera).setOnClickListener(new CameraClickListener(this));
        context.findViewById(R.id.btn_album).setOnClickListener(new AlbumClickListener(this));
        context.findViewById(R.id.btn_more_app).setOnClickListener(new MoreAppsClickListener(this));
        context.findViewById(R.id.btn_policy).setOnClickListener(new PolicyClickListener(this));
        context.findViewById(R.id.btn_banner_1).setOnClickListener(new Banner1ClickListener(this));
        context.findViewById(R.id.btn_banner_2).setOnClickListener(new Banner2ClickListener(this));

        viewPager = context.findViewById(R.id.vpg_slider);
        dotsIndicator = context.findViewById(R.id.wdi_slider);
        // The pages go into the slider in order b1, b2, b3, with this class as each page's
        // ImageClickListener.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        ImageFragment f1 = new ImageFragment();
        f1.imageClickListener = this;
        f1.imageResId = R.drawable.b1;
        fragmentList.add(f1);

        ImageFragment f2 = new ImageFragment();
        f2.imageClickListener = this;
        f2.imageResId = R.drawable.b2;
        fragmentList.add(f2);

        ImageFragment f3 = new ImageFragment();
        f3.imageClickListener = this;
        f3.imageResId = R.drawable.b3;
        fragmentList.add(f3);

        // An ad page goes first when an ad unit id is configured
        if (AppUtils.n0()) {
            boolean empty;
            // A null or empty ad unit id leaves empty true, and the slider keeps only its three
            // image pages.
            String titleId = AdsManager.getInstance().getAdUnitId(context);
            if (titleId != null && !titleId.equals("")) {
                empty = false;
            } else {
                empty = true;

            }

            if (!empty) {
                AdsFragment fragment = new AdsFragment();
                fragment.layoutResId = R.layout.ads_fragment;
                fragment.adjustMediaHeight = false;
                // Inserting at index 0 shifts the images to positions 1 to 3. subTitle is hidden
                // because page 0 is selected first, and PageChangeListener also hides it there.
                fragmentList.add(0, fragment);
                subTitle.setVisibility(View.INVISIBLE);
            }
        }

        // fragments is set before setAdapter, so the pager gets the finished page list, ad page
        // included.
        SliderPagerAdapter adapter = new SliderPagerAdapter(context.getSupportFragmentManager());
        adapter.fragments = fragmentList;
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        dotsIndicator.setViewPager(viewPager);

    }

    /**
     * setupViews relies on this constructor; context must be non-null.
     */
    public HomeActivity(StartHomeActivity context) {
        this.context = context;
    }

}
