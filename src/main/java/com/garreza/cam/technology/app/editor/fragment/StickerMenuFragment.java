/*
 * Builds a sticker picker from the folders under assets/stickers: each folder becomes one
 * ViewPager page and one entry in a horizontal category row, previewed by the folder's first file.
 * Calls have to come in order. onCreate stores hostActivity, initListeners uses it to fill
 * assetNames and previewPaths, and initData then builds pages and categories from those arrays,
 * whose loops throw NullPointerException if either is null. Page index and category index stay
 * paired both ways: swiping selects the category, and tapping a category moves the pager.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import app.editor.callout3.StickerCategoryAdapter;
import app.editor.callout3.StickerClickListener;
import com.garreza.cam.technology.app.editor.feature.sticker.sticker.StickerChildFragment;
import com.garreza.cam.technology.app.editor.model.StickerItem;
import app.editor.panel.AssetNameComparator;
import com.garreza.cam.technology.app.editor.util.ScreenUtils;
import app.editor.view.StickerPagerAdapter;
import com.garreza.cam.technology.app.editor.view.listener.CategoryClickListener;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerMenuFragment extends BaseFragment implements CategoryClickListener {

    @BindView(R.id.view_pagger)
    public ViewPager viewPager;

    @BindView(R.id.rcv_data)
    public RecyclerView recyclerView;

    public StickerPagerAdapter pagerAdapter;
    public StickerCategoryAdapter stickerAdapter;

    /**
     * Has to be set before initData, because each child page copies this reference when it is
     * created, so a later assignment does not reach existing pages.
     */
    public StickerClickListener stickerListener;

    public static final int DEFAULT_PAGE = 0;

    public FragmentActivity hostActivity;

    /**
     * Sorted with AssetNameComparator, and that order fixes both page order and category order;
     * previewPaths[i] belongs to assetNames[i].
     */
    public String[] assetNames;
    public String[] previewPaths;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker_menu;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        pagerAdapter = new StickerPagerAdapter(getChildFragmentManager());
        for (String assetName : assetNames) {
            Bundle bundle = new Bundle();
            bundle.putString("assets", assetName);
            StickerChildFragment stickerChildFragment = new StickerChildFragment();
            stickerChildFragment.setArguments(bundle);
            // Pages are added in assetNames order, so page i shows folder i, named under the
            // "assets" key.
            stickerChildFragment.stickerCallback = stickerListener;
            pagerAdapter.fragments.add(stickerChildFragment);
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Together with onItemClick this forms a two-way link; for example, tapping
                // category 2 calls setCurrentItem(2), and the page change calls back here with 2.
                stickerAdapter.setSelectedPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Replaces the layout's list height with the ScreenUtils value before the first layout
        // pass, which setHasFixedSize below depends on.
        recyclerView.getLayoutParams().height = ScreenUtils.getCategoryBarHeight();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        List<StickerItem> objects = new ArrayList<>();
        for (String assetName : previewPaths) {
            objects.add(new StickerItem(-1, assetName));
        }

        stickerAdapter = new StickerCategoryAdapter(objects, getActivity(), this);
        recyclerView.setAdapter(stickerAdapter);
        stickerAdapter.rowMode = true;
        viewPager.setCurrentItem(DEFAULT_PAGE);
        stickerAdapter.setSelectedPosition(DEFAULT_PAGE);
    }

    // Lists the sticker folders in assets and picks the first file of each as its preview.
    @Override
    public void initListeners() {
        try {
            assetNames = hostActivity.getAssets().list("stickers");
            Arrays.sort(assetNames, AssetNameComparator.INSTANCE);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure assetNames keeps its prior value, null on first use, so the block below
            // is skipped and previewPaths stays null.
            Toast.makeText(hostActivity, "Không load được sticker", Toast.LENGTH_LONG).show();
        }

        if (assetNames != null && assetNames.length > 0) {
            previewPaths = new String[assetNames.length];
            for (int i = 0; i < assetNames.length; i++) {
                try {
                    String[] childDir = hostActivity.getAssets().list("stickers/" + assetNames[i]);
                    // An empty folder makes childDir[0] throw ArrayIndexOutOfBoundsException,
                    // which this catch does not handle; an IOException leaves previewPaths[i]
                    // null.
                    previewPaths[i] = "stickers/" + assetNames[i] + "/" + childDir[0];
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because initListeners reads the assets through it.
        hostActivity = getActivity();
    }

    @Override
    public void onItemClick(int position) {
        viewPager.setCurrentItem(position);
    }
}
