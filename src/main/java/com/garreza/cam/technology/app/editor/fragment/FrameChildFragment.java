/*
 * Fills a three-column grid of frame thumbnails from either a bundled asset folder or a folder on
 * device storage, chosen by the "assets" and "sdcard" fragment arguments. initData builds a
 * StickerItem list, wraps it in a StickerAdapter with the listener set by the host, and attaches
 * it to the bound RecyclerView. View and listener setup hooks are empty, and no view or presenter
 * is created.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.model.StickerItem;
import com.garreza.cam.technology.app.editor.panel.FrameNameSorter;
import app.editor.sticker.StickerAdapter;
import app.editor.callout3.StickerClickListener;
import com.garreza.cam.technology.app.editor.util.ImageUtils;
import com.garreza.cam.technology.app.editor.util.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.view.View;

public class FrameChildFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public StickerAdapter adapter;

    @BindView(R.id.rcv_data)
    public RecyclerView recyclerView;

    /**
     * Must be assigned before initData runs, since it is handed to the adapter once at
     * construction.
     */
    public StickerClickListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_frame;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // getArguments() must be non-null; sdcard decides the source, and assets is read only when
        // sdcard is null or empty.
        String assets = getArguments().getString("assets");
        String sdcard = getArguments().getString("sdcard");
        List<StickerItem> data = new ArrayList<>();

        if (sdcard == null || sdcard.equals("")) {
            String[] files;

            try {
                files = getActivity().getAssets()
                        .list("frames/" + assets);

                // Asset names are ordered by FrameNameSorter.BY_NAME. Each item gets id -1 and a
                // path relative to the asset root; for example, assets "basic" and file "f1.png"
                // give "frames/basic/f1.png".
                Arrays.sort(files, FrameNameSorter.BY_NAME);
                for (String file : files) {
                    data.add(new StickerItem(-1, "frames/" + assets + "/" + file));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File folder = new File(sdcard);
            // A path that is not a directory, or that lists no files, leaves the grid empty.
            if (folder.isDirectory()) {
                File[] files = folder.listFiles();

                if (files != null && files.length > 0) {
                    // File's natural ordering compares path strings, so storage items appear in
                    // lexicographic name order within the folder.
                    Arrays.sort(files);
                    for (File file : files) {
                        // Files are filtered by name only, and each kept entry carries its
                        // absolute path.
                        if (ImageUtils.isImageFile(file.getName())) {
                            data.add(new StickerItem(file.getAbsolutePath(), "", "", ""));
                        }
                    }
                }
            }
        }
        adapter = new StickerAdapter(data, getActivity(), listener);
        // Each cell is a third of the screen width, matching the three grid columns.
        adapter.imageSize = ScreenUtils.screenWidth / 3;
        adapter.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 3);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // Item changes don't alter the RecyclerView's own size, so it can skip re-measuring itself
        // when the adapter updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }
}
