/*
 * Lets the user browse device images grouped by MediaStore bucket, pick several, and hand them to
 * an AddPhotoDetailsFragment, which either places them as new stickers or puts the first one into
 * the sticker being replaced. Each onResume queries MediaStore and rebuilds albums, adding a final
 * entry whose photos are one cover item per album. The grid shows those covers first; tapping one
 * switches the grid to that album, and later taps append to the footer strip and to three parallel
 * selection lists. ClickHandler edits those lists or calls applySelection, which lays out the
 * stickers and removes this fragment.
 */
package app.editor.panel;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import app.editor.callout3.StickerSelectionListener;
import app.editor.callout3.StickerView;
import com.garreza.cam.technology.app.editor.common.TextStickerFrameLayout;
import com.garreza.cam.technology.app.editor.fragment.AddPhotoDetailsFragment;
import com.garreza.cam.technology.app.gallery.chooser.adapter.AlbumGridAdapter;
import com.garreza.cam.technology.app.gallery.chooser.adapter.AlbumListAdapter;
import com.garreza.cam.technology.app.gallery.chooser.adapter.AlbumSpinnerAdapter;
import com.garreza.cam.technology.app.gallery.chooser.adapter.GalleryImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Serves as the grid's item-click listener; the other buttons share the clickListener field.
 */
public class GalleryChooserFragment extends Fragment implements AdapterView.OnItemClickListener {

    public ImageButton nextButton;
    public TextView countText;
    public Activity activity;
    public GridView gridView;
    public TextView removeAllText;
    public Context context;
    /**
     * Holds one entry for each picked image, in pick order, at the same index as selectedIds and
     * selectedPaths; ClickHandler removes from all three at one footer index, so the lists must
     * stay the same length.
     */
    public List<Integer> selectedOrientations = new ArrayList<>();
    /**
     * When true and at least one image is already picked, onItemClick refuses the pick and shows a
     * toast formatted with 1; handleBack resets it to false.
     */
    public boolean limitReached = false;
    public Button countButton;
    public TextView deleteAllText;
    /**
     * Rebuilt on each onResume: one entry per named bucket in first-seen order, then one extra
     * last entry whose photos are the cover items, so albums.get(albums.size() - 1) is the cover
     * list.
     */
    public List<Album> albums;
    public View backButton;
    public LinearLayout selectedImagesLayout;
    /**
     * Index into albums of the album the grid is showing; onItemClick reads image ids, paths and
     * orientations from this album by grid position.
     */
    public int selectedAlbumIndex;
    public Spinner albumSpinner;
    public RecyclerView albumRecycler;
    /**
     * Cap on footer thumbnails that onItemClick enforces, also shown in maxText by onCreateView.
     */
    public int maxSelectCount = 10;
    /**
     * True while the grid lists album covers; onItemClick then opens an album instead of picking
     * an image, and sets this to false.
     */
    public boolean showingAlbums = true;
    public AlbumSpinnerAdapter spinnerAdapter;
    public AlbumGridAdapter gridAdapter;
    public AlbumListAdapter albumListAdapter;

    /**
     * Grid scroll state taken from the old GridView at the start of onResume, before the adapter
     * is rebuilt, and restored later in a posted Runnable.
     */
    public Parcelable gridState;
    public TextView maxText, spinnerText;
    public ImageView spinnerImage;
    public LinearLayout spinnerGroupLayout;
    /**
     * Ids of the picked images, in pick order; the same id can appear more than once, and its
     * count drives the footer labels and the empty check in applySelection.
     */
    public List<Long> selectedIds = new ArrayList<>();
    public List<String> selectedPaths = new ArrayList<>();

    /**
     * Declares no methods; applySelection and handleBack cast any non-null callback to
     * AddPhotoDetailsFragment.GalleryCallback, so another implementation would throw
     * ClassCastException there.
     */
    public interface AlbumSelectionCallback {

    }

    /**
     * When null, applySelection only removes this fragment through the activity's fragment manager
     * and handleBack does nothing but clear limitReached.
     */
    public AlbumSelectionCallback callback;

    /**
     * Called from the count, next and "ADD" controls. With no picks it shows a centered toast and
     * returns. With a callback it builds one GalleryImageItem per pick, then either swaps the
     * bitmap of the sticker being replaced or places every pick as a new StickerView, and finally
     * removes the fragment tagged "galleryFragment". Without a callback it only removes itself.
     */
    public void applySelection() {
        final int size = selectedIds.size();
        // The toast text is formatted with 1, and its default offsets are halved before it is
        // centered.
        if (size <= 0) {
            Toast mToast = Toast.makeText(context, String.format(getString(R.string.gallery_message_select_one), 1), Toast.LENGTH_LONG);
            int xOffset = mToast.getXOffset() / 2;
            int yOffset = mToast.getYOffset() / 2;
            mToast.setGravity(Gravity.CENTER, xOffset, yOffset);
            mToast.show();
            return;
        }
        final long[] ids = new long[size];
        for (int x = 0; x < size; x++) {
            ids[x] = selectedIds.get(x);
        }
        final int[] orientations2 = new int[size];
        for (int i = 0; i < size; i++) {
            orientations2[i] = selectedOrientations.get(i);
        }
        AlbumSelectionCallback albumSelectionCallback = callback;
        if (albumSelectionCallback != null) {
            // Each item gets an empty name, a count of 0 and a false cover flag, plus the id,
            // orientation and path at the same index in the three selection lists.
            final ArrayList<GalleryImageItem> items = new ArrayList<GalleryImageItem>();
            for (int i = 0; i < selectedIds.size(); i++) {
                items.add(new GalleryImageItem(activity, "", 0, false, selectedIds.get(i), selectedOrientations.get(i), selectedPaths.get(i)));
            }
            // Both the replace path and the placing path work on the AddPhotoDetailsFragment held
            // by this callback and write straight to its public fields.
            final AddPhotoDetailsFragment.GalleryCallback galleryCallback = (AddPhotoDetailsFragment.GalleryCallback) albumSelectionCallback;
            final AddPhotoDetailsFragment fragment = galleryCallback.fragment;
            // In replace mode only the first pick is used, whatever its count; the other picks are
            // dropped.
            if (fragment.replacing) {
                // Swap the bitmap of the sticker being replaced, keeping its placement.
                final Bitmap replacement = items.get(0).getBitmap();
                if (fragment.replacing) {
                    if (fragment.selectedSticker != null) {
                        // The matrix is read before setBitmapSticker and set back afterwards, so
                        // the new bitmap reuses the old position, scale and rotation.
                        Matrix stickerMatrix = fragment.selectedSticker.getStickerMatrix();
                        fragment.selectedSticker.setBitmapSticker(replacement);
                        fragment.selectedSticker.setMatix(stickerMatrix);
                    }
                    fragment.replacing = false;
                }
                // replacing is cleared on this path even when no sticker was selected, so the next
                // apply places new stickers.
                galleryCallback.fragment.replacing = false;
            } else {
                // The order from GalleryItemComparator fixes which pick goes to which slot in the
                // layouts below, because each case places by index.
                Collections.sort(items, new GalleryItemComparator(fragment));
                // Both bitmaps are decoded again on each apply and stored on the target fragment;
                // every new StickerView below receives the same two instances.
                fragment.maskBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_delete_callout);
                fragment.overlayBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_scale_callout);
                final ArrayList<Matrix> matrices = new ArrayList<Matrix>();
                // center, right (the content width), top (the vertical offset) and height (corner
                // y minus top) define the area that every layout below uses.
                final PointF center = fragment.editView.getCenterPoint();
                final AddPhotoDetailsFragment.EditView drawArea = fragment.editView;
                final float right = drawArea.contentWidth;
                final float top = drawArea.offsetY;
                final float height = drawArea.getCornerPoint().y - top;
                // The label lets cases 12 to 15 leave the whole block, which skips the loop that
                // creates stickers.
                placeStickers:
                {
                    // Place each picked image on the canvas; the pattern depends on how many were picked.
                    switch (items.size()) {
                        // One pick is scaled and centered; the loop runs once.
                        case 1:
                            for (int i = 0; i < items.size(); i++) {
                                Bitmap bitmap = items.get(i).getBitmap();
                                float maxSize;
                                // Landscape images may be up to availableWidth / 2.5 wide and
                                // portrait or square ones up to availableWidth / 4; with
                                // availableWidth 1000 that is 400 or 250 px.
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    maxSize = fragment.editView.availableWidth / 2.5F;
                                } else {
                                    maxSize = fragment.editView.availableWidth / 4.0F;
                                }
                                Matrix matrix = new Matrix();
                                float scaleX;
                                float scaleY;
                                // Images narrower than maxSize keep scale 1 and are never
                                // enlarged. scaleY works out to maxSize / width, the same as
                                // scaleX, so the aspect ratio is kept. Example: 2000x1000 with
                                // maxSize 400 gives 0.2 on both axes, so the sticker is 400x200.
                                if (bitmap.getWidth() > maxSize) {
                                    scaleX = maxSize / bitmap.getWidth();
                                    scaleY = (float) bitmap.getHeight() / bitmap.getWidth() * maxSize / bitmap.getHeight();
                                    matrix.preScale(scaleX, scaleY);
                                } else {
                                    matrix.preScale(1.0F, 1.0F);
                                    scaleX = 1.0F;
                                    scaleY = 1.0F;
                                }
                                // preScale runs first, so this translation is in canvas pixels.
                                // Example: center (500, 800) and the 400x200 result above give an
                                // offset of (300, 700), which puts the sticker's center on the
                                // canvas center.
                                matrix.postTranslate(center.x - bitmap.getWidth() * scaleX / 2.0F,
                                        center.y - bitmap.getHeight() * scaleY / 2.0F);
                                matrices.add(matrix);
                            }
                            break;
                        // Two picks sit side by side, both centered vertically.
                        case 2:
                            for (int i = 0; i < items.size(); i++) {
                                Bitmap bitmap = items.get(i).getBitmap();
                                float maxSize;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    maxSize = fragment.editView.availableWidth / 2.5F;
                                } else {
                                    maxSize = fragment.editView.availableWidth / 4.0F;
                                }
                                Matrix matrix = new Matrix();
                                float scaleX;
                                float scaleY;
                                if (bitmap.getWidth() > maxSize) {
                                    scaleX = maxSize / bitmap.getWidth();
                                    scaleY = (float) bitmap.getHeight() / bitmap.getWidth() * maxSize / bitmap.getHeight();
                                    matrix.preScale(scaleX, scaleY);
                                } else {
                                    matrix.preScale(1.0F, 1.0F);
                                    scaleX = 1.0F;
                                    scaleY = 1.0F;
                                }
                                // spacing splits what the two scaled widths leave of the content
                                // width into three equal gaps. Example: right 1000 and a scaled
                                // width of 400 give (1000 - 800) / 3 ≈ 66.7, so x is about 66.7
                                // for index 0 and 400 + 133.3 = 533.3 for index 1. Each image
                                // computes its own spacing from its own width, so two images of
                                // different widths get different gaps.
                                float spacing = (right - bitmap.getWidth() * scaleX * 2.0F) / 3.0F;
                                if (i == 0) {
                                    matrix.postTranslate(spacing * (i + 1), center.y - bitmap.getHeight() * scaleY / 2.0F);
                                } else {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + spacing * (i + 1),
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                matrices.add(matrix);
                            }
                            break;
                        // Three picks: two side by side in a top row, and the third centered
                        // horizontally in a lower row.
                        case 3:
                            for (int i = 0; i < items.size(); i++) {
                                Bitmap bitmap = items.get(i).getBitmap();
                                float maxSize;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    maxSize = fragment.editView.availableWidth / 2.5F;
                                } else {
                                    maxSize = fragment.editView.availableWidth / 4.0F;
                                }
                                // Example: top 100 and height 1000 put the top row at y = 300 and
                                // the lower row (height / 1.5 + top) at about 766.7. These are the
                                // images' top edges, not their centers.
                                float rowY = height / 5.0F + top;
                                Matrix matrix = new Matrix();
                                float scale;
                                if (bitmap.getWidth() > maxSize) {
                                    scale = maxSize / bitmap.getWidth();
                                    matrix.preScale(scale,
                                            (float) bitmap.getHeight() / bitmap.getWidth() * maxSize / bitmap.getHeight());
                                } else {
                                    matrix.preScale(1.0F, 1.0F);
                                    scale = 1.0F;
                                }
                                float spacing = (right - bitmap.getWidth() * scale * 2.0F) / 3.0F;
                                if (i == 0) {
                                    matrix.postTranslate((i + 1) * spacing, rowY);
                                }
                                if (i == 1) {
                                    matrix.postTranslate(bitmap.getWidth() * scale + spacing * (i + 1), rowY);
                                }
                                if (i == 2) {
                                    matrix.postTranslate(center.x - bitmap.getWidth() * scale / 2.0F, height / 1.5F + top);
                                }
                                matrices.add(matrix);
                            }
                            break;
                        // Four picks form a 2x2 grid. The columns start at x = spacing and x =
                        // scaledWidth + 2 * spacing, and the rows at height / 5 + top and height /
                        // 1.5 + top.
                        case 4:
                            for (int i = 0; i < items.size(); i++) {
                                Bitmap bitmap = items.get(i).getBitmap();
                                float maxSize;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    maxSize = fragment.editView.availableWidth / 2.5F;
                                } else {
                                    maxSize = fragment.editView.availableWidth / 4.0F;
                                }
                                float rowY = height / 5.0F + top;
                                Matrix matrix = new Matrix();
                                float scale;
                                if (bitmap.getWidth() > maxSize) {
                                    scale = maxSize / bitmap.getWidth();
                                    matrix.preScale(scale,
                                            (float) bitmap.getHeight() / bitmap.getWidth() * maxSize / bitmap.getHeight());
                                } else {
                                    matrix.preScale(1.0F, 1.0F);
                                    scale = 1.0F;
                                }
                                float spacing = (right - bitmap.getWidth() * scale * 2.0F) / 3.0F;
                                if (i == 0) {
                                    matrix.postTranslate((i + 1) * spacing, rowY);
                                }
                                if (i == 1) {
                                    matrix.postTranslate(bitmap.getWidth() * scale + (i + 1) * spacing, rowY);
                                }
                                if (i == 2) {
                                    matrix.postTranslate(1.0F * spacing, height / 1.5F + top);
                                }
                                if (i == 3) {
                                    matrix.postTranslate(bitmap.getWidth() * scale + spacing * 2.0F, height / 1.5F + top);
                                }
                                matrices.add(matrix);
                            }
                            break;
                        // Five picks: a top row of two at height / 7.5 + top, one image centered
                        // on the canvas center, and a bottom row of two at height / 1.5 + top.
                        case 5:
                            for (int i = 0; i < items.size(); i++) {
                                Bitmap bitmap = items.get(i).getBitmap();
                                float maxSize;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    maxSize = fragment.editView.availableWidth / 2.5F;
                                } else {
                                    maxSize = fragment.editView.availableWidth / 4.0F;
                                }
                                // Example: top 100 and height 1000 give a top row at about 233.3,
                                // higher than the height / 5 row used for three or four picks.
                                float rowY = height / 7.5F + top;
                                Matrix matrix = new Matrix();
                                float scaleX;
                                float scaleY;
                                if (bitmap.getWidth() > maxSize) {
                                    scaleX = maxSize / bitmap.getWidth();
                                    scaleY = (float) bitmap.getHeight() / bitmap.getWidth() * maxSize / bitmap.getHeight();
                                    matrix.preScale(scaleX, scaleY);
                                } else {
                                    matrix.preScale(1.0F, 1.0F);
                                    scaleX = 1.0F;
                                    scaleY = 1.0F;
                                }
                                float spacing = (right - bitmap.getWidth() * scaleX * 2.0F) / 3.0F;
                                if (i == 0) {
                                    matrix.postTranslate((i + 1) * spacing, rowY);
                                }
                                if (i == 1) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + (i + 1) * spacing, rowY);
                                }
                                if (i == 2) {
                                    matrix.postTranslate(center.x - bitmap.getWidth() * scaleX / 2.0F,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 3) {
                                    matrix.postTranslate(1.0F * spacing, height / 1.5F + top);
                                }
                                if (i == 4) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + spacing * 2.0F, height / 1.5F + top);
                                }
                                matrices.add(matrix);
                            }
                            break;
                        // Six picks form three rows of two: the top row at height / 7.5 + top, the
                        // middle row centered on center.y, and the bottom row at height / 1.5 +
                        // top, all in the same two columns.
                        case 6:
                            for (int i = 0; i < items.size(); i++) {
                                Bitmap bitmap = items.get(i).getBitmap();
                                float maxSize;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    maxSize = fragment.editView.availableWidth / 2.5F;
                                } else {
                                    maxSize = fragment.editView.availableWidth / 4.0F;
                                }
                                float rowY = height / 7.5F + top;
                                Matrix matrix = new Matrix();
                                float scaleX;
                                float scaleY;
                                if (bitmap.getWidth() > maxSize) {
                                    scaleX = maxSize / bitmap.getWidth();
                                    scaleY = (float) bitmap.getHeight() / bitmap.getWidth() * maxSize / bitmap.getHeight();
                                    matrix.preScale(scaleX, scaleY);
                                } else {
                                    matrix.preScale(1.0F, 1.0F);
                                    scaleX = 1.0F;
                                    scaleY = 1.0F;
                                }
                                float spacing = (right - bitmap.getWidth() * scaleX * 2.0F) / 3.0F;
                                if (i == 0) {
                                    matrix.postTranslate((i + 1) * spacing, rowY);
                                }
                                if (i == 1) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + (i + 1) * spacing, rowY);
                                }
                                if (i == 2) {
                                    matrix.postTranslate(1.0F * spacing, center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 3) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + spacing * 2.0F,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 4) {
                                    matrix.postTranslate(1.0F * spacing, height / 1.5F + top);
                                }
                                if (i == 5) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + spacing * 2.0F, height / 1.5F + top);
                                }
                                matrices.add(matrix);
                            }
                            break;
                        // Seven picks use the six-pick grid, and index 6 goes to the right column
                        // of the middle row, the same spot as index 3.
                        case 7:
                            for (int i = 0; i < items.size(); i++) {
                                Bitmap bitmap = items.get(i).getBitmap();
                                float maxSize;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    maxSize = fragment.editView.availableWidth / 2.5F;
                                } else {
                                    maxSize = fragment.editView.availableWidth / 4.0F;
                                }
                                float rowY = height / 7.5F + top;
                                Matrix matrix = new Matrix();
                                float scaleX;
                                float scaleY;
                                if (bitmap.getWidth() > maxSize) {
                                    scaleX = maxSize / bitmap.getWidth();
                                    scaleY = (float) bitmap.getHeight() / bitmap.getWidth() * maxSize / bitmap.getHeight();
                                    matrix.preScale(scaleX, scaleY);
                                } else {
                                    matrix.preScale(1.0F, 1.0F);
                                    scaleX = 1.0F;
                                    scaleY = 1.0F;
                                }
                                float spacing = (right - bitmap.getWidth() * scaleX * 2.0F) / 3.0F;
                                if (i == 0) {
                                    matrix.postTranslate((i + 1) * spacing, rowY);
                                }
                                if (i == 1) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + (i + 1) * spacing, rowY);
                                }
                                if (i == 2) {
                                    matrix.postTranslate(1.0F * spacing, center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 3) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + spacing * 2.0F,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 4) {
                                    matrix.postTranslate(1.0F * spacing, height / 1.5F + top);
                                }
                                if (i == 5) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + 2.0F * spacing, height / 1.5F + top);
                                }
                                if (i == 6) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + spacing * 2.0F,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                matrices.add(matrix);
                            }
                            break;
                        // Eight picks use the six-pick grid plus two middle-row stickers that are
                        // tilted after they are moved.
                        case 8:
                            for (int i = 0; i < items.size(); i++) {
                                Bitmap bitmap = items.get(i).getBitmap();
                                float maxSize;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    maxSize = fragment.editView.availableWidth / 2.5F;
                                } else {
                                    maxSize = fragment.editView.availableWidth / 4.0F;
                                }
                                float rowY = height / 7.5F + top;
                                Matrix matrix = new Matrix();
                                float scaleX;
                                float scaleY;
                                if (bitmap.getWidth() > maxSize) {
                                    scaleX = maxSize / bitmap.getWidth();
                                    scaleY = (float) bitmap.getHeight() / bitmap.getWidth() * maxSize / bitmap.getHeight();
                                    matrix.preScale(scaleX, scaleY);
                                } else {
                                    matrix.preScale(1.0F, 1.0F);
                                    scaleX = 1.0F;
                                    scaleY = 1.0F;
                                }
                                float spacing = (right - bitmap.getWidth() * scaleX * 2.0F) / 3.0F;
                                if (i == 0) {
                                    matrix.postTranslate((i + 1) * spacing, rowY);
                                }
                                if (i == 1) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + (i + 1) * spacing, rowY);
                                }
                                if (i == 2) {
                                    matrix.postTranslate(1.0F * spacing, center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 3) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + spacing * 2.0F,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 4) {
                                    matrix.postTranslate(1.0F * spacing, height / 1.5F + top);
                                }
                                if (i == 5) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + 2.0F * spacing, height / 1.5F + top);
                                }
                                if (i == 6) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + 2.0F * spacing,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                    // postRotate runs after the translation, so it turns the
                                    // sticker 20 degrees about a canvas point at its own
                                    // horizontal center and at center.y.
                                    matrix.postRotate(20.0F, bitmap.getWidth() * scaleX + 2.0F * spacing + bitmap.getWidth() * scaleX / 2.0F,
                                            center.y);
                                }
                                if (i == 7) {
                                    // Index 7 starts at scaledWidth + spacing, between the two
                                    // columns, and is turned -20 degrees about its own center line
                                    // at center.y.
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + 1.0F * spacing,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                    matrix.postRotate(-20.0F, bitmap.getWidth() * scaleX + 1.0F * spacing + bitmap.getWidth() * scaleX / 2.0F,
                                            center.y);
                                }
                                matrices.add(matrix);
                            }
                            break;
                        // Nine to eleven picks share one case. Indices 0 to 7 follow the
                        // eight-pick grid without rotation. Index 8 sits one scaled height above
                        // the middle row, and indices 9 and 10 one scaled height below it, each
                        // shifted 30 px to the right.
                        case 9:
                        case 10:
                        case 11:
                            for (int i = 0; i < items.size(); i++) {
                                Bitmap bitmap = items.get(i).getBitmap();
                                float maxSize;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    maxSize = fragment.editView.availableWidth / 2.5F;
                                } else {
                                    maxSize = fragment.editView.availableWidth / 4.0F;
                                }
                                float rowY = height / 7.5F + top;
                                Matrix matrix = new Matrix();
                                float scaleX;
                                float scaleY;
                                if (bitmap.getWidth() > maxSize) {
                                    scaleX = maxSize / bitmap.getWidth();
                                    scaleY = (float) bitmap.getHeight() / bitmap.getWidth() * maxSize / bitmap.getHeight();
                                    matrix.preScale(scaleX, scaleY);
                                } else {
                                    matrix.preScale(1.0F, 1.0F);
                                    scaleY = 1.0F;
                                    scaleX = 1.0F;
                                }
                                float spacing = (right - bitmap.getWidth() * scaleX * 2.0F) / 3.0F;
                                if (i == 0) {
                                    matrix.postTranslate((i + 1) * spacing, rowY);
                                }
                                if (i == 1) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + (i + 1) * spacing, rowY);
                                }
                                if (i == 2) {
                                    matrix.postTranslate(spacing * 1.0F, center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 3) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + spacing * 2.0F,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 4) {
                                    matrix.postTranslate(1.0F * spacing, height / 1.5F + top);
                                }
                                if (i == 5) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + 2.0F * spacing, height / 1.5F + top);
                                }
                                if (i == 6) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + 2.0F * spacing,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 7) {
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + 1.0F * spacing,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F);
                                }
                                if (i == 8) {
                                    // Example: center.y 800 and a scaled height of 200 put the top
                                    // edge at 800 - 100 - 200 = 500, one sticker height above the
                                    // middle row.
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + spacing * 2.0F + 30.0F,
                                            center.y - bitmap.getHeight() * scaleY / 2.0F - bitmap.getHeight() * scaleY);
                                }
                                if (i == 9) {
                                    float middleY = center.y - bitmap.getHeight() * scaleY / 2.0F;
                                    // Indices 9 and 10 get the same translation, so with eleven
                                    // picks those two stickers overlap exactly.
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + 1.0F * spacing + 30.0F,
                                            bitmap.getHeight() * scaleY + middleY);
                                }
                                if (i == 10) {
                                    float middleY = center.y - bitmap.getHeight() * scaleY / 2.0F;
                                    matrix.postTranslate(bitmap.getWidth() * scaleX + spacing * 1.0F + 30.0F,
                                            bitmap.getHeight() * scaleY + middleY);
                                }
                                matrices.add(matrix);
                            }
                            break;
                        // For these counts no matrix is built and no sticker is created, but the
                        // fragment is still removed below.
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            // No layout for these counts: nothing is added.
                            break placeStickers;
                        // For any other count no matrices are added; the loop below calls
                        // matrices.get(i) for each item, so it needs one matrix per item.
                        default:
                            break;
                    }
                    // items and matrices share indices here because both follow the sorted order.
                    for (int i = 0; i < items.size(); i++) {
                        Matrix matrix = matrices.get(i);
                        Bitmap bitmap = items.get(i).getBitmap();
                        // getBitmap() is called again for each item rather than reusing the bitmap
                        // that sized its matrix.
                        StickerView sticker = new StickerView(fragment.context, bitmap, null, fragment.maskBitmap,
                                fragment.overlayBitmap, "", "");
                        TextStickerFrameLayout textAndStickerViewContainer = fragment.textAndStickerViewContainer;
                        sticker.setTextAndStickerSelectedListner(new StickerSelectionListener(textAndStickerViewContainer));
                        sticker.setStickerViewEditModeListener(fragment.stickerListener);
                        sticker.setMatix(matrix);
                        // Each new sticker is selected in turn, so after the loop the last placed
                        // sticker is the selected one.
                        fragment.selectSticker(sticker);
                        fragment.textAndStickerViewContainer.addView(sticker);
                        // stickerBitmaps gains one entry per placed sticker; handleBack uses its
                        // size of zero to decide whether to remove "photoFragment".
                        fragment.stickerBitmaps.put(sticker, sticker.getSavedStickerBitmap());
                    }
                }
            }
            // Removal goes through the host's fragment manager by the tag "galleryFragment", and
            // only if that tag resolves to a GalleryChooserFragment; plain commit() is used here.
            final Fragment frag = galleryCallback.fragment.host.getSupportFragmentManager().findFragmentByTag("galleryFragment");
            if (frag instanceof GalleryChooserFragment) {
                FragmentTransaction transaction = galleryCallback.fragment.host.getSupportFragmentManager().beginTransaction();
                transaction.remove(frag);
                transaction.commit();
            }
            return;
        }
        // Only reached without a callback. commitAllowingStateLoss lets the removal go ahead after
        // state is saved, and any exception is swallowed, so a missing activity ends the call
        // quietly.
        try {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // context and activity are both taken from getActivity(). context is used for resources,
        // content queries and toasts, and activity for building items.
        this.context = getActivity();
        this.activity = getActivity();
    }

    /**
     * Run by the header back button. Returns false on every path; it only clears limitReached,
     * clears the target's replacing flag and removes this fragment through the host.
     */
    public boolean handleBack() {
        limitReached = false;
        AlbumSelectionCallback albumSelectionCallback = callback;
        if (albumSelectionCallback != null) {
            final AddPhotoDetailsFragment.GalleryCallback galleryCallback = (AddPhotoDetailsFragment.GalleryCallback) albumSelectionCallback;
            // Clearing replacing here means a later apply will place new stickers rather than
            // replace one.
            galleryCallback.fragment.replacing = false;
            final Fragment frag = (((AddPhotoDetailsFragment.GalleryCallback) albumSelectionCallback).fragment.host.getSupportFragmentManager()).findFragmentByTag("galleryFragment");
            if (frag instanceof GalleryChooserFragment) {
                FragmentTransaction transaction = galleryCallback.fragment.host.getSupportFragmentManager().beginTransaction();
                transaction.remove(frag);
                transaction.commit();
            }
            // The "photoFragment" fragment is removed only when no sticker has been placed yet and
            // AppUtils.isActivityAlive(host) holds; host must then be an EditActivity, or the cast throws.
            if (galleryCallback.fragment.stickerBitmaps.size() == 0 && AppUtils.isActivityAlive(galleryCallback.fragment.host)) {
                ((EditActivity) galleryCallback.fragment.host).removeFragmentByTag("photoFragment");
            }
            return false;
        }
        return false;
    }

    /**
     * Turns one album's three parallel lists into grid items, in index order. imageIds, paths and
     * orientations must be the same length, or orientations.get or paths.get throws
     * IndexOutOfBoundsException.
     */
    public final List<GalleryImageItem> buildAlbumItems(int albumIndex) {
        final ArrayList<GalleryImageItem> list = new ArrayList<GalleryImageItem>();
        final Album album = albums.get(albumIndex);
        List<Long> imageIds = album.imageIds;
        final List<String> paths = album.paths;
        final List<Integer> orientations = album.orientations;
        for (int i = 0; i < imageIds.size(); ++i) {
            list.add(new GalleryImageItem(activity, "", 0, false, imageIds.get(i), orientations.get(i), paths.get(i)));
        }
        return list;
    }

    /**
     * Returns (album index, position) for the first item with this id. The loop stops before the
     * last album, so cover items are never matched. If the id is missing it returns null, and the
     * callers then leave all counts alone.
     */
    public Point findPhotoPosition(long imageId) {
        for (int i = 0; i < this.albums.size() - 1; ++i) {
            final List<GalleryImageItem> photos = this.albums.get(i).photos;
            for (int j = 0; j < photos.size(); ++j) {
                if (photos.get(j).imageId == imageId) {
                    // x: album index, y: position of the item in that album
                    return new Point(i, j);
                }
            }
        }
        return null;
    }

    /**
     * Binds the header, footer and spinner views. The back button, count button, delete-all text,
     * next button, "ADD" text and remove-all text all share clickListener, which is already set
     * because field initializers run at construction.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle b) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_gallery_chooser, viewGroup, false);
        this.backButton = inflate.findViewById(R.id.gallery_header_back_button);
        this.backButton.setOnClickListener(this.clickListener);
        this.selectedImagesLayout = (LinearLayout) inflate.findViewById(R.id.selected_image_linear);
        this.countButton = (Button) inflate.findViewById(R.id.button_footer_count);
        this.deleteAllText = (TextView) inflate.findViewById(R.id.gallery_delete_all);
        this.removeAllText = (TextView) inflate.findViewById(R.id.gallery_remove_all);
        this.maxText = (TextView) inflate.findViewById(R.id.gallery_max);
        this.nextButton = (ImageButton) inflate.findViewById(R.id.gallery_next);
        this.countText = (TextView) inflate.findViewById(R.id.tv_count);
        this.spinnerGroupLayout = (LinearLayout) inflate.findViewById(R.id.spinnerGroup);
        this.spinnerText = (TextView) inflate.findViewById(R.id.textSpinnerGroup);
        this.spinnerImage = (ImageView) inflate.findViewById(R.id.imageSpinnerGroup);
        this.albumRecycler = (RecyclerView) inflate.findViewById(R.id.recyclerGroupAlbum);
        this.countButton.setOnClickListener(this.clickListener);
        this.deleteAllText.setOnClickListener(this.clickListener);
        this.nextButton.setOnClickListener(this.clickListener);
        this.countText.setOnClickListener(this.clickListener);
        this.removeAllText.setOnClickListener(this.clickListener);
        this.albumSpinner = (Spinner) inflate.findViewById(R.id.spinner_lv);
        AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_right_to_left_for_start);
        this.albumSpinner = (Spinner) inflate.findViewById(R.id.spinner_lv);
        // gallery_lib_max is formatted with maxSelectCount, so changing that field before the view
        // is created changes the label too.
        this.maxText.setText(String.format(this.getString(R.string.gallery_lib_max), maxSelectCount));
        return inflate;
    }

    /**
     * Rebuilds every album from MediaStore on each resume, puts the selection badges back onto the
     * new items, then builds new grid, spinner and album-list adapters over the cover list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The old grid's scroll state is captured before gridView is looked up and given a new
        // adapter below; failures are ignored and gridState keeps its previous value.
        if (gridView != null) {
            try {
                gridState = gridView.onSaveInstanceState();
            } catch (Exception ex) {

            }
        }
        albums = new ArrayList<>();
        String displayName = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
        String BUCKET_ID = MediaStore.Images.Media.BUCKET_ID;
        String _ID = MediaStore.Images.Media._ID;
        String ORIENTATION = MediaStore.Images.Media.ORIENTATION;
        String uri = MediaStore.Images.Media.DATA;

        final List<Integer> bucketValues = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        // Rows come newest first by DATE_MODIFIED, so the first row seen for a bucket becomes its
        // cover, and each album lists its images newest first.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        _ID,
                        displayName,
                        BUCKET_ID,
                        MediaStore.Images.Media._ID,
                        ORIENTATION,
                        uri}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        int bucketCol;
        int bucketIdCol;
        // The column indices are resolved once, before the loop, and reused for every row.
        if (cursor != null && cursor.moveToFirst()) {
            bucketCol = cursor.getColumnIndex(displayName);
            bucketIdCol = cursor.getColumnIndex(BUCKET_ID);
            int idCol = cursor.getColumnIndex(_ID);
            int orientationCol = cursor.getColumnIndex(ORIENTATION);
            int uriCol = cursor.getColumnIndex(uri);
            do {
                Album bucket = new Album();
                bucket.bucketId = cursor.getInt(bucketIdCol);
                // bucketValues and albums grow together, one entry each for every named bucket, so
                // indexOf on a bucket id gives that bucket's album index.
                if (bucketValues.contains(bucket.bucketId)) {
                    bucket = albums.get(bucketValues.indexOf(bucket.bucketId));
                    bucket.imageIds.add(cursor.getLong(idCol));
                    bucket.paths.add(String.valueOf(cursor.getString(uriCol)));
                    bucket.orientations.add(cursor.getInt(orientationCol));
                } else {
                    String tmpBucketName = cursor.getString(bucketCol);
                    // Rows whose bucket name is null or equal to "0", ignoring case, are dropped;
                    // their bucket id is never recorded, so every row of that bucket is checked
                    // and dropped in the same way.
                    if (tmpBucketName != null && !tmpBucketName.equalsIgnoreCase("0")) {
                        bucketValues.add(bucket.bucketId);
                        bucket.albumName = tmpBucketName;
                        // The first row kept for a bucket supplies both firstImageId and coverPath
                        // for the cover item.
                        bucket.firstImageId = cursor.getLong(idCol);
                        bucket.imageIds.add(bucket.firstImageId);
                        bucket.paths.add(String.valueOf(cursor.getString(uriCol)));
                        bucket.coverPath = cursor.getString(uriCol);
                        albums.add(bucket);
                        bucket.orientations.add(cursor.getInt(orientationCol));
                    }
                }
            } while (cursor.moveToNext());
            // One cover item per album: the cover flag is true, the count is the number of images,
            // and the orientation is that of the first image.
            List<GalleryImageItem> allItems = new ArrayList<GalleryImageItem>();
            for (int x = 0; x < albums.size(); x++) {
                GalleryImageItem item = new GalleryImageItem(activity, albums.get(x).albumName, albums.get(x).imageIds.size(),
                        true, albums.get(x).firstImageId, albums.get(x).orientations.get(0), albums.get(x).coverPath);
                allItems.add(item);
            }
            // The last entry holds one cover item per album.
            Album allAlbum = new Album();
            albums.add(allAlbum);
            albums.get(albums.size() - 1).photos = allItems;
            // The bound excludes the cover album just appended, which keeps the photos assigned
            // above.
            for (int x = 0; x < albums.size() - 1; x++) {
                Album album = albums.get(x);
                album.photos = buildAlbumItems(x);
            }
        } else {
            // When the cursor is null or empty, albums is still empty, so this loop adds nothing
            // and the result is a single cover album with an empty photo list.
            List<GalleryImageItem> allItems = new ArrayList<GalleryImageItem>();
            for (int x = 0; x < albums.size(); x++) {
                GalleryImageItem item = new GalleryImageItem(activity, albums.get(x).albumName, albums.get(x).imageIds.size(),
                        true, albums.get(x).firstImageId, albums.get(x).orientations.get(0), albums.get(x).coverPath);
                allItems.add(item);
            }
            Album allAlbum = new Album();
            albums.add(allAlbum);
            albums.get(albums.size() - 1).photos = allItems;
            for (int x = 0; x < albums.size() - 1; x++) {
                Album album = albums.get(x);
                album.photos = buildAlbumItems(x);
            }
        }
        // The cursor is closed on both branches, after all rows have been read.
        if (cursor != null) {
            cursor.close();
        }
        // The picks survive the rebuild, but the items are new, so each pick adds 1 again to its
        // item's selectedCount; an image picked twice ends with a count of 2.
        if (selectedIds != null && !selectedIds.isEmpty()) {
            for (int x = 0; x < selectedIds.size(); x++) {
                Point lastSelectedImagePosition = findPhotoPosition(selectedIds.get(x));
                if (lastSelectedImagePosition != null)
                    albums.get(lastSelectedImagePosition.x).photos.get(lastSelectedImagePosition.y).selectedCount++;
            }
        }
        // gridView is looked up again on each resume and always starts on the cover list.
        gridView = (GridView) getView().findViewById(R.id.gridView);
        gridAdapter = new AlbumGridAdapter(context, albums.get(albums.size() - 1).photos
                , gridView);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        // albums always has at least the cover album at this point, so the size check never picks
        // the empty list.
        List<GalleryImageItem> spinnerItems = albums.size() > 0 ? albums.get(albums.size() - 1).photos : new ArrayList<GalleryImageItem>();
        spinnerAdapter = new AlbumSpinnerAdapter(context, spinnerItems, null);
        // AlbumItemCallback receives this fragment so that choosing an entry in the album list can
        // act on it.
        albumListAdapter = new AlbumListAdapter(context, albums.get(albums.size() - 1).photos, null, new AlbumItemCallback(GalleryChooserFragment.this));

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        albumRecycler.setLayoutManager(linearLayoutManager);
        albumRecycler.setHasFixedSize(true);
        albumRecycler.setAdapter(albumListAdapter);


        albumSpinner.setAdapter(spinnerAdapter);

        albumSpinner.setOnItemSelectedListener(new SpinnerSelectListener(GalleryChooserFragment.this));

        spinnerGroupLayout.setOnClickListener(new SpinnerClickListener(GalleryChooserFragment.this));

        // Each resume shows the album list and hides the grid.
        albumRecycler.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        // When an album was open before the resume, the grid adapter is pointed at that album
        // again. The restore is posted so it runs after layout, using the state captured at the
        // start of onResume.
        if (!(showingAlbums) && albums != null && selectedAlbumIndex >= 0 && selectedAlbumIndex < albums.size()) {
            gridAdapter.items = (albums.get(selectedAlbumIndex).photos);
            if (gridView != null) {
                gridView.post(new Runnable() {

                                  @Override
                                  public void run() {
                                      if (gridState != null) {
                                          gridView.onRestoreInstanceState(gridState);
                                      }
                                  }
                              }
                );
            }
        }
        gridAdapter.notifyDataSetChanged();

    }


    /**
     * Covers both grid modes: on the cover list a tap opens that album, and inside an album a tap
     * adds that image to the selection.
     */
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Cover positions match album indices because the cover items were built in album order.
        if (showingAlbums) {
            gridView.setNumColumns(3);
            gridAdapter.items = albums.get(position).photos;
            gridAdapter.notifyDataSetChanged();
            gridView.smoothScrollToPosition(0);
            showingAlbums = false;
            selectedAlbumIndex = position;
            return;
        }
        // The footer child count equals the number of picks because every add and remove changes
        // both, so this enforces maxSelectCount.
        if ((this.selectedImagesLayout.getChildCount() >= maxSelectCount)) {
            Toast mToast = Toast.makeText(context, String.format(getString(R.string.gallery_no_more), maxSelectCount), Toast.LENGTH_LONG);
            int xOffset = mToast.getXOffset() / 2;
            int yOffset = mToast.getYOffset() / 2;
            mToast.setGravity(Gravity.CENTER, xOffset, yOffset);
            mToast.show();
            return;
        }
        // The pick goes ahead unless limitReached is true and something is already picked;
        // otherwise it falls through to the toast at the end.
        boolean ok = true;
        if (limitReached) {
            if (selectedIds != null && selectedIds.size() >= 1) {
                ok = false;
            }
        }
        if (!limitReached || ok) {
            final LayoutInflater footerInflater = LayoutInflater.from(this.context);
            Bitmap decodeFile = null;
            // Each footer item's delete icon uses the shared clickListener, which finds the item's
            // index by its position in selectedImagesLayout.
            final View inflate = footerInflater.inflate(R.layout.layout_footer_item, (ViewGroup) null);
            ((ImageView) inflate.findViewById(R.id.imageView_delete)).setOnClickListener(this.clickListener);
            ImageView footerImage = (ImageView) inflate.findViewById(R.id.imageView);
            // An out-of-range album or position adds nothing and gives no message.
            if (selectedAlbumIndex >= 0 && selectedAlbumIndex < albums.size() && position >= 0 && position < albums.get(selectedAlbumIndex).imageIds.size()) {
                final long longValue = albums.get(selectedAlbumIndex).imageIds.get(position);
                selectedIds.add(longValue);
                final String str = albums.get(selectedAlbumIndex).paths.get(position);
                selectedPaths.add(str);
                selectedOrientations.add(albums.get(selectedAlbumIndex).orientations.get(position));
                if (context != null) {
                    Bitmap loadThumbnail = null;
                    try {
                        // Loads the MINI_KIND thumbnail of this image for the footer; a failure
                        // leaves it null, and the footer item is then added without an image.
                        loadThumbnail = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), longValue, MediaStore.Images.Thumbnails.MINI_KIND, (BitmapFactory.Options) null);
                    } catch (Exception ex) {
                    }
                    if (loadThumbnail != null) {
                        Bitmap returnedBitmap;
                        Matrix getMatrix = new Matrix();
                        // For 90, 180 or 270 the thumbnail is turned upright. A value of 0 uses it
                        // as it is. Any other value keeps an identity matrix, which createBitmap
                        // below applies.
                        switch (albums.get(selectedAlbumIndex).orientations.get(position)) {
                            case 90: {
                                getMatrix.postRotate(90.0f);
                                break;
                            }
                            case 270: {
                                getMatrix.postRotate(270.0f);
                                break;
                            }
                            case 180: {
                                getMatrix.postRotate(180.0f);
                                break;
                            }
                            case 0: {
                                getMatrix = null;
                                break;
                            }
                        }
                        if (getMatrix != null) {
                            returnedBitmap = Bitmap.createBitmap(loadThumbnail, 0, 0, loadThumbnail.getWidth(), loadThumbnail.getHeight(), getMatrix, true);
                        } else {
                            returnedBitmap = null;
                        }
                        if (returnedBitmap == null) {
                            decodeFile = loadThumbnail;
                        } else {
                            decodeFile = returnedBitmap;
                            // createBitmap may return its source unchanged, so the thumbnail is
                            // recycled only when a separate bitmap was made.
                            if (returnedBitmap != loadThumbnail) {
                                loadThumbnail.recycle();
                                decodeFile = returnedBitmap;
                            }
                        }
                    }
                }

                if (decodeFile != null)
                    footerImage.setImageBitmap(decodeFile);
                this.selectedImagesLayout.addView(inflate);
                // The three labels all show the footer child count: as a bare number, in
                // parentheses, and as "ADD (n)".
                this.countButton.setText(new StringBuilder().append("").append(this.selectedImagesLayout.getChildCount()).toString());
                this.deleteAllText.setText(new StringBuilder().append("(").append(this.selectedImagesLayout.getChildCount()).append(")").toString());
                String sAdd = "ADD (" + this.selectedImagesLayout.getChildCount() + ")";
                countText.setText(sAdd);

                // The count is kept on the grid item so the badge survives scrolling, and it goes
                // up once for each time the same image is picked.
                ++gridAdapter.items.get(position).selectedCount;
                // The tapped cell's badge is updated at once, and the badge and the choose view
                // become visible on the first pick.
                final TextView textView = (TextView) view.findViewById(R.id.textViewSelectedItemCount);
                final View chooseView = view.findViewById(R.id.choose);
                textView.setText(new StringBuilder().append("").append(gridAdapter.items.get(position).selectedCount).toString());
                if (textView.getVisibility() == View.INVISIBLE) {
                    textView.setVisibility(View.VISIBLE);
                    chooseView.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        // Reached only when limitReached blocked the pick; the toast is formatted with 1, not
        // maxSelectCount.
        final Activity activity2 = activity;
        Toast.makeText(activity2, String.format(getString(R.string.gallery_no_more), 1), Toast.LENGTH_SHORT).show();

    }


    /**
     * One MediaStore bucket. The cover album appended last has no name, empty id, path and
     * orientation lists, and only photos set.
     */
    public class Album {
        public String albumName;
        public String coverPath;
        public long firstImageId;
        /**
         * imageIds, paths and orientations are parallel and hold the bucket's images newest first;
         * the grid positions inside an album index these same lists.
         */
        public List<Long> imageIds;
        public List<String> paths;
        public List<Integer> orientations;
        public int bucketId;
        /**
         * Built by buildAlbumItems for a bucket, or set to the cover list for the last album; this
         * is the list the grid adapter shows.
         */
        public List<GalleryImageItem> photos;

        public Album() {
            imageIds = new ArrayList<>();
            orientations = new ArrayList<>();
            paths = new ArrayList<>();
        }
    }

    /**
     * Handles every button and every footer delete icon, dispatching on view id; the ids are
     * checked one after another in separate if statements, and each view matches at most one.
     */
    public class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            final int id = view.getId();
            if (id == R.id.gallery_header_back_button) {
                // Its return value is ignored here.
                handleBack();
            }
            if (id == R.id.imageView_delete) {
                // The delete icon's parent is the footer item, and that item's parent is
                // selectedImagesLayout; a detached item is ignored.
                final View footerItem = (View) view.getParent();
                if (footerItem == null || footerItem.getParent() == null) {
                    return;
                }
                // The index is read before removeView, and the same index is then removed from all
                // three selection lists, which works only while their order matches the footer.
                final int indexOfChild = ((ViewGroup) footerItem.getParent()).indexOfChild(footerItem);
                GalleryChooserFragment.this.selectedImagesLayout.removeView(footerItem);
                GalleryChooserFragment.this.countButton.setText(new StringBuilder().append("").append(GalleryChooserFragment.this.selectedImagesLayout.getChildCount()).toString());
                GalleryChooserFragment.this.deleteAllText.setText(new StringBuilder().append("(").append(GalleryChooserFragment.this.selectedImagesLayout.getChildCount()).append(")").toString());
                GalleryChooserFragment.this.countText.setText(new StringBuilder().append("ADD (").append(GalleryChooserFragment.this.selectedImagesLayout.getChildCount()).append(")").toString());
                // If the same image was picked twice, only this entry goes; the count of the grid
                // item drops by one.
                final long longValue = GalleryChooserFragment.this.selectedIds.remove(indexOfChild);
                GalleryChooserFragment.this.selectedOrientations.remove(indexOfChild);
                GalleryChooserFragment.this.selectedPaths.remove(indexOfChild);
                final Point photoPosition = GalleryChooserFragment.this.findPhotoPosition(longValue);
                if (photoPosition != null) {
                    --(GalleryChooserFragment.this.albums.get(photoPosition.x).photos.get(photoPosition.y).selectedCount);
                    final int selectedCount = GalleryChooserFragment.this.albums.get(photoPosition.x).photos.get(photoPosition.y).selectedCount;
                    // Grid children exist only for visible rows, so a cell is updated only when
                    // the album shown is this image's album and its position is on screen;
                    // getChildAt takes the position relative to the first visible one. Off-screen
                    // cells pick up the new count from the item when they are drawn again.
                    if (GalleryChooserFragment.this.albums.get(photoPosition.x).photos == GalleryChooserFragment.this.gridAdapter.items && photoPosition.y >= GalleryChooserFragment.this.gridView.getFirstVisiblePosition() && photoPosition.y <= GalleryChooserFragment.this.gridView.getLastVisiblePosition() && GalleryChooserFragment.this.gridView.getChildAt(photoPosition.y - GalleryChooserFragment.this.gridView.getFirstVisiblePosition()) != null) {
                        final View cell = GalleryChooserFragment.this.gridView.getChildAt(photoPosition.y - GalleryChooserFragment.this.gridView.getFirstVisiblePosition());
                        final TextView textView = (TextView) cell.findViewById(R.id.textViewSelectedItemCount);
                        textView.setText("" + selectedCount);
                        // 0 is View.VISIBLE; the badge and the choose marker are hidden once no
                        // picks of this image remain.
                        if (selectedCount <= 0 && textView.getVisibility() == 0) {
                            textView.setVisibility(View.INVISIBLE);
                            cell.findViewById(R.id.choose).setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Clears all picks: the footer views are removed first, then each pick lowers its
            // item's count, and only after that are the three lists cleared, so the loop can still
            // read the ids.
            if (id == R.id.gallery_remove_all) {
                if (GalleryChooserFragment.this.selectedImagesLayout != null) {
                    GalleryChooserFragment.this.selectedImagesLayout.removeAllViews();
                    if (GalleryChooserFragment.this.selectedIds != null && GalleryChooserFragment.this.selectedIds.size() > 0) {
                        // Duplicate ids each decrement once, so an image picked twice returns to
                        // zero.
                        for (int i = 0; i < GalleryChooserFragment.this.selectedIds.size(); ++i) {
                            final Point photoPosition2 = GalleryChooserFragment.this.findPhotoPosition(GalleryChooserFragment.this.selectedIds.get(i));
                            if (photoPosition2 != null) {
                                --(GalleryChooserFragment.this.albums.get(photoPosition2.x).photos.get(photoPosition2.y).selectedCount);
                                final int selectedCount2 = GalleryChooserFragment.this.albums.get(photoPosition2.x).photos.get(photoPosition2.y).selectedCount;
                                if (GalleryChooserFragment.this.albums.get(photoPosition2.x).photos == GalleryChooserFragment.this.gridAdapter.items && photoPosition2.y >= GalleryChooserFragment.this.gridView.getFirstVisiblePosition() && photoPosition2.y <= GalleryChooserFragment.this.gridView.getLastVisiblePosition() && GalleryChooserFragment.this.gridView.getChildAt(photoPosition2.y - GalleryChooserFragment.this.gridView.getFirstVisiblePosition()) != null) {
                                    final View cell2 = GalleryChooserFragment.this.gridView.getChildAt(photoPosition2.y - GalleryChooserFragment.this.gridView.getFirstVisiblePosition());
                                    final TextView textView2 = (TextView) cell2.findViewById(R.id.textViewSelectedItemCount);
                                    textView2.setText("" + selectedCount2);
                                    if (selectedCount2 <= 0 && textView2.getVisibility() == 0) {
                                        textView2.setVisibility(View.INVISIBLE);
                                        cell2.findViewById(R.id.choose).setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                    GalleryChooserFragment.this.selectedIds.clear();
                    GalleryChooserFragment.this.selectedOrientations.clear();
                    GalleryChooserFragment.this.selectedPaths.clear();
                    GalleryChooserFragment.this.countButton.setText(new StringBuilder().append("").append(GalleryChooserFragment.this.selectedImagesLayout.getChildCount()).toString());
                    GalleryChooserFragment.this.deleteAllText.setText(new StringBuilder().append("(").append(GalleryChooserFragment.this.selectedImagesLayout.getChildCount()).append(")").toString());

                    String sAdd = "ADD (" + GalleryChooserFragment.this.selectedImagesLayout.getChildCount() + ")";
                    countText.setText(sAdd);
                    // Both the max label and the delete-all text are shown again once the
                    // selection is empty.
                    GalleryChooserFragment.this.getView().findViewById(R.id.gallery_max).setVisibility(View.VISIBLE);
                    GalleryChooserFragment.this.deleteAllText.setVisibility(View.VISIBLE);
                }
            }
            // All three controls lead to the same applySelection call.
            if (id == R.id.button_footer_count || id == R.id.gallery_next || id == R.id.tv_count) {
                GalleryChooserFragment.this.applySelection();
            }
        }
    }


    /**
     * One shared instance, created with the fragment, used by the header and footer buttons in
     * onCreateView and by every footer delete icon in onItemClick.
     */
    public View.OnClickListener clickListener = new GalleryChooserFragment.ClickHandler();
}
