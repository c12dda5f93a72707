/*
 * Shows a background picker: the folders under the "bg" assets directory feed a horizontal
 * RecyclerView of sample images, and the chosen image is previewed in a BackgroundPreviewView
 * added to stickerContainer. onCreateView opens the first folder at once, marks its first file
 * selected and starts a BackgroundLoader thread with that file's path.
 * BackgroundSelectionListener, installed as the adapter's provider, calls loadFolder and starts
 * further loaders. samplePaths is the same list object the adapter shows, so loadFolder refills it
 * in place.
 */
package app.editor.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;
import com.garreza.cam.technology.app.editor.base.EditActivity;
import app.editor.background.BackgroundAdapter;
import app.editor.background.BackgroundPreviewView;
import app.editor.callout3.StickerSelectionListener;
import app.editor.callout3.StickerView;
import com.garreza.cam.technology.app.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.garreza.cam.technology.app.util.AppUtils;

public class BackgroundFragment extends Fragment {

    public FrameLayout stickerContainer;
    public List<String> paths;
    public BackgroundAdapter adapter;
    public RecyclerView recyclerView;
    public Bitmap backgroundBitmap;
    public ImageButton galleryButton;
    /** The word under galleryButton: what a tap on it does now. */
    public TextView galleryWord;
    public Bitmap deleteIcon, scaleIcon;
    public Bitmap pickedBitmap;
    public ImageView previewImage;
    public BackgroundPreviewView stickerPreview;
    public ImageButton cancelButton;
    public ImageButton saveButton;
    public boolean firstLoad = true;
    public boolean firstOpen = true;


    public FrameLayout sponsorContainer;


    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 999 with RESULT_OK is handled; a cancelled pick or any other request
        // leaves pickedBitmap unchanged.
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                // The Uri is turned into a file path by FileUtil.getPath; BitmapFactory.decodeFile
                // returns null when the file can't be decoded.
                String filePathFromUri = FileUtil.getPath(getContext(), intent.getData());
                this.pickedBitmap = BitmapFactory.decodeFile(filePathFromUri);
                // Posting to previewImage runs PickedImageRunnable on the UI thread after the
                // view's pending work, not inside this callback.
                this.previewImage.post(new PickedImageRunnable(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.background_fragment, container, false);

        sponsorContainer = rootView.findViewById(R.id.fml_edit_sponsored);

        stickerContainer = rootView.findViewById(R.id.layout);
        recyclerView = rootView.findViewById(R.id.reBg);
        galleryButton = rootView.findViewById(R.id.btnGallery);
        galleryWord = rootView.findViewById(R.id.tvGallery);
        previewImage = rootView.findViewById(R.id.imvBitmap);
        previewImage.setImageBitmap(this.pickedBitmap);

        cancelButton = rootView.findViewById(R.id.buttonCancel);
        saveButton = rootView.findViewById(R.id.buttonSave);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        // paths gets one "bg/<folder>" entry per asset folder, and samplePaths first gets the
        // first file listed in each, e.g. bg/nature holding a.jpg and b.jpg gives paths
        // [bg/nature] and samplePaths [bg/nature/a.jpg].
        paths = new ArrayList<>();
        samplePaths = new ArrayList<>();
        try {
            String[] listBgs = getContext().getAssets().list("bg");

            for (int i = 0; i < listBgs.length; i++) {
                paths.add("bg/" + listBgs[i]);
            }

            for (int i = 0; i < paths.size(); i++) {
                String[] imagePaths = getContext().getAssets().list(paths.get(i));
                samplePaths.add(paths.get(i) + "/" + imagePaths[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        adapter = new BackgroundAdapter(samplePaths);
        adapter.provider = new BackgroundSelectionListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        galleryButton.setOnClickListener(new GalleryClickListener(this));
        final Bitmap getBitmap = this.pickedBitmap;
        Context context = getContext();
        this.stickerPreview = new BackgroundPreviewView(context, getBitmap);
        this.stickerPreview.setCanableTouch(false);
        // The fit area is the screen width by the screen height minus 96dp; a 1920 px tall screen
        // at density 3 gives 1920 - 288 = 1632 px.
        Matrix matrixT = AppUtils.getFitMatrix(getBitmap, getResources().getDisplayMetrics().widthPixels,
                (int) (getResources().getDisplayMetrics().heightPixels -
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics())));
        this.stickerPreview.setMatrixRoot(matrixT);
        this.stickerContainer.addView(this.stickerPreview);

        // With firstLoad cleared here, BackgroundSelectionListener treats every later tap as a
        // file selection, not a folder opening.
        this.galleryButton.setImageResource(R.drawable.ic_back);
        this.galleryWord.setText(R.string.back);
        this.firstLoad = false;

        // loadFolder(0) replaces the per-folder samples with every file of the first folder, so
        // samplePaths.get(0) below is that folder's first file.
        loadFolder(0);
        adapter.setSelectedPosition(0);

        final String path = samplePaths.get(0);


        Thread thread = new Thread(new BackgroundLoader(this, path));
        thread.start();

        if (paths.size() == 1)
            ((View) galleryButton.getParent()).setVisibility(View.GONE);


        return rootView;
    }

    /**
     * Both casts require the host activity to be an EditActivity, or a ClassCastException is
     * thrown.
     */
    public void returnToEditor() {
        ((EditActivity) getActivity()).removeFragment(this);
        ((EditActivity) getActivity()).showMainMenu();
    }


    public final void addSticker(Bitmap backgroundBitmap, Matrix stickerMatrix) {
        // The delete and scale icons are decoded once and shared by every sticker this fragment
        // creates.
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_callout);
        }
        if (scaleIcon == null) {
            scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_scale_callout);
        }
        StickerView imgSticker = new StickerView(getContext(), Bitmap.createBitmap(backgroundBitmap), null, deleteIcon, scaleIcon, "", null);
        imgSticker.setTextAndStickerSelectedListner(new StickerSelectionListener(stickerContainer));
        imgSticker.setStickerViewEditModeListener(new StickerView.StickerEditListener() {
            @Override
            public void onDuplicate(Bitmap bitmap, Matrix matrix) {
                addSticker(bitmap, matrix);
            }

            @Override
            public void onSelected(StickerView stickerView) {
            }

            @Override
            public void onUnselected(StickerView stickerView) {
            }
        });
        if (stickerMatrix != null) {
            // The caller's matrix is changed in place, so a duplicate lands 100 px right of its
            // source: a translation of (40, 60) becomes (140, 60).
            stickerMatrix.postTranslate(100.0f, 0.0f);
            imgSticker.setMatix(stickerMatrix);
        }
        stickerContainer.addView(imgSticker);

        // A new sticker is fitted, then scaled by 0.6 around the screen point of its bitmap centre
        // so it stays centred; a 1000x800 bitmap maps (500, 400) and shrinks to 60% around that
        // point.
        Matrix matrix = AppUtils.getFitMatrix(imgSticker.getSavedStickerBitmap(), getResources().getDisplayMetrics().widthPixels,
                (int) (getResources().getDisplayMetrics().heightPixels
                        - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics())));
        float[] pointsForImage = {imgSticker.getSavedStickerBitmap().getWidth() / 2f, imgSticker.getSavedStickerBitmap().getHeight() / 2f};
        matrix.mapPoints(pointsForImage);
        matrix.postScale(0.6f, 0.6f, pointsForImage[0], pointsForImage[1]);
        imgSticker.setMatix(stickerMatrix != null ? stickerMatrix : matrix);
        imgSticker.selected = false;

        imgSticker.invalidate();
    }

    /**
     * idx must index paths. The listing happens before clear, so an IOException leaves the list
     * and adapter as they were; otherwise samplePaths holds every file of that folder and the
     * whole list is redrawn.
     */
    public final void loadFolder(int idx) {
        try {
            String[] imagePaths = getContext().getAssets().list(paths.get(idx));
            samplePaths.clear();
            for (int i = 0; i < imagePaths.length; i++) {
                samplePaths.add(paths.get(idx) + "/" + imagePaths[i]);
            }
            adapter.paths = samplePaths;
            adapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<String> samplePaths;

    /**
     * Refits the new bitmap to the same area onCreateView uses: screen width by screen height
     * minus 96dp.
     */
    public void setPreviewBitmap(Bitmap bitmap) {
        stickerPreview.setBitmapOrigin(bitmap);
        Matrix matrixT = AppUtils.getFitMatrix(bitmap, getResources().getDisplayMetrics().widthPixels,
                (int) (getResources().getDisplayMetrics().heightPixels -
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics())));
        stickerPreview.setMatrixRoot(matrixT);
    }
}
