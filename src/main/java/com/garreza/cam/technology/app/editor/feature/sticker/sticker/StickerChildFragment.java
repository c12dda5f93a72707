/*
 * Builds a four-column, vertically scrolling grid of stickers, taken either from image files in a
 * device directory or from an asset folder, both named by the fragment's arguments. initData
 * collects StickerItem objects and hands them, with the click callback, to a StickerAdapter. It
 * then sizes the RecyclerView bound from the list layout and attaches the adapter.
 */
package com.garreza.cam.technology.app.editor.feature.sticker.sticker;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.model.StickerItem;
import app.editor.sticker.StickerAdapter;
import app.editor.callout3.StickerClickListener;
import com.garreza.cam.technology.app.editor.util.ImageUtils;
import com.garreza.cam.technology.app.editor.util.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerChildFragment extends BaseFragment {
    public StickerAdapter stickerAdapter;
    /**
     * Passed to the adapter once, inside initData, so it must be assigned before that call;
     * assigning this field later does not reach the adapter already built.
     */
    public StickerClickListener stickerCallback;
    @BindView(R.id.rcv_data)
    public RecyclerView recyclerView;

    @Override
    public void initData() {
        String path = getArguments().getString("assets");
        String sdcard = getArguments().getString("sdcard");
        List<StickerItem> stickerItems = new ArrayList<>();
        if (sdcard != null && !sdcard.equals("")) {

            File sdcardFile = new File(sdcard);
            if (sdcardFile.isDirectory()) {
                File[] files = sdcardFile.listFiles();
                if (files != null && files.length > 0) {
                    // Sorting by path gives a stable name order, whatever order listFiles
                    // returned.
                    Arrays.sort(files);
                    for (int i = 0; i < files.length; i++) {
                        String filename = files[i].getName();
                        // only image files are offered as stickers
                        if (!ImageUtils.isImageFile(filename)) {
                            continue;
                        }
                        String filePath = files[i].getAbsolutePath();
                        StickerItem sticker = new StickerItem(filePath, "", "", "");
                        stickerItems.add(sticker);
                    }
                }
            }

        } else {
            try {
                // For an "assets" value of hearts, each listed name x.png becomes
                // stickers/hearts/x.png; asset names are not filtered by image type.
                String[] assets = getActivity().getAssets().list("stickers/" + path);
                for (String item : assets) {
                    String stickerPath = "stickers/" + path + "/" + item;
                    StickerItem sticker = new StickerItem(-1, stickerPath);
                    stickerItems.add(sticker);
                }
            } catch (IOException e) {
                // On a listing failure the error is only logged, and the grid shows whatever was
                // added before it.
                e.printStackTrace();
            }
        }

        stickerAdapter = new StickerAdapter(stickerItems, getActivity(), stickerCallback);
        // Items fill their column of the 4-column grid and are as tall as wide (a quarter of the
        // screen width), so they do not overlap.
        stickerAdapter.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() / 4);
        // Four rows of quarter-width items fill this height: on a 1080-pixel-wide screen each row
        // is 270 pixels and the list is 1080 tall, with further rows reached by scrolling.
        recyclerView.getLayoutParams().height = ScreenUtils.getScreenWidth();
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Holds because the height was fixed just above, so item changes never resize the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(stickerAdapter);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_frame;
    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
