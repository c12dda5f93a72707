/*
 * Sets up the photo crop screen. initData looks up the controls and gives each listener object
 * this activity, whose public fields and helper methods are open to them. It then loads the image
 * named by the intent's "path" extra into the crop view and either sizes or hides the banner slot.
 * initViews must run before createPresenter, or the presenter returned is null. initData must run
 * before any helper method, because it assigns the views and the decimalFormat those helpers read.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseActivity;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.base.presenter.EditorPresenter;
import com.garreza.cam.technology.app.editor.base.view.EditorView;
import app.editor.crop.CropSaveClickListener;
import app.editor.crop.ratio.RatioAdapter;
import com.garreza.cam.technology.app.widget.HorizontalProgressWheelView;
import com.google.android.gms.ads.AdSize;

import com.garreza.cam.technology.app.util.AppUtils;

import ads.support.common.util.banner.AdsHelper;

import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

public class CropActivity extends BaseActivity implements EditorView {

    /**
     * Sixteen labels indexed by position; entry 0 is the string "0" and the others are ratios such
     * as "3:2" or preset names.
     */
    public static final String[] RATIO_NAMES = {"0","1:1", "3:2", "2:3", "3:4", "4:3",
        "4:5","5:7","16:9","1:2","Portrait","Story","Facebook","Pinterest","Twitter","Youtube"};

    public RatioAdapter ratioAdapter;
    public RecyclerView ratioRecycler;
    public GestureCropImageView cropImageView;
    public OverlayView overlayView;
    public RatioAdapter.RatioListener ratioItemListener;
    public HorizontalProgressWheelView degreeWheel;
    public HorizontalProgressWheelView.ScrollingListener scrollListener;
    public ImageButton rotateButton;
    public ImageButton cancelButton;
    public ImageButton resetButton;
    public ImageButton doneButton;
    public Button degreeButton;
    public TextView resolutionText;
    public UCropView cropView;
    public String imagePath;
    public Bitmap bitmap;
    public DecimalFormat decimalFormat;
    /**
     * Height in pixels of the banner slot; stays 0 when no banner is shown.
     */
    public int adHeight = 0;
    /**
     * Scale read on the latest zoomToWrapBounds call, which is the start value of its animation.
     */
    public float lastScale = 1f;
    /**
     * 0 marks the resting scale as not yet captured; the first zoomToWrapBounds call records it
     * and later calls reuse it.
     */
    public float initialScale = 0F;
    public EditorPresenter presenter;
    /**
     * Anonymous listener that overrides nothing and is installed on the crop image view in
     * initData.
     */
    public TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {};

    @Override
    public void initViews() {
        // Must happen before createPresenter is called, since that method only returns this field.
        presenter = new EditorPresenter(this, this);
    }

    @Override
    public ActivityConfig createPresenter() {
        return presenter;
    }

    @Override
    public void initData() {

        // Each listener receives this activity, so they work on the fields assigned further down
        // in this method.
        ratioItemListener = new RatioSelectListener(this);

        scrollListener = new DegreeScrollListener(this);

        ratioRecycler = findViewById(R.id.rcyRatio);
        LinearLayout frmRatio = findViewById(R.id.layout);
        degreeButton = findViewById(R.id.textDegree);
        degreeWheel = findViewById(R.id.progress_degree);
        resolutionText = findViewById(R.id.textResolution);
        rotateButton = findViewById(R.id.btnRotate);
        cancelButton = findViewById(R.id.btnCancel_crop);
        resetButton = findViewById(R.id.btnReset_Crop);

        //init ProgressWheel to rotate image
        degreeWheel.setScrollingListener(scrollListener);

        //init ratio
        ratioAdapter = new RatioAdapter(ratioItemListener);
        // refresh the previously selected item, then select the first one
        ratioAdapter.notifyItemChanged(ratioAdapter.selectedIndex);

        ratioAdapter.selectedIndex = 0;
        ratioAdapter.notifyItemChanged(0);

        doneButton = findViewById(R.id.btnDone);

        updateDegreeText(0);
        degreeButton.setOnClickListener(DegreeClickListener.INSTANCE);

        decimalFormat = new DecimalFormat("0");

        //done crop image
        doneButton.setOnClickListener(new CropSaveClickListener(this));

        // rotate image
        rotateButton.setOnClickListener(new RotateClickListener(this));

        //reset image position
        resetButton.setOnClickListener(new ResetClickListener(this));

        // edit resolution
        resolutionText.setOnClickListener(new ResolutionClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // Built as vertical and then switched to horizontal, so the ratio list scrolls sideways.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ratioRecycler.setLayoutManager(manager);
        ratioRecycler.setAdapter(ratioAdapter);

        // Needs a "path" string extra on the launching intent; getExtras() is dereferenced without
        // a check.
        String path = getIntent().getExtras().getString("path");
        imagePath = path;
        // The decoded file is passed through resizeToMax and kept in this.bitmap, separate from
        // the copy the crop view decodes below.
        Bitmap bitmap = EditActivity.resizeToMax(AppUtils.decodeFile(path));
        this.bitmap = bitmap;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        if (AppUtils.n0()){
            AdSize adSize = AdSize.BANNER;
            // Banner height is converted to pixels for this context, and the container is given
            // exactly that height before the banner loads into it.
            adHeight = adSize.getHeightInPixels(this);
            findViewById(R.id.fml_crop_sponsored).getLayoutParams().height = adHeight;
            AdsHelper.loadBanner(this, (android.view.ViewGroup) findViewById(R.id.fml_crop_sponsored),  1);
        }
        else {
            // With no banner, the slot is removed from layout so it takes no space.
            findViewById(R.id.fml_crop_sponsored).setVisibility(View.GONE);
        }

        this.cropView = findViewById(R.id.ucropView);
        cropImageView = cropView.getCropImageView();
        // Gestures can zoom and pan but not rotate; rotation goes through the degree wheel and the
        // rotate button.
        cropImageView.setRotateEnabled(false);
        overlayView = cropView.getOverlayView();
        cropImageView.setTransformImageListener(transformListener);
        try {
            String str = imagePath;

            GestureCropImageView gestureCropImageView = cropImageView;
            Uri uri = Uri.fromFile(new File(str));
            Uri outputUri = Uri.fromFile(new File(getFilesDir(), "asdd.png"));

            int maxBitmapSize = gestureCropImageView.getMaxBitmapSize();
            // Decodes the file off the main thread, with both bounds set to the view's maximum
            // bitmap size, and writes to "asdd.png" in app-private storage. ImageLoadCallback
            // receives the result for this view.
            BitmapLoadUtils.decodeBitmapInBackground(gestureCropImageView.getContext(),uri, outputUri, maxBitmapSize, maxBitmapSize, new ImageLoadCallback(gestureCropImageView));
        } catch (Exception e) {
            // A failure here is only printed, which leaves the crop view without an image.
            e.printStackTrace();
        }
        cropImageView.setScaleListener(new CropScaleListener(this));
        // The resolution label is filled 200 ms later instead of now, so it reads the overlay
        // rectangle and scale after this method returns.
        new Handler().postDelayed(() -> updateResolutionText(), 200);
    }

    /**
     * Zooms back out to the scale seen on the first call. For example, with initialScale 1.0 and a
     * current scale of 2.5, it animates 2.5 to 1.0 over 200 ms. If the current scale is at or
     * below initialScale, nothing happens.
     */
    public final void zoomToWrapBounds() {
        if (initialScale == 0) {
            initialScale = cropImageView.getCurrentScale();
        }
        lastScale = cropImageView.getCurrentScale();
        if (lastScale > initialScale) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(lastScale, initialScale);
            valueAnimator.setDuration(200);
            valueAnimator.addUpdateListener(new ZoomUpdateListener(this));
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Runs only after the zoom animation ends, so the image is moved to cover the
                    // crop bounds at the final scale.
                    cropImageView.setImageToWrapCropBounds(true);
                }
            });
            valueAnimator.start();
        }
    }

    public final void updateDegreeText(float f) {
        // Formats to one decimal with the default locale's separator, so 12.34 shows as "12.3°".
        degreeButton.setText(String.format(Locale.getDefault(), "%.1f\u00b0", f));
    }

    public final void showRatioDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_ratio, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        EditText edtW = inflate.findViewById(R.id.edtWidth);
        EditText edtH = inflate.findViewById(R.id.edtHeight);

        // Dividing the on-screen crop size by the zoom scale gives its size in image pixels,
        // rounded to a whole number by the "0" pattern. For example, 540 / 0.5 pre-fills 1080.
        edtW.setText(String.valueOf(decimalFormat.format(overlayView.getCropViewRect().width() / cropImageView.getCurrentScale())));
        edtH.setText(String.valueOf(decimalFormat.format(overlayView.getCropViewRect().height() / cropImageView.getCurrentScale())));
        builder.setView(inflate);
        // The listener gets both fields, so it reads whatever the user typed when Ok is pressed;
        // Cancel just closes the dialog.
        builder.setPositiveButton("Ok", new RatioDialogClickListener(this, edtW, edtH));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
    public final void updateResolutionText() {
        // Uses the same image-pixel arithmetic as showRatioDialog. A 300 by 400 rectangle at scale
        // 0.25 reads "1200 x 1600".
        resolutionText.setText(decimalFormat.format(overlayView.getCropViewRect().width() / cropImageView.getCurrentScale()) + " x " + decimalFormat.format(overlayView.getCropViewRect().height() / cropImageView.getCurrentScale()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.crop_activity;
    }

    @Override
    public BaseView createView() {
        return this;
    }

}
