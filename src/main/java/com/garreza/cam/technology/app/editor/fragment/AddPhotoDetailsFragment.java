/*
 * Builds a photo-composition editor: a full-screen EditView is placed in mainEditorView and draws
 * sourceBitmap fitted between the toolbar, the banner-ad strip and the bottom bar, while a
 * container of sticker and text views sits above it. Button clicks open tool fragments through
 * EditActivity, passing either sourceBitmap or the selected sticker's bitmap together with an
 * integer mode value. selectedSticker is set and cleared by stickerListener and gates the
 * per-sticker tools and the opacity slider. On Done, exportBitmap redraws the base image and every
 * sticker and text child into a new bitmap, which goes to a history stack. editView exists only if
 * sourceBitmap was set before initListeners ran.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.common.TextStickerFrameLayout;
import app.editor.panel.ContainerHierarchyListener;
import app.editor.panel.DiscardDialogListener;
import app.editor.panel.GalleryChooserFragment;
import app.editor.callout3.StickerSelectionListener;
import app.editor.callout3.StickerView;
import app.editor.text.TextData;
import app.editor.text.TextEditView;
import app.editor.text.TextStickerManager;
import app.editor.view.EditableItemView;
import app.editor.view.GestureRotator;
import com.google.android.gms.ads.AdSize;

import com.graphics.editor.item.transform.data.MatrixData;
import com.graphics.editor.item.transform.data.MatrixWrapper;

import java.util.HashMap;
import java.util.Map;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Receives clicks through ButterKnife bindings and keeps its editing state in public fields that
 * the nested EditView and the anonymous listeners read and write directly.
 */
public class AddPhotoDetailsFragment extends BaseFragment<Object, Object> implements BaseView {

    /**
     * Shown while no sticker is selected and hidden on selection, through stickerListener.
     */
    @BindView(R.id.hideView)
    public View hideView;

    /**
     * Opened by btnAddDetails and closed by btnClose, or when a sticker becomes selected.
     */
    @BindView(R.id.layoutAddMenu)
    public LinearLayout layoutAddMenu;

    /**
     * Toggled between visible and gone by buttonDemo.
     */
    @BindView(R.id.layoutHeaderSupport)
    public LinearLayout layoutHeaderSupport;

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @BindView(R.id.mainEditorView)
    public RelativeLayout mainEditorView;

    /**
     * Its progress is used as the raw bitmap alpha of the selected sticker; tvOpacityCount shows
     * the same value as a percentage.
     */
    @BindView(R.id.skbOpacity)
    public SeekBar skbOpacity;

    @BindView(R.id.tvOpacityCount)
    public TextView tvOpacityCount;


    /**
     * Every child is cast to EditableItemView in updateStickerMatrices, and exportBitmap draws the
     * StickerView and TextEditView children.
     */
    @BindView(R.id.sticker_view_container)
    public TextStickerFrameLayout textAndStickerViewContainer;

    /**
     * Created in initListeners only when sourceBitmap is non-null, so any code that uses it
     * depends on that having happened.
     */
    public EditView editView;
    /**
     * Set by btnReplace before openGallery, so the chooser it opens is created with limitReached.
     */
    public boolean replacing  = false;
    /**
     * The base image that EditView fits to the screen; tool fragments that add new items also
     * receive it as their background.
     */
    public Bitmap sourceBitmap;

    @BindView(R.id.viewOpacity)
    public LinearLayout viewOpacity;

    /**
     * Filled in onDuplicate, mapping each duplicated sticker to the saved bitmap it had when it
     * was created.
     */
    public Map<StickerView, Bitmap> stickerBitmaps = new HashMap<>();

    @BindView(R.id.apply_header)
    public LinearLayout applyHeader;

    /**
     * Banner height in pixels. EditView subtracts it from the available height and adds it when it
     * centres the image vertically.
     */
    public float adHeight;

    /**
     * Filled from the default display in initListeners; both stay 0 until then, and every fit
     * calculation in EditView divides or offsets by them.
     */
    public int screenHeight = 0, screenWidth = 0;
    /**
     * Handed to each StickerView built in onDuplicate.
     */
    public Bitmap overlayBitmap,maskBitmap;
    public StickerView selectedSticker;

    /**
     * While this is -1, EditView draws sourceBitmap through the fit matrix, and onTouchEvent
     * returns false without moving anything.
     */
    public int stickerIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_photo_details;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showDiscardDialog() {
        // Asks for confirmation with the discard text; DiscardDialogListener receives this
        // fragment and acts on the answer.
        AppUtils.showConfirmDialog(getActivity(), null, getString(R.string.discard_unsave_change),
                getString(R.string.discard), true, true, new DiscardDialogListener(this));
    }

    /**
     * Each tool fragment gets an integer mode on a public field and the bitmap it works on before
     * it is committed: sourceBitmap for tools that add new items, selectedSticker.bitmap for tools
     * that edit the selected one.
     */
    @OnClick({R.id.btnClose,R.id.btnText,R.id.btnCallout,R.id.btnReplace,R.id.btnRotate,R.id.btnOpacity,R.id.btnBorder,R.id.btnAdjust,R.id.btnAddDetails,R.id.btnFreeCrop,R.id.buttonCancel,R.id.btnAddPhoto,R.id.btnSticker,R.id.btnEffect,R.id.buttonDone, R.id.buttonDemo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOpacity:
                // The opacity panel opens only with a selection. The label divides alpha by 2.55
                // and truncates, so an alpha of 128 shows 50 and 255 shows 100.
                if (selectedSticker != null) {
                    viewOpacity.setVisibility(View.VISIBLE);
                    skbOpacity.setProgress(selectedSticker.getBitmapAlpha());
                    tvOpacityCount.setText(String.valueOf((int) (selectedSticker.getBitmapAlpha() / 2.55f)));
                }
                break;
            case R.id.btnText:
                TextFragment textFragment = new TextFragment();
                Bundle textArguments = new Bundle();
                textArguments.putString("from", null);
                textFragment.setArguments(textArguments);
                textFragment.sourceType = 14;
                textFragment.backgroundBitmap = sourceBitmap;
                // The activity is checked to be alive before the cast to EditActivity and the
                // commit.
                if (AppUtils.isActivityAlive(getActivity())) {
                    ((EditActivity) getActivity()).commitFragment(textFragment, "textFragment");
                }
                break;
            case R.id.btnCallout:


                // Unlike the other tools, this one commits through host, the activity captured in
                // initListeners, so it relies on initListeners having run first.
                CalloutFragment callout = CalloutFragment.newInstance(null, null);
                callout.backgroundBitmap = sourceBitmap;
                Bundle bundle8 = new Bundle();
                // Here "from" is stored as an int, while the text and sticker tools put a null
                // String under the same key.
                bundle8.putInt("from", 23);
                callout.setArguments(bundle8);

                ((EditActivity) host).commitFragment(callout,"calloutFragment");
                break;
            case R.id.btnReplace:
                // Needs a selection; setting replacing first makes openGallery create the chooser
                // with limitReached.
                if (selectedSticker != null) {
                    replacing = true;
                    openGallery();
                }
                break;
            case R.id.btnBorder:
                // The border, effect, adjust, free-crop and rotate tools all work only on the
                // selected sticker's bitmap and do nothing when none is selected.
                if (selectedSticker != null) {
                    BorderFragment borderFragment = new BorderFragment();
                    Bundle bundl = new Bundle();
                    bundl.putString("param1", null);
                    bundl.putString("param2", null);
                    borderFragment.setArguments(bundl);
                    borderFragment.applyMode = 12;
                    borderFragment.sourceBitmap = selectedSticker.bitmap;
                    if (AppUtils.isActivityAlive(getActivity()))
                        ((EditActivity) getActivity()).commitFragment(borderFragment, "borderFragment");
                }
                break;
            case R.id.btnEffect:

                if (selectedSticker != null) {
                    EffectFragment effectFragment = EffectFragment.newInstance(null, null);
                    effectFragment.saveMode = 16;
                    effectFragment.setBitmap(selectedSticker.bitmap);

                    if (AppUtils.isActivityAlive(getActivity()))
                        ((EditActivity) getActivity()).commitFragment(effectFragment, "effectFragment");
                }
                break;
            case R.id.btnAdjust:
                if (selectedSticker != null) {
                    AdjustFragment adjustFragment = AdjustFragment.newInstance(null, null);
                    adjustFragment.mode = 15;
                    adjustFragment.setSourceBitmap(selectedSticker.bitmap);

                    if (AppUtils.isActivityAlive(getActivity()))
                        ((EditActivity) getActivity()).commitFragment(adjustFragment, "adjustFragment");

                }
                break;

            // Opens the chooser with whatever value replacing currently holds.
            case R.id.btnAddPhoto:
                openGallery();
                break;
            case R.id.btnAddDetails:
                // Opening the add menu also closes the opacity panel if it is showing.
                layoutAddMenu.setVisibility(View.VISIBLE);
                if (viewOpacity.getVisibility() == View.VISIBLE) {
                    viewOpacity.setVisibility(View.GONE);
                }
                break;
            case R.id.btnClose:
                layoutAddMenu.setVisibility(View.GONE);
                break;
            case R.id.btnSticker:
                StickerFragment sticker = new StickerFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("from", null);
                sticker.setArguments(bundle3);
                sticker.editMode = 13;
                sticker.sourceBitmap = sourceBitmap;

                if (AppUtils.isActivityAlive(getActivity()))
                    ((EditActivity) getActivity()).commitFragment(sticker, "stickerFragment");

                break;


            //cancel all edit
            case R.id.buttonCancel:
                dismissFragment();
                break;
                //apply all edit
            case R.id.buttonDone:
                // source comes from the "from" argument in onCreate. For "callout" the export goes
                // to the CalloutDetailsFragment found by its tag; otherwise it goes to
                // EditActivity's own history.
                if (source.equals("callout")) {
                    Bitmap calloutDetailsBitmap = Bitmap.createBitmap((editView.exportBitmap(editView)));
                    final CalloutDetailsFragment calloutDetailsfragment =
                            (CalloutDetailsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
                    // If no fragment is registered under that tag, nothing is pushed and no
                    // fragment is removed.
                    if (calloutDetailsfragment != null) {
                        calloutDetailsfragment.pushHistory(calloutDetailsBitmap);
                        ((EditActivity) getActivity()).removeFragmentByTag("photoFragment");
                    }

                } else {
                    if (AppUtils.isActivityAlive(getActivity())) {
                        // Export runs only while the activity is alive; otherwise only a toast
                        // appears and the edit stays open.
                        Bitmap resultBitmap = editView.exportBitmap(editView);
                        ((EditActivity) getActivity()).pushHistory(resultBitmap);
                        ((EditActivity) getActivity()).removeFragmentByTag("photoFragment");
                    }

                    else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.buttonDemo:
                // Flips layoutHeaderSupport between visible and gone on each press.
                if(layoutHeaderSupport.getVisibility() == View.VISIBLE)
                    layoutHeaderSupport.setVisibility(View.GONE);
                else {
                    layoutHeaderSupport.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btnFreeCrop:
                if (selectedSticker != null) {
                    FreeCropFragment cropFragment = FreeCropFragment.newInstance(null, false);
                    cropFragment.mode = 10;
                    cropFragment.sourceBitmap = selectedSticker.bitmap;
                    if (AppUtils.isActivityAlive(getActivity()))
                        ((EditActivity) getActivity()).commitFragment(cropFragment, "freeCropFragment");

                }
                break;
            case R.id.btnRotate:
                if (selectedSticker != null) {
                    RotateFragment rotateFragment = new RotateFragment();
                    Bundle bundl1 = new Bundle();
                    bundl1.putString("path", null);
                    rotateFragment.setArguments(bundl1);
                    rotateFragment.mode = 11;
                    rotateFragment.bitmap = selectedSticker.bitmap;
                    if (AppUtils.isActivityAlive(getActivity()))
                        ((EditActivity) getActivity()).commitFragment(rotateFragment, "rotateFragment");
                }
                break;
        }
    }

    /**
     * Builds a new chooser on every call. The commit happens only when host is an EditActivity, so
     * a call made before initListeners sets host does nothing.
     */
    public final void openGallery() {
        GalleryChooserFragment fragment = new GalleryChooserFragment();
        if(replacing){
            fragment.limitReached = true;
        }

        fragment.callback = new GalleryCallback();


        if (host instanceof EditActivity) {
            ((EditActivity) host).commitFragment(fragment, "galleryFragment");
        }
    }


    /** The chooser's callback: hands it this fragment. */
    public class GalleryCallback implements GalleryChooserFragment.AlbumSelectionCallback {
        /**
         * Gives the chooser access to the outer fragment and its public fields.
         */
        public AddPhotoDetailsFragment fragment = AddPhotoDetailsFragment.this;
    }

    /**
     * context and host both hold the activity and are set together in initListeners.
     */
    public Context context;
    public TextStickerManager textStyleHelper;
    public FragmentActivity host;
    /**
     * Read from the dp64 dimension and subtracted from the height available to the image.
     */
    public int bottomBarHeight;
    /**
     * Defaults to the empty string and is replaced in onCreate when arguments exist.
     */
    public String source = "";
    /**
     * Fixed at 140 dp converted to pixels; at density 2.0 it is 280 px. initBounds subtracts it
     * from the screen height.
     */
    public float toolbarHeight;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if(extras != null){
            // Replaces the "" default with the "from" argument that buttonDone compares against
            // "callout".
            source = extras.getString("from");
        }
    }

    /**
     * Order matters: the screen size, adHeight, bottomBarHeight and toolbarHeight must be set
     * before EditView is built, because its constructor computes the fit from them. The gallery
     * chooser opens as soon as the listeners are in place.
     */
    @Override
    public void initListeners() {
        context = getActivity();
        host = getActivity();
        bottomBarHeight = (int) ((getActivity()).getResources().getDimension(R.dimen.dp64));
        float scale = getResources().getDisplayMetrics().density;
        // Example: at density 3.0, toolbarHeight = 140 × 3 = 420 px.
        toolbarHeight = 140*scale;
        if(sourceBitmap!=null) {

            WindowManager wm = (WindowManager) getActivity().getWindowManager();
            Point size = new Point();
            // Display.getSize fills size with the display's width and height in pixels.
            wm.getDefaultDisplay().getSize(size);

            screenWidth = size.x;
            screenHeight = size.y;

            // The standard banner height converted to pixels for this activity's density.
            adHeight = AdSize.BANNER.getHeightInPixels(getActivity());


            // Built only after the measurements above, because the constructor reads them all.
            editView = new EditView(getActivity());
            mainEditorView.addView(editView);
            // ContainerHierarchyListener receives this fragment and reacts when sticker or text
            // views are added to or removed from the container.
            textAndStickerViewContainer.setOnHierarchyChangeListener(new ContainerHierarchyListener(this));

            textStyleHelper = new TextStickerManager();


        }
        // Keeps the apply header above the EditView that was just added to the layout.
        applyHeader.bringToFront();

        skbOpacity.setOnSeekBarChangeListener(opacityListener);
        openGallery();
    }

    // Reacts to a sticker being duplicated, deselected or selected.
    public StickerView.StickerEditListener stickerListener = new StickerView.StickerEditListener() {
        @Override
        public void onDuplicate(Bitmap newBitmap, Matrix initialMatrix) {
            // The copy gets this fragment's mask and overlay bitmaps and the same selection and
            // edit listeners, so it behaves like the sticker it came from.
            StickerView newSticker = new StickerView(host, newBitmap, null, maskBitmap, overlayBitmap, "", "");
            AddPhotoDetailsFragment.this.newSticker = newSticker;
            newSticker.setTextAndStickerSelectedListner(new StickerSelectionListener(textAndStickerViewContainer));
            newSticker.setStickerViewEditModeListener(stickerListener);

            // The caller's matrix is changed in place and then handed to the new sticker, moving
            // the copy 100 px to the right of the original.
            initialMatrix.postTranslate(100f, 0f);
            newSticker.setMatix(initialMatrix);

            // Copies the current selection's alpha, so a copy of a half-transparent sticker stays
            // half-transparent.
            if (selectedSticker != null) {

                int alpha = selectedSticker.getBitmapAlpha();
                newSticker.setBitmapAlpha(alpha);
            }
            // Selection runs before addView, so the loop in selectSticker deselects only the
            // existing stickers and then selects the new one.
            selectSticker(newSticker);
            textAndStickerViewContainer.addView(newSticker);

            stickerBitmaps.put(newSticker, newSticker.getSavedStickerBitmap());
        }

        @Override
        public void onUnselected(StickerView newSticker) {
            // Clearing the selection hides the opacity panel and shows hideView again.
            selectedSticker = null;
            viewOpacity.setVisibility(View.GONE);
            hideView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSelected(StickerView newSticker) {
            // The new selection becomes the target of every per-sticker tool and of the opacity
            // slider.
            selectedSticker = newSticker;

            hideView.setVisibility(View.GONE);
            if (layoutAddMenu.getVisibility() == View.VISIBLE) {
                layoutAddMenu.setVisibility(View.GONE);
            }
        }

    };
    /**
     * A selected text view is raised above its siblings; deselection does nothing.
     */
    public TextEditView.TextCanvasListener textSelectionListener = new TextEditView.TextCanvasListener() {
        @Override
        public void onTextDeselected(TextEditView textView) {
        }

        @Override
        public void onTextSelected(TextEditView textView) {
            textView.bringToFront();
        }
    };


    /**
     * The id check lets the listener ignore other seek bars. Setting the progress from btnOpacity
     * also reaches this method, which writes back the same alpha.
     */
    public SeekBar.OnSeekBarChangeListener opacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes are applied only while a sticker is selected; otherwise the slider moves
            // without effect.
            if (seekBar.getId() == R.id.skbOpacity && selectedSticker != null) {
                selectedSticker.setBitmapAlpha(progress);
                tvOpacityCount.setText("" + (int) (progress / 2.55f));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };



    /**
     * Holds the sticker most recently created by onDuplicate.
     */
    public StickerView newSticker;
    public int touchMode=2;
    /**
     * Maps sourceBitmap to screen space. The EditView constructor builds it; drags translate it
     * and rotationListener rotates it.
     */
    public Matrix imageMatrix;
    /**
     * Both matrices get the same fit scale and offsets in the EditView constructor.
     */
    public Matrix scaledMatrix;
    public Matrix overlayMatrix;


    /**
     * Reused buffers: getTransformMatrix returns the same concatMatrix object every time, so a
     * caller keeping it sees its contents change on the next call.
     */
    public Matrix concatMatrix = new Matrix();
    public Matrix resetMatrix = new Matrix();

    // Concatenates the image matrix with the (reset) extra matrix.
    public Matrix getTransformMatrix() {
        // Because resetMatrix is reset to identity just before the concat, the result always
        // equals imageMatrix's current values.
        concatMatrix.reset();
        resetMatrix.reset();
        concatMatrix.set(imageMatrix);
        concatMatrix.postConcat(resetMatrix);
        return concatMatrix;
    }

    /**
     * Returns early for a null matrix, a missing container or an empty one. Otherwise each child
     * whose data has bounds gets its data matrix wrapped and post-concatenated with concatMatrix,
     * the same object getTransformMatrix returns, and is redrawn.
     */
    public void updateStickerMatrices(Matrix imageMatrix) {
        if (imageMatrix == null) {
            return;
        }

        if (textAndStickerViewContainer == null) {
            return;
        }

        if (textAndStickerViewContainer.getChildCount() <= 0) {

            return;
        }

        final int stickerCount = textAndStickerViewContainer.getChildCount();
        for (int i = 0; i < stickerCount; i++) {
            // The cast requires every child of the container to be an EditableItemView.
            EditableItemView sticker = (EditableItemView) textAndStickerViewContainer.getChildAt(i);

            MatrixData data = sticker.getData();
            if (data.getBounds() != null) {
                MatrixWrapper wrapper = new MatrixWrapper(data.getMatrix());
                // Concats the field concatMatrix rather than the parameter; the two are the same
                // object when the caller passes getTransformMatrix().
                wrapper.postConcat(concatMatrix);
                sticker.postInvalidate();
            }
        }
    }


    /**
     * Draws the base image through imageMatrix, moves it with one-finger drags, rotates it with
     * snapping near right angles, and renders the final composite in exportBitmap. It reads the
     * outer fragment's sizes and bitmaps directly.
     */
    public class EditView extends View {

        /**
         * Passed to AppUtils.getMaxExportSize, whose result becomes the longest side of the
         * exported bitmap.
         */
        public int maxSize = 1280;
        public float scale;
        public Paint maskPaint, bitmapPaint, borderPaint;
        /**
         * True until an ACTION_DOWN lands inside hitRect; while it is true, ACTION_MOVE events are
         * not used.
         */
        public boolean outside;
        public RectF bounds;
        public RectF mappedBounds, hitRect;

        public float[] centerBuffer = new float[2];
        public PointF centerPoint = new PointF();

        /**
         * -1 means no pointer is being tracked; it is set on ACTION_DOWN and cleared on ACTION_UP
         * or ACTION_CANCEL.
         */
        public int activePointerId;
        public float touchX;
        public float touchY;
        public float contentWidth, contentHeight;


        /**
         * The guides are built in bitmap coordinates and mapped through imageMatrix into the
         * mapped paths each time they are drawn.
         */
        public Path verticalGuide = new Path(), horizontalGuide = new Path();
        public Path mappedVerticalGuide = new Path(), mappedHorizontalGuide = new Path();
        public Paint guidePaint = new Paint();
        /**
         * Set by rotationListener when the angle is near a right angle and cleared when a finger
         * lifts; drawContent draws the guides only while it is true.
         */
        public boolean snapping;

        public float imageWidth, imageHeight;
        public float availableWidth, availableHeight;
        public float offsetX, offsetY;
        public float scaledHeight;
        public float fitScale, transX, transY;

        public ScaleGestureDetector scaleDetector;

        public EditView(Context context) {
            super(context);
            this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // SRC_IN keeps the source pixels only where the destination already has coverage.
            this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            this.bounds = new RectF();
            this.mappedBounds = new RectF();
            this.hitRect = new RectF();
            this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            this.tempPoint = new float[2];
            this.clipRect = new RectF();
            this.outside = true;
            this.activePointerId = -1;
            // availableWidth is always the full screen width; only the available height loses the
            // bars.
            availableWidth = screenWidth;
            // This first call runs before imageWidth and imageHeight are set, so its guides are
            // built from zero sizes; buildGuides at the end of the constructor rebuilds them.
            this.initBounds();

            if (sourceBitmap != null) {
                initBounds();


                availableWidth = screenWidth;
                float bitmap_width = sourceBitmap.getWidth();
                float bitmap_height = sourceBitmap.getHeight();

                // The inset size equals the bitmap size, so the local scale is max(1, 1) = 1 and
                // dx1 and dy1 below both come out as 0.
                float inset_width = sourceBitmap.getWidth();
                float inset_height = sourceBitmap.getHeight();

                float scale = Math.max(bitmap_width / inset_width, bitmap_height / inset_height);

                // Example: screen 1080×2160 with banner 150, toolbar 168 and bottom bar 192 gives
                // availableHeight = 2160 − 150 − 168 − 192 = 1650.
                availableHeight = screenHeight - adHeight - getResources().getDimension(R.dimen.height_toolbar) - bottomBarHeight;
                // Fits to width when the width-fitted height still fits. A 2000×1000 bitmap on the
                // screen above gets 1080/2000 = 0.54 and a height of 540, which is within 1650.
                // offsetX is 0 because initBounds made contentWidth equal screenWidth.
                if (fitsWithinHeight(sourceBitmap)) {
                    this.scale = availableWidth / sourceBitmap.getWidth();
                    offsetX = (int) ((screenWidth - contentWidth) / 2f);

                } else {
                    // A 1000×3000 bitmap would be 3240 tall at width fit, so it fits to height
                    // instead: scale = 1650/3000 = 0.55 and offsetX = 540 − 1000 × 0.55 / 2 = 265.
                    this.scale = availableHeight / sourceBitmap.getHeight();
                    offsetX = screenWidth / 2f - sourceBitmap.getWidth() * this.scale / 2f;
                }


                scaledHeight = sourceBitmap.getHeight() * this.scale;

                // The image is centred on (screenHeight + adHeight)/2. For the 2000×1000 example:
                // (2160 + 150)/2 − 540/2 = 1155 − 270 = 885.
                offsetY = (float) ((screenHeight + adHeight) / 2 - (scaledHeight / 2));

                // With no sticker index, the same fit is computed again into fitScale, transX and
                // transY, so imageMatrix ends up with the same scale and translation as
                // scaledMatrix.
                if(stickerIndex == -1){

                    if (imageMatrix == null)
                        imageMatrix = new Matrix();

                    imageMatrix.reset();
                    if (fitsWithinHeight(sourceBitmap)) {
                        fitScale = availableWidth / sourceBitmap.getWidth();
                        transX = (int) ((screenWidth - contentWidth) / 2f);
                    } else {
                        fitScale = availableHeight / sourceBitmap.getHeight();
                        transX = screenWidth / 2f - sourceBitmap.getWidth() * fitScale / 2f;
                    }
                    transY = (screenHeight + adHeight) / 2f - sourceBitmap.getHeight() * fitScale / 2f;
                    // Scale first, then translate, so the translation is in screen pixels and is
                    // not scaled.
                    imageMatrix.postScale(fitScale, fitScale);
                    imageMatrix.postTranslate(transX, transY);
                }else {
                    if (imageMatrix == null)
                        imageMatrix = new Matrix();
                    imageMatrix.reset();
                    imageMatrix.postScale(scale, scale);


                }

                float dx1 = -(bitmap_width * scale - inset_width) / 2;
                float dy1 = -(bitmap_height * scale - inset_height) / 2;

                // scaledMatrix and overlayMatrix are both built as scale by this.scale followed by
                // the (offsetX, offsetY) translation, giving the same mapping.
                scaledMatrix = new Matrix();
                scaledMatrix.reset();
                scaledMatrix.postScale(this.scale, this.scale);
                scaledMatrix.postTranslate(offsetX, offsetY);
                overlayMatrix = new Matrix();
                overlayMatrix.reset();

                overlayMatrix.postScale(this.scale, this.scale);

                if(stickerIndex!=-1) {
                    imageMatrix.postScale(this.scale, this.scale);
                }
                overlayMatrix.postTranslate(offsetX, offsetY);

                if(stickerIndex!=-1) {
                    imageMatrix.postTranslate(offsetX + dx1, offsetY + dy1);
                    throw null;
                }else{
                    // Sends the base image's transform to any sticker or text views already in the
                    // container.
                    updateStickerMatrices(getTransformMatrix());
                }
            }


            // The detectors are created after the fit, and every touch event is fed to them in
            // onTouchEvent.
            this.scaleDetector = new ScaleGestureDetector(context, new EditView.ScaleListener());

            // The bitmap size is stored here for getCenterPoint, getCornerPoint and buildGuides,
            // which do not read sourceBitmap directly.
            imageWidth = sourceBitmap.getWidth();
            imageHeight = sourceBitmap.getHeight();

            rotationHelper = new GestureRotator(rotationListener);
            contentRect = new RectF();
            // contentRect covers the bitmap in its own coordinates, from (0, 0) to (width,
            // height).
            contentRect.set(0, 0, imageWidth, imageHeight);

            // Dash length is a fortieth of the screen width and stroke width a sixth of that: 1080
            // px gives 27 px dashes with 27 px gaps and a 4.5 px stroke. Both fall back to 5 when
            // screenWidth is still 0.
            float gridStrokeSize = (float) screenWidth / 40f;
            if (gridStrokeSize <= 0) {
                gridStrokeSize = 5f;
            }
            float dashGap = gridStrokeSize / 6f;
            if (dashGap <= 0) {
                dashGap = 5f;
            }
            guidePaint.setStrokeWidth(dashGap);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{gridStrokeSize, gridStrokeSize},
                    0));
            guidePaint.setStyle(Paint.Style.STROKE);
            // Rebuilt now that imageWidth and imageHeight are known.
            buildGuides();
        }


        /**
         * The content area is the full screen width by the screen height minus toolbarHeight.
         */
        public void initBounds() {
            contentWidth = screenWidth;
            contentHeight = screenHeight - toolbarHeight;
            buildGuides();
        }

        @Override
        public void onDraw(Canvas canvas) {
            drawContent(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action;
            // Both detectors see every event, even when the method then returns false.
            this.scaleDetector.onTouchEvent(event);
            rotationHelper.onTouchEvent(event);

            action = event.getAction();
            // Returning false also on ACTION_DOWN means Android does not send this view the rest
            // of that gesture.
            if(stickerIndex == -1) {
                return false;
            }
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchX = event.getX();
                    touchY = event.getY();
                    activePointerId = event.getPointerId(0);
                    // A drag counts only if it starts inside hitRect, with edges inclusive.
                    if (touchX >= hitRect.left && touchX <= hitRect.right && touchY >= hitRect.top && touchY <= hitRect.bottom) {
                        outside = false;
                    } else {
                        outside = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL://3
                    activePointerId = -1;
                    snapping = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (outside) {
                        return false;
                    }
                    // Uses the tracked pointer's index, so after a finger change the drag follows
                    // the finger that stayed down.
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    float currentX = event.getX(pointerIndex);
                    float currentY = event.getY(pointerIndex);

                    // Moves by the change since the last event, then stores the new position as
                    // the next base. This keeps the motion relative and free of jumps.
                    imageMatrix.postTranslate(currentX - touchX, currentY - touchY);

                    refreshBounds();

                    touchX = currentX;
                    touchY = currentY;

                    invalidate();
                    break;
                // 6 is MotionEvent.ACTION_POINTER_UP. rotation returns to 0 so the next rotate
                // gesture starts from a fresh baseline.
                case 6:
                    rotation = 0f;
                    snapping = false;
                    int pointerIndex2 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (event.getPointerId(pointerIndex2) == activePointerId) {
                        // If the lifted finger was the tracked one, tracking moves to the other of
                        // the first two pointers and its position becomes the new base, so the
                        // next move does not jump.
                        pointerIndex2 = pointerIndex2 == 0 ? 1 : 0;
                        touchX = event.getX(pointerIndex2);
                        touchY = event.getY(pointerIndex2);
                        activePointerId = event.getPointerId(pointerIndex2);
                    }
                    break;
                default:
                    break;
            }

            // After each event that is handled, the base transform is pushed to the container's
            // children and a redraw is queued.
            updateStickerMatrices(getTransformMatrix());

            postInvalidate();
            return true;
        }

        public final void refreshBounds() {
            // mappedBounds becomes the bitmap rectangle in screen space; bounds keeps the unmapped
            // one.
            mappedBounds.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            imageMatrix.mapRect(mappedBounds);
            bounds.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            updateStickerMatrices(getTransformMatrix());

        }

        /**
         * Shared by onDraw and exportBitmap; exportBitmap sets a canvas matrix first. The bitmap
         * is drawn only in the default state and only if it is not recycled.
         */
        public final void drawContent(Canvas canvas) {


             if(stickerIndex!=-1){
                clipRect.set(0, 0, screenWidth, screenHeight);
            } else if(sourceBitmap != null && !sourceBitmap.isRecycled()){
                canvas.drawBitmap(sourceBitmap ,  imageMatrix, bitmapPaint);
            }

            if (snapping) {
                // Maps the guides through imageMatrix, so they follow the image's position and
                // rotation.
                verticalGuide.transform(imageMatrix, mappedVerticalGuide);
                horizontalGuide.transform(imageMatrix,
                        mappedHorizontalGuide);
                canvas.drawPath(mappedVerticalGuide, guidePaint);
                canvas.drawPath(mappedHorizontalGuide, guidePaint);
            }
        }




        public RectF clipRect = new RectF();


        /**
         * Maps the bitmap centre through imageMatrix. For the 2000×1000 example at scale 0.54
         * moved by (0, 885), the centre (1000, 500) maps to (540, 1155). The PointF and buffer are
         * reused, so the returned point changes on the next call.
         */
        public PointF getCenterPoint() {
            if (centerPoint == null) {
                centerPoint = new PointF();
            }
            if (centerBuffer == null) {
                centerBuffer = new float[2];
            }
            float bWidth = imageWidth;
            float bHeight = imageHeight;
            centerBuffer[0] = bWidth / 2;
            centerBuffer[1] = bHeight / 2;
            imageMatrix.mapPoints(centerBuffer);
            centerPoint.set(centerBuffer[0], centerBuffer[1]);
            return centerPoint;
        }

        /**
         * Maps the bitmap's bottom-right corner into screen space and returns it in a new PointF
         * on each call.
         */
        public PointF getCornerPoint() {
            float bWidth = imageWidth;
            float bHeight = imageHeight;
            float[] corner = {bWidth, bHeight};
            imageMatrix.mapPoints(corner);
            PointF cornerPoint = new PointF();
            cornerPoint.set(corner[0], corner[1]);
            return cornerPoint;
        }

        /**
         * The gesture angle last applied. Each rotation step applies rotation − newRotation, so
         * only the change since the previous callback is used.
         */
        public float rotation = 0;


        // added snapping to vertical and horizontal
        public float snapThreshold = 4;
        public GestureRotator rotationHelper;

        /**
         * Example: 1080 wide, bitmap 2000×1000 gives a fitted height of 1000 × 0.54 = 540, which
         * fits within an available height of 1650.
         */
        public boolean fitsWithinHeight(Bitmap paramBitmap) {
            float bw = availableWidth;
            float scale = bw / paramBitmap.getWidth();
            bw = paramBitmap.getHeight() * scale;
            return availableHeight >= bw;
        }

        /**
         * Draws lines through the bitmap centre that reach one fifth past each edge. For 1000×500,
         * the vertical line is x = 500 from y = −100 to 600.
         */
        public final void buildGuides() {
            verticalGuide.reset();
            horizontalGuide.reset();
            verticalGuide.moveTo(imageWidth / 2f, -imageHeight / 5f);
            verticalGuide.lineTo(imageWidth / 2f, (imageHeight * 6f) / 5f);
            horizontalGuide.moveTo(-imageWidth / 5f, imageHeight / 2f);
            horizontalGuide.lineTo((imageWidth * 6f) / 5f, imageHeight / 2f);
        }

        public float[] tempPoint;
        public GestureRotator.RotationListener rotationListener = new GestureRotator.RotationListener() {

            @Override
            public void onRotate(GestureRotator helper) {


                Matrix image = imageMatrix;
                float newRotation = helper.angle;
                float[] matrixValues=new float[9];

                image.getValues(matrixValues);
                // The angle of the matrix's first row (atan2 of MSKEW_X over MSCALE_X), in whole
                // degrees. A postRotate of θ gives −θ here.
                float currentRotation = (float) Math.round(Math.atan2(matrixValues[1], matrixValues[0]) * (180 /
                        Math.PI));

                 // Holds an image that is already on an axis: if the gesture has moved under the
                 // threshold since the last step, nothing turns. With current 0, rotation 10 and
                 // new 12, the difference is 2, so the image stays put until the gesture passes
                 // 4°.
                 if (currentRotation == 0 || currentRotation == 90 || currentRotation == 180 || currentRotation == -180 ||
                        currentRotation == -90) {
                    float diff = Math.abs(rotation - newRotation);

                    if (diff < snapThreshold) {
                        snapping = true;
                        return;
                    }
                }
                // Each branch checks whether the angle after this step would be within the
                // threshold of 0, 90, 180, −180 or −90, and if so rewrites newRotation to land
                // exactly there. With current 3, rotation 10 and new 8: |3 − 10 + 8| = 1, so
                // newRotation = 7 and the applied turn of 3 brings the angle to 0.
                float diffPositive = Math.abs(currentRotation - rotation + newRotation);
                if (diffPositive < snapThreshold) {
                    snapping = true;
                    newRotation = rotation - currentRotation;
                } else {
                    float diffPos90 = Math.abs(currentRotation - rotation + newRotation - 90f);
                    if (diffPos90 < snapThreshold) {
                        snapping = true;
                        newRotation = rotation + 90f - currentRotation;
                    } else {
                        float diffPos180 = Math.abs(currentRotation - rotation + newRotation - 180f);
                        if (diffPos180 < snapThreshold) {
                            snapping = true;
                            newRotation = rotation + 180f - currentRotation;
                        } else {
                            float diffNeg180 = Math.abs(currentRotation - rotation + newRotation - -180f);

                            if (diffNeg180 < snapThreshold) {
                                snapping = true;
                                newRotation = rotation - 180f - currentRotation;
                            }
                            else
                            {
                                float diffNeg90 = Math.abs(currentRotation - rotation + newRotation - -90f);
                                if (diffNeg90 < snapThreshold) {
                                    snapping = true;
                                    newRotation = rotation - 90f - currentRotation;
                                } else {
                                    snapping = false;
                                }
                            }
                        }
                    }
                }

                // Rotates about the image's current on-screen centre, so the image turns in place.
                PointF centerPoint = getCenterPoint();
                imageMatrix.postRotate(rotation - newRotation, centerPoint.x,
                        centerPoint.y);

                rotation = newRotation;

                invalidate();

            }
        };

        public RectF contentRect;

        public class ScaleListener extends
                ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float fracScale = detector.getScaleFactor();

                // Scaling is not supported here; both paths end in a NullPointerException.
                if (detector.isInProgress()) {
                    throw null;
                }
                throw null;
            }
        }

        /**
         * The fit scale and offsets are computed again from the screen rather than read from
         * imageMatrix, so the exported frame is the image's fitted rectangle. The canvas maps that
         * rectangle to a bitmap whose longest side is maxSize1: a 1080×540 frame with maxSize1 =
         * 1280 becomes 1280×640.
         */
        public Bitmap exportBitmap(EditView view)
        {
            getActivity();

            int maxSize1 = AppUtils.getMaxExportSize(view.maxSize);

            if(stickerIndex!=-1){
                throw null;
            }

            float sourceWidth = sourceBitmap.getWidth();
            float sourceHeight = sourceBitmap.getHeight();

            float scale1;
            float offsetX1;

            if (view.fitsWithinHeight(sourceBitmap)) {
                scale1 = view.availableWidth / sourceBitmap.getWidth();
                offsetX1 = (int) ((screenWidth - view.contentWidth) / 2f);
            } else {
                scale1 = view.availableHeight / sourceBitmap.getHeight();
                offsetX1 = screenWidth / 2f - sourceBitmap.getWidth() * scale1 / 2f;
            }

            float offsetY1 = (screenHeight + adHeight) / 2f - sourceBitmap.getHeight() * scale1 / 2f;

            int targetWidth = (int) (sourceWidth * scale1);
            int targetHeight = (int) (sourceHeight * scale1);

            // targetScale = maxSize1 / longest fitted side; 1280 / 1080 ≈ 1.185 in the example.
            float targetScale = (float) maxSize1 / Math.max(targetHeight, targetWidth);
            int outputWidth = (int) (targetWidth * targetScale);
            int outputHeight = (int) (targetHeight * targetScale);

            // If the scaled size truncates to 0, the fitted size is used instead.
            Bitmap resultBitmap = Bitmap.createBitmap(outputWidth > 0 ? outputWidth : targetWidth,
                    outputHeight > 0 ? outputHeight : targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            Matrix cavasMatrix = new Matrix();
            cavasMatrix.reset();

            // Translate, then scale: screen point (offsetX1, offsetY1) becomes the output's origin
            // and all content is enlarged by targetScale.
            cavasMatrix.postTranslate(-offsetX1, -offsetY1);
            cavasMatrix.postScale(targetScale, targetScale);
            canvas.setMatrix(cavasMatrix);

            // The base image is drawn through imageMatrix under this canvas matrix, so a dragged
            // or rotated image appears shifted or turned in the export as it does on screen.
            view.drawContent(canvas);

            // Children are drawn in index order, so later children cover earlier ones.
            for (int i=0; i < textAndStickerViewContainer.getChildCount(); i++ ){
                Matrix m = new Matrix();
                View sticker = textAndStickerViewContainer.getChildAt(i);
                if (sticker instanceof StickerView) {
                    StickerView stickerView = (StickerView) sticker;
                    MatrixData stickerData = stickerView.getStickerData();
                    // The sticker's own matrix goes first, then the same export translate and
                    // scale as the base image, placing it where it appears on screen.
                    m.set(stickerData.matrix);
                    m.postTranslate(-offsetX1, -offsetY1);
                    m.postScale(targetScale, targetScale);
                    canvas.setMatrix(m);


                    Bitmap stickerBit = stickerView.getSavedStickerBitmap();
                    if (stickerBit != null && !stickerBit.isRecycled()) {
                        // The bitmap is drawn at the sticker's stored left and top offsets using
                        // the sticker view's own paint.
                        canvas.drawBitmap(stickerBit, stickerData.left, stickerData.top, stickerView.paint);
                    }

                }


                if (sticker instanceof TextEditView) {
                    TextEditView textView = (TextEditView) sticker;

                    TextData d = textView.getTextData();

                    // When ignoreMatrix is set, m stays identity and the text gets only the export
                    // offset and scale.
                    if (!(d.ignoreMatrix)) {
                        m.set(d.matrix);

                    }

                    m.postTranslate(-offsetX1, -offsetY1);
                    m.postScale(targetScale, targetScale);
                    canvas.setMatrix(m);
                    // Text is drawn by TextStickerManager with the screen width passed in
                    // alongside the text data.
                    TextStickerManager.drawText(canvas, d, screenWidth);

                }
            }
            return resultBitmap;
        }


    }



    /**
     * Clears the selected flag on every StickerView child and then sets it on the given sticker.
     * TextEditView children keep their state.
     */
    public void selectSticker(StickerView newSticker) {


        if (textAndStickerViewContainer != null && textAndStickerViewContainer.getChildCount() > 0) {
            for (int i = 0; i < textAndStickerViewContainer.getChildCount(); i++) {

                View v = textAndStickerViewContainer.getChildAt(i);
                if (v != null) {
                    if (v instanceof StickerView)

                        ((StickerView) v).setViewSelected(false);

                }

            }
        }
        // Must come after the loop: if newSticker is already in the container, the loop would
        // otherwise clear its flag again.
        newSticker.setViewSelected(true);

    }


}
