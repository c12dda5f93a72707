/*
 * Loads a photo, rotates it by its EXIF orientation and shows it in a container so a region can be
 * cut out with blur and eraser views. The photo comes either from the app-private file "temp" or
 * from a "path" intent extra. For "from" mode 999 it builds an outline from intent points and
 * opens an EraserView preview at full size; for other modes it scales the image to screen width
 * and shows a BlurView. A static Matrix shared with the StickerView places the image, and two tabs
 * swap between the eraser and blur views, carrying the current bitmap across. Brush size and
 * hardness are kept in the "setting" preferences, and undo/redo buttons follow the eraser's
 * UndoStateListener callbacks.
 */
package com.garreza.cam.technology.app.editor.feature.cut;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import com.garreza.cam.technology.app.util.AppUtils;

import beautycam.technology.ltd.live.face.sticker.camera.R;
import com.garreza.cam.technology.app.util.DispersionIcons;
import com.garreza.cam.technology.app.editor.ui.option.OptionPanel;
import com.garreza.cam.technology.app.editor.base.listener.UndoStateListener;
import com.garreza.cam.technology.app.editor.view.crop.BlurView;
import app.editor.callout3.EraserView;
import app.editor.callout3.StickerView;
import app.editor.panel.BlurCutFragment;
import app.editor.panel.EraserFragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class CutActivity extends AppCompatActivity implements BlurView.BlurListener, UndoStateListener {
    /**
     * Set in onCreate only for mode 999, from cropBitmap; being static it outlives this activity
     * instance.
     */
    public static Bitmap originalBitmap;
    /**
     * Static and handed to every StickerView through setMatix, so resetMatrix and onDestroy change
     * the placement of all of them.
     */
    public static Matrix drawMatrix = new Matrix();
    /**
     * Offsets from the intent in mode 999, subtracted from the outline points so they match the
     * cropped bitmap's coordinates.
     */
    public int boundLeft;
    public int boundTop;
    public BlurCutFragment.BlurChangeListener blurChangeListener;
    public RelativeLayout container;
    public EraserView eraserView;
    /**
     * Value of the "from" extra: -2 reads the "path" extra, 999 starts the eraser preview with
     * points, and any other value reads the "temp" file.
     */
    public int fromMode;
    /**
     * Hold the raw decoded size first, then are overwritten with the size after scaling.
     */
    public int imageHeight;
    public int imageWidth;
    public LinearLayout layoutApply;
    public Path maskPath;
    public View maskRedoView;
    public View maskUndoView;
    public EraserView.EraserListener onEraserChangeListener;
    public EraserFragment.EraserActionListener onEraserClickListener;
    public OptionPanel optionPanel;
    public EraserView previewView;
    /**
     * Read by resetMatrix when the image is taller than the space above the apply header; scaleX
     * is applied to both axes.
     */
    public float scaleX;
    public float offsetX;
    public float offsetY;
    /**
     * Width divided by height of the rotated image; for a 3000x4000 photo this is 0.75, so a
     * 1080-wide screen gives a scaled height of 1440.
     */
    public double scale_factor;
    public int screenHeight;
    public int screenWidth;
    public boolean scrollDisenable = false;
    public BlurView blurView;
    public EraserFragment eraserFragment;
    public BlurCutFragment blurFragment;
    public Bitmap originalImage;
    public Bitmap cropBitmap;
    public ImageView croppedImageView;
    public TabLayout tabLayout;
    public ImageButton cancelBtn;
    public ImageButton saveBtn;
    public ImageButton undoBtn;
    public ImageButton redoBtn;
    /**
     * Both arrays are indexed by tab position; setupTabs uses the length of the unselected array
     * as the tab count.
     */
    public int[] tabselectIcon = DispersionIcons.selectedTabIcons;
    public int[] tabunselectIcon = DispersionIcons.unselectedTabIcons;
    public boolean thumbnailFit = false;
    /**
     * While true, back finishes the activity; otherwise back returns to the preview.
     */
    public boolean showPreview = true;
    public boolean firstEraser = true;
    public boolean firstBlur = false;

    /**
     * Draws a preview of the brush (mode 0: size, otherwise: hardness) and stores the new value.
     */
    public static void updateBrushPreview(CutActivity activity, int mode, int value) {
        // In mode 0 the value is first raised to at least 5, and the square bitmap is value+10
        // wide, leaving a 5px margin, so 30 gives a 40x40 bitmap with radius 15. The preview view
        // is removed first, so the final showView adds it exactly once.
        ImageView previewImage = activity.croppedImageView;
        activity.container.removeView(previewImage);
        Bitmap bitmap;
        if (mode == 0) {
            if (value < 5) {
                value = 5;
            }
            int bitmapSize = value + 10;
            bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(5.0F);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F, value / 2.0F, paint);
            activity.saveSetting(0, value);
        } else {
            // Hardness is halved and shifted into 50 and above; a value of 0 or 1 halves to 0 and
            // becomes 4, so 54, and is saved as 8.
            int hardness = value / 2;
            if (hardness < 1) {
                hardness = 4;
            }
            hardness += 50;
            int softness = 100 - hardness;
            // For value 60: hardness 30+50=80, softness 20, shrink 0.02; with the default size 50
            // the bitmap is 100 wide, center 50, radius 49.
            float shrink = softness * 0.001F;
            // The preview is twice the stored brush size, so hardness is shown at the current
            // size.
            int bitmapSize = activity.getPreSetting(0) * 2;
            float center = bitmapSize / 2;
            float radius = center - shrink * center;
            Bitmap circleBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circleBitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(1.0F);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(center, center, radius, paint);
            bitmap = Bitmap.createBitmap(circleBitmap.getWidth(), circleBitmap.getHeight(), circleBitmap.getConfig());
            Canvas resultCanvas = new Canvas(bitmap);
            Path path = new Path();
            path.addCircle(center, center, radius, Path.Direction.CW);
            resultCanvas.drawBitmap(circleBitmap, 0.0F, 0.0F, null);
            int brushSize = activity.getPreSetting(0);
            Paint edgePaint = new Paint();
            edgePaint.setAlpha(0);
            edgePaint.setAntiAlias(true);
            edgePaint.setStyle(Paint.Style.STROKE);
            edgePaint.setStrokeJoin(Paint.Join.ROUND);
            edgePaint.setStrokeCap(Paint.Cap.ROUND);
            float strokeWidth = brushSize;
            edgePaint.setStrokeWidth(strokeWidth);
            // The stroke has zero alpha and uses DST_IN, so along the circle's outline the circle
            // pixels are multiplied by that alpha.
            edgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (hardness < 100 && hardness > 0) {
                if (hardness <= 0) {
                    edgePaint.setMaskFilter(new BlurMaskFilter(strokeWidth * 1.8F / 2.0F, BlurMaskFilter.Blur.NORMAL));
                } else {
                    // Blur radius is softness*size*1.8/200, so softness 20 at size 50 gives 9.
                    edgePaint.setMaskFilter(new BlurMaskFilter(softness * brushSize * 1.8F / 200.0F, BlurMaskFilter.Blur.NORMAL));
                }
            } else {
                edgePaint.setMaskFilter(null);
            }
            resultCanvas.drawPath(path, edgePaint);
            // The 50 shift is removed before saving, so value 60 is stored back as 60.
            hardness -= 50;
            activity.saveSetting(1, hardness * 2);
        }
        activity.croppedImageView.setImageBitmap(bitmap);
        activity.showView(activity.croppedImageView);
    }

    /**
     * Returns the rectangular bounding box of the path, not a shape-masked bitmap; a null bitmap
     * falls back to originalImage.
     */
    public static Bitmap cropToPath(CutActivity activity, Bitmap bitmap, Path path) {
        if (bitmap == null) {
            bitmap = activity.originalImage;
        }
        Region region = new Region();
        // Clipping the region to the bitmap keeps the bounds inside its pixels.
        region.setPath(path, new Region(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        Rect bounds = region.getBounds();
        try {
            // An empty path gives zero-size bounds, and createBitmap then throws, which keeps the
            // input bitmap.
            bitmap = Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
        } catch (Exception e) {
            // the uncropped bitmap is kept when the bounds are not usable
        }
        return bitmap;
    }

    /**
     * Maps EXIF orientation codes 6, 3 and 8 to clockwise degrees; every other code, including 0
     * and 1, gives 0.
     */
    public static int getExifRotation(int i) {
        if (i == 6) {
            return 90;
        }
        if (i == 3) {
            return 180;
        }
        return i == 8 ? 270 : 0;
    }

    public final void resetPreview() {
    }

    /**
     * In onCreate this runs before layout, while layoutApply's height is still 0, so the
     * tall-image test compares against the full screen height.
     */
    public final void resetMatrix() {
        drawMatrix.reset();
        if (this.imageHeight > this.screenHeight - this.layoutApply.getHeight()) {
            drawMatrix.postScale(this.scaleX, this.scaleX);
            drawMatrix.postTranslate(this.offsetX, 0.0f);
            return;
        }
        if (this.fromMode == 999) {
            // Centers horizontally and reserves 200px vertically; a 800x1200 image on a 1080x1920
            // screen is moved by (140, 260).
            drawMatrix.postTranslate((this.screenWidth - this.imageWidth) / 2.0f, (this.screenHeight - this.imageHeight - 200) / 2.0f);
        } else {
            drawMatrix.postTranslate(0.0f, this.offsetY);
        }
    }

    /**
     * Needs setupTabs to have run first, because optionPanel is cast to EraserFragment to sync its
     * seek bars.
     */
    public final EraserView createEraserView(Bitmap bitmap) {
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_callout);
        Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_scale_callout);
        StickerView stickerView = new StickerView(this, bitmap, null, decodeResource, decodeResource2, null, null);
        stickerView.setMatix(drawMatrix);
        BlurView blurView2 = this.blurView;
        // The outline from an existing BlurView is passed on, so switching tabs keeps the
        // selection.
        if (blurView2 != null) {
            this.eraserView = new EraserView(this, stickerView, blurView2.getPath());
        } else {
            this.eraserView = new EraserView(this, stickerView);
        }
        EraserView eraserView2 = this.eraserView;
        // The undo/redo views and listeners are wired to each new EraserView, because every tab
        // switch builds a fresh one.
        eraserView2.maskUndoView = this.maskUndoView;
        eraserView2.maskRedoView = this.maskRedoView;
        eraserView2.setOnEraserChange(this.onEraserChangeListener);
        this.eraserView.setOnUndoStateListener(this);
        this.eraserView.getOnUndoClickListener();
        // Seek bars are set from the eraser's own stroke width and blur radius; null checks skip
        // bars that are not yet assigned.
        int size = (int) this.eraserView.getStrokeWidth();
        SeekBar sizeSeekBar = ((EraserFragment) this.optionPanel).sizeSeekBar;
        if (sizeSeekBar != null) {
            sizeSeekBar.setProgress(size);
        }
        int hardness = (int) this.eraserView.getBlurRadius();
        SeekBar hardnessSeekBar = ((EraserFragment) this.optionPanel).hardnessSeekBar;
        if (hardnessSeekBar != null) {
            hardnessSeekBar.setProgress(hardness);
        }
        return this.eraserView;
    }

    /**
     * Clears the container; mode 999 shows the eraser preview built in onCreate and reveals the
     * options panel, any other mode builds a new BlurView and records the bitmap it shows.
     */
    public final void showPreview(Bitmap bitmap) {
        this.container.removeAllViews();
        if (this.fromMode == 999) {
            showView(this.previewView);
            findViewById(R.id.content).setVisibility(View.VISIBLE);
            return;
        }
        this.blurView = new BlurView(this, bitmap, this);
        this.cropBitmap = bitmap;
        showView(this.blurView);
    }

    public final void showView(View view) {
        // The brush preview is left on top of the current view instead of replacing it.
        if (view != this.croppedImageView) {
            this.container.removeAllViews();
        }
        this.container.addView(view);
    }

    class intercepter implements TabLayout.OnTabSelectedListener {
        intercepter() {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            tab.setIcon(tabunselectIcon[tab.getPosition()]);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tab.setIcon(tabselectIcon[tab.getPosition()]);
            int position = tab.getPosition();
            if (position == 0) {
                // Blur state is turned off before the view is removed so the eraser starts from a
                // still image.
                blurView.setStateBlur(false);
                container.removeView(blurView);
                createEraserView(cropBitmap);
                showView(eraserView);
                showFragment(eraserFragment);
            } else if (position == 1) {

                cropBitmap = eraserView.getSourceBitmap();
                blurView = new BlurView(CutActivity.this, cropBitmap, CutActivity.this);
                blurView.setPath(maskPath);
                blurView.setStateBlur(true);

                container.removeView(eraserView);
                showView(blurView);
                showFragment(blurFragment);

                firstBlur = thumbnailFit = scrollDisenable = true;
            }

        }
    }

    /**
     * Builds fresh fragments each call, seeded with the stored size and hardness, and points
     * optionPanel at the eraser fragment.
     */
    public final void setupTabs(TabLayout tabLayout) {
        int setting = getPreSetting(0);
        int setting2 = getPreSetting(1);
        EraserFragment fragment = new EraserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("size", setting);
        bundle.putInt("hardness", setting2);
        fragment.setArguments(bundle);
        eraserFragment = fragment;
        fragment.listener = onEraserClickListener;
        optionPanel = fragment;
        blurFragment = new BlurCutFragment();
        blurFragment.listener = blurChangeListener;

        TabLayout.OnTabSelectedListener listener = new intercepter();
        // Each call adds another listener to the same TabLayout.
        tabLayout.addOnTabSelectedListener(listener);
        int i = 0;
        // Gives the custom tab layout to each tab up to the icon count; tabs that do not exist are
        // skipped.
        while (true) {
            int[] iArr = this.tabunselectIcon;
            if (i >= iArr.length) {
                break;
            }
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.custom_tab);
            }
            i++;
        }
        // Tab 0 starts with its selected icon and tab 1 with its unselected one, which expects at
        // least two tabs.
        tabLayout.getTabAt(0).setIcon(this.tabselectIcon[0]);
        tabLayout.getTabAt(1).setIcon(this.tabunselectIcon[1]);

    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        // From the preview, back closes the screen; from editing it resets placement, shows
        // originalImage again, hides the tabs and options and rebuilds the fragments.
        if (this.showPreview) {
            finish();
            return;
        }
        resetMatrix();
        showPreview(this.originalImage);
        this.showPreview = true;
        this.tabLayout.setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.GONE);
        this.tabLayout.setVisibility(View.GONE);
        setupTabs(this.tabLayout);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cut);
        this.maskUndoView = findViewById(R.id.maskUndo);
        this.maskRedoView = findViewById(R.id.maskRedo);
        this.cancelBtn = (ImageButton) findViewById(R.id.btnBack);
        this.saveBtn = (ImageButton) findViewById(R.id.btnSave);
        this.container = (RelativeLayout) findViewById(R.id.linear);
        this.croppedImageView = (ImageView) findViewById(R.id.copedImage);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout_cut);
        this.layoutApply = (LinearLayout) findViewById(R.id.apply_header);
        this.undoBtn = (ImageButton) findViewById(R.id.btnUndo);
        this.redoBtn = (ImageButton) findViewById(R.id.btnRedo);
        // Both buttons start disabled until the eraser reports undo or redo history.
        this.undoBtn.setEnabled(false);
        this.redoBtn.setEnabled(false);
        this.undoBtn.setOnClickListener(new UndoClickListener(this));
        this.redoBtn.setOnClickListener(new RedoClickListener(this));
        this.layoutApply.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        this.fromMode = getIntent().getIntExtra("from", 0);

        // Orientation 1 maps to 0 degrees, so the image stays unrotated when no EXIF data is read.
        int orientation = 1;
        Bitmap bitmap;
        ExifInterface exif = null;
        boolean readExif = true;
        if (this.fromMode != -2) {
            FileInputStream stream = null;
            try {
                stream = openFileInput("temp");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            bitmap = BitmapFactory.decodeStream(stream);
            // The ExifInterface InputStream constructor needs API 24, so older devices skip
            // rotation for the "temp" file.
            if (Build.VERSION.SDK_INT < 24) {
                readExif = false;
            } else {
                try {
                    exif = new ExifInterface(stream);
                } catch (IOException e) {
                    // unreadable EXIF data keeps the default orientation
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // nothing more to do once the stream cannot be closed
                }
            }
        } else {
            String path = getIntent().getStringExtra("path");
            bitmap = BitmapFactory.decodeFile(path);
            try {
                exif = new ExifInterface(path);
            } catch (IOException e) {
                // unreadable EXIF data keeps the default orientation
            }
        }
        // If reading the tag throws, the bitmap goes through rotateBitmap with 1 instead of an
        // EXIF angle.
        if (readExif) {
            Bitmap rotated = null;
            boolean orientationFailed = false;
            if (exif != null) {
                try {
                    orientation = exif.getAttributeInt("Orientation", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    rotated = AppUtils.rotateBitmap(bitmap, 1);
                    orientationFailed = true;
                }
            }
            if (!orientationFailed) {
                rotated = AppUtils.rotateBitmap(bitmap, getExifRotation(orientation));
            }
            // A null result from rotateBitmap keeps the decoded bitmap.
            if (rotated != null) {
                bitmap = rotated;
            }
        }

        this.originalImage = bitmap;
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = this.originalImage.getHeight();
        this.scale_factor = ((double) this.imageWidth) / ((double) this.imageHeight);
        this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        this.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Other modes scale to screen width keeping the aspect ratio; mode 999 keeps the full size
        // and records it as cropBitmap.
        if (this.fromMode != 999) {
            Toast.makeText(this, getResources().getString(R.string.toast_draw), Toast.LENGTH_SHORT).show();
            this.originalImage = Bitmap.createScaledBitmap(this.originalImage, this.screenWidth,
                    (int) (((double) this.screenWidth) / this.scale_factor), false);
        } else {
            this.cropBitmap = this.originalImage;
            originalBitmap = Bitmap.createBitmap(this.cropBitmap);
        }
        // Sizes are read again so resetMatrix uses the scaled dimensions.
        this.imageWidth = this.originalImage.getWidth();
        this.imageHeight = this.originalImage.getHeight();
        resetMatrix();
        this.saveBtn.setOnClickListener(new SaveClickListener(this));
        this.cancelBtn.setOnClickListener(new BackClickListener(this));
        this.onEraserClickListener = new BrushActionHandler(this);
        this.blurChangeListener = new BlurChangeHandler(this);
        this.onEraserChangeListener = new EraserChangeHandler(this);
        // Runs before the mode 999 branch, because createEraserView needs optionPanel set.
        setupTabs(this.tabLayout);
        this.tabLayout.setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.GONE);
        if (this.fromMode == 999) {
            this.boundLeft = getIntent().getExtras().getInt("boundLeft");
            this.boundTop = getIntent().getExtras().getInt("boundTop");
            ArrayList<Point> points = getIntent().getExtras().getParcelableArrayList("points");
            Path path = new Path();
            // The first point starts the outline and each later one adds a straight segment; the
            // path is not closed here.
            for (int i = 0; i < points.size(); i++) {
                if (i == 0) {
                    path.moveTo(points.get(i).x, points.get(i).y);
                } else {
                    path.lineTo(points.get(i).x, points.get(i).y);
                }
            }
            // move the selection outline into the cropped bitmap's coordinates
            Matrix matrix = new Matrix();
            matrix.postTranslate(-this.boundLeft, -this.boundTop);
            this.maskPath = new Path();
            this.maskPath.addPath(path, matrix);
            // previewView is built before showPreview, which shows it for mode 999.
            showFragment(this.eraserFragment);
            this.previewView = createEraserView(this.originalImage);
        }
        showPreview(this.originalImage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the static matrix keeps a later instance from starting with this one's
        // placement.
        drawMatrix.reset();
        BlurView blurView2 = this.blurView;
        if (blurView2 != null) {
            // Only the last blur and eraser views are recycled; earlier ones from tab switches are
            // not tracked here.
            AppUtils.recycleBitmap(blurView2.blurBitmap);
            AppUtils.recycleBitmap(blurView2.sourceBitmap);
        }
        EraserView eraserView2 = this.eraserView;
        if (eraserView2 != null) {
            AppUtils.recycleBitmap(eraserView2.eraseBitmap);
            AppUtils.recycleBitmap(eraserView2.baseBitmap);
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment, null);
        transaction.commit();
    }

    /**
     * Key 0 reads "size", and any other key reads "hardness"; both default to 50.
     */
    public final int getPreSetting(int i) {
        SharedPreferences sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        return i == 0 ? sharedPreferences.getInt("size", 50) : sharedPreferences.getInt("hardness", 50);
    }

    /**
     * Uses the same key mapping as getPreSetting; apply writes in the background without reporting
     * failure.
     */
    public final void saveSetting(int i, int i2) {
        SharedPreferences.Editor edit = getSharedPreferences("setting", MODE_PRIVATE).edit();
        if (i == 0) {
            edit.putInt("size", i2);
        } else {
            edit.putInt("hardness", i2);
        }
        edit.apply();
    }

    @Override
    public void setUndoEnabled(boolean z) {
        ImageButton imageButton = this.undoBtn;
        if (imageButton != null) {
            imageButton.setEnabled(z);
        }
    }

    @Override
    public void setRedoEnabled(boolean z) {
        ImageButton imageButton = this.redoBtn;
        if (imageButton != null) {
            imageButton.setEnabled(z);
        }
    }

    @Override
    public void onPathReady(Path path) {

    }

    @Override
    public void onMaskReady(Bitmap bitmap) {

    }

    @Override
    public void onCropBitmapReady(Bitmap bitmap) {

    }
}
