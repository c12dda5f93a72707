/*
 * Builds the sticker picker: a horizontal list of category thumbnails above a ViewPager with one
 * StickerChildFragment per category. Categories come first from subfolders of a "/s/" folder on
 * device storage, then from subfolders of the "stickers" asset folder. Each category adds a pager
 * page and, when a thumbnail image is found, a list item. Local folders with more than one entry
 * but no png or jpg file are deleted instead. An optional "selectedSticker" argument picks the
 * starting page, and onItemClick moves the adapter selection and the pager together.
 */
package app.editor.callout3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.sticker.sticker.StickerChildFragment;

import com.garreza.cam.technology.app.editor.model.StickerItem;
import app.editor.view.StickerPagerAdapter;
import com.garreza.cam.technology.app.editor.view.listener.CategoryClickListener;
import com.garreza.cam.technology.app.editor.util.ScreenUtils;
import com.garreza.cam.technology.app.editor.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerPickerFragment extends Fragment implements CategoryClickListener {
    /**
     * One thumbnail per category, filled in onCreateView and then handed to stickerAdapter.
     */
    public List<StickerItem> stickerItems;
    public StickerCategoryAdapter stickerAdapter;
    public ViewPager viewPager;
    public StickerPagerAdapter pagerAdapter;
    public RecyclerView stickerList;
    /**
     * Top-level entries of the "stickers" asset folder. It stays null if listing fails, and then
     * no asset categories are added.
     */
    public String[] assetNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_frame, container, false);
        try {
            assetNames = getActivity().getAssets().list("stickers");
        } catch (IOException e) {
            e.printStackTrace();
            // A failed asset listing only shows a toast. Local folders are still loaded.
            ImageUtils.showToast(getContext(), R.string.not_load_sticker);
        }

        String selectedSticker = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Folder name of the category to open first. Without it, the first page is shown.
            selectedSticker = bundle.getString("selectedSticker", null);
        }

        viewPager = view.findViewById(R.id.vpg_fragment_sticker_frame);
        viewPager.getLayoutParams().height = ScreenUtils.getPagerHeight();
        // The adapter is created before the list exists. Its items are set once the list has been
        // filled below.
        stickerAdapter = new StickerCategoryAdapter(stickerItems, getActivity(), this);
        pagerAdapter = new StickerPagerAdapter(getChildFragmentManager());

        stickerItems = new ArrayList<>();

        pagerAdapter.titles.clear();
        pagerAdapter.fragments.clear();
        viewPager.setAdapter(null);
        File folder = ImageUtils.getFolder(getActivity(), "/s/", "");
        File[] imagesFolder = folder.listFiles();
        int selectedPosition = 0;
        // Only directories are considered. Folders with zero or one entry are neither shown nor
        // deleted.
        for (int i = 0; i < imagesFolder.length; i++) {
            if (imagesFolder[i].isDirectory()) {

                String fileName = imagesFolder[i].getName();
                if (imagesFolder[i].listFiles().length > 1) {
                    boolean checkDeleteFolder = true;
                    // Stops at the first name whose extension is "png" or "jpg". One such file is
                    // enough to keep the folder.
                    for (String _pathAsset : imagesFolder[i].list()) {
                        if (ImageUtils.getExtension(_pathAsset).equals("png")
                                || ImageUtils.getExtension(_pathAsset).equals("jpg")) {
                            checkDeleteFolder = false;
                            break;
                        }
                    }
                    if (checkDeleteFolder) {
                        // Deletes the folder and a sibling file with ".dat" added to its path, for
                        // example "cats" and "cats.dat".
                        ImageUtils.deleteFolder(imagesFolder[i].getAbsolutePath());
                        File folderDeleted = new File(imagesFolder[i].getAbsolutePath() + ".dat");
                        if (folderDeleted.exists())
                            folderDeleted.delete();
                    } else {

                        Bundle args = new Bundle();
                        args.putString("sdcard", imagesFolder[i].getAbsolutePath());
                        Fragment fragment = new StickerChildFragment();
                        fragment.setArguments(args);
                        pagerAdapter.fragments.add(fragment);
                        pagerAdapter.titles.add(fileName);
                        // Compares the name with "%20" turned into spaces, so folder "Cute%20Cats"
                        // matches "Cute Cats". The match becomes the index of the page just added.
                        if (selectedSticker != null && selectedSticker.equals(imagesFolder[i].getName().replaceAll("%20", " ")))
                            selectedPosition = pagerAdapter.getCount() - 1;
                        if (imagesFolder[i].getAbsolutePath() != null && !imagesFolder[i].getAbsolutePath().equals("") && imagesFolder[i].isDirectory()) {
                            File[] imageFiles = imagesFolder[i].listFiles();

                            if (imageFiles != null) {
                                if (imageFiles.length > 0) {
                                    // The first file that ImageUtils.isImage accepts becomes the
                                    // category thumbnail. If none is found, the page is added
                                    // without a list item.
                                    for (int j = 0; j < imageFiles.length; j++) {
                                        if (ImageUtils.isImage(imageFiles[j].getName())) {
                                            stickerItems.add(new StickerItem(imageFiles[j].getAbsolutePath(), "", "", ""));
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }
        }
        if (assetNames != null) {
            if (assetNames.length > 0) {
                for (int i = 0; i < assetNames.length; i++) {
                    try {
                        String[] listImage = getActivity().getAssets().list("stickers" + "/" + assetNames[i]);
                        // The first entry listed in the asset subfolder is used as the thumbnail,
                        // for example "stickers/animals/" plus that entry.
                        StickerItem categoryProperty = new StickerItem(-1, "stickers" + "/" + assetNames[i] + "/" + listImage[0]);
                        stickerItems.add(categoryProperty);
                        Bundle args = new Bundle();
                        // Asset categories pass the folder name under "assets", while local ones
                        // pass an absolute path under "sdcard".
                        args.putString("assets", assetNames[i]);
                        Fragment fragment = new StickerChildFragment();
                        fragment.setArguments(args);
                        pagerAdapter.fragments.add(fragment);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        stickerAdapter.items = stickerItems;
        viewPager.setAdapter(pagerAdapter);
        // Page changes are handed to a PageChangeHandler built with this fragment.
        viewPager.addOnPageChangeListener(new PageChangeHandler(this));
        LinearLayout ignallery_photocrop_photo_panel = view.findViewById(R.id.ll_sticker_header);
        ignallery_photocrop_photo_panel.getLayoutParams().height = ScreenUtils.getHeaderHeight();

        //region Load tab sticker

        stickerList = view.findViewById(R.id.rcv_data);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        // Category thumbnails scroll sideways.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerList.setLayoutManager(llm);
        stickerList.setHasFixedSize(true);
        stickerList.setAdapter(stickerAdapter);

        // Applies the chosen position to the pager, the list selection and the scroll. It is 0
        // when no argument matched.
        if (viewPager != null) {
            viewPager.setCurrentItem(selectedPosition);
        }
        if (stickerAdapter != null) {
            stickerAdapter.setSelectedPosition(selectedPosition);
        }
        if (stickerList != null) {
            stickerList.scrollToPosition(selectedPosition);
        }
        //endregion

        return view;
    }

    @Override
    public void onItemClick(int position) {
        stickerAdapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position);
    }
}
