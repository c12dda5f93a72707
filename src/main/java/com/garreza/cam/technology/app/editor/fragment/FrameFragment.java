/*
 * Lets the user place a photo inside a chosen frame. It lists the asset folders under "frames" as
 * categories, then draws the photo either alone or clipped by a mask bitmap with an overlay drawn
 * on top. The user can drag, pinch-scale and rotate the photo. setFrameBitmaps stores a new
 * overlay and mask and calls layoutImages, which rebuilds frameMatrix, overlayMatrix and
 * maskMatrix from the screen size, the header height and the bitmap sizes. FrameEditView's drawing
 * and touch code then read and change these shared matrices, and after each change combineMatrices
 * and applyMatrixToStickers pass the photo transform to the sticker views. photoBitmap must be set
 * before onCreateView, because FrameEditView is only created when the photo is present and reads
 * its size in its constructor.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.callout3.StickerManager;
import com.garreza.cam.technology.app.util.LayoutMath;
import app.editor.callout3.StickerPickerFragment;
import app.editor.frame.FrameAdapter;
import com.garreza.cam.technology.app.editor.model.StickerItem;
import com.garreza.cam.technology.app.editor.panel.FrameChildClickListener;
import com.garreza.cam.technology.app.editor.panel.FrameItemClickListener;
import com.garreza.cam.technology.app.editor.panel.FramePageChangeListener;
import com.garreza.cam.technology.app.editor.panel.StickerHierarchyListener;
import com.garreza.cam.technology.app.editor.panel.ViewImageTouchListener;
import app.editor.text.TextInputFragment;
import app.editor.text.TextStickerManager;
import app.editor.view.EditableItemView;
import app.editor.view.GestureRotator;
import app.editor.view.StickerPagerAdapter;
import com.graphics.editor.item.transform.data.MatrixData;
import com.graphics.editor.item.transform.data.MatrixWrapper;

import com.google.android.gms.ads.AdSize;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.IOException;
import java.util.ArrayList;
import com.garreza.cam.technology.app.util.AppUtils;

public class FrameFragment extends BaseFragment<Object, Object> implements BaseView {
    /**
     * Holds one FrameChildFragment page per folder under "frames", in folder order, filled by
     * initListeners.
     */
    public StickerPagerAdapter pagerAdapter;
    /**
     * Set to true only when more than one frame folder exists; the category bar is shown in the
     * same case.
     */
    public boolean hasMultipleCategories;

    @BindView(R.id.ctlFrameBottom)
    public View frameCategory;
    public FrameAdapter frameAdapter;

    @BindView(R.id.btn_frame_choose)
    public ImageButton imbChooseFrame;

    @BindView(R.id.view_pagger)
    public ViewPager mViewPager;

    @BindView(R.id.header)
    public ConstraintLayout mHeader;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.layout)
    public LinearLayout mDivider;

    @BindView(R.id.btn_frame_ok)
    public ImageButton mBtnOk;

    @BindView(R.id.btn_frame_view)
    public ImageButton mViewImage;
    @BindView(R.id.llSb)
    public View transparentFrame;

    @BindView(R.id.rcyFrame)
    public RecyclerView rcyFrame;
    @BindView(R.id.sbTransparent)
    public SeekBar sbTransparent;

    /**
     * Copied from the base class's activity field in onCreateView; used for the window size, the
     * fragment manager and the new FrameEditView.
     */
    public FragmentActivity hostActivity;
    /**
     * 140 dp in pixels, for example 420 px at density 3; updateViewArea subtracts it from the
     * screen height.
     */
    public float panelHeight;
    public FragmentActivity attachedActivity;
    public FrameEditView frameEditView;
    /**
     * The user's photo; drawn alone when no frame is selected, otherwise drawn through maskBitmap.
     * overlayBitmap and maskBitmap are owned here: setFrameBitmaps recycles the previous ones when
     * it replaces them.
     */
    public Bitmap photoBitmap;
    public Bitmap overlayBitmap;
    public Bitmap maskBitmap;
    public int mode = 2;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Banner ad height in pixels; it shifts the vertical centre used for placing images and
     * shrinks the available height.
     */
    public float headerHeight;
    /**
     * -1 means no frame is selected: the photo is drawn alone, fitted to the screen, and
     * FrameEditView ignores drags.
     */
    public int selectedIndex = -1;
    public FrameLayout stickerContainer;
    public StickerManager stickerManager;
    public TextStickerManager textStickerManager;
    /**
     * Container id passed to the text sticker callback when a restored text input fragment is
     * rebound.
     */
    public int textContainerId = R.id.pip_text_view_fragment_container;

    /**
     * Back handling, in priority order: close a visible text input, leave a visible sticker picker
     * alone, clear any sticker selection, and only then fall through to the base discard dialog.
     * Each step that acts returns early, so one back press does at most one of these.
     */
    @Override
    public void showDiscardDialog() {
        // The managers are created on demand, so the null checks that follow always pass.
        if (stickerManager == null) {
            stickerManager = new StickerManager();
        }

        if (textStickerManager == null) {
            textStickerManager = new TextStickerManager();
        }

        // A visible text input fragment is removed first
        if (textStickerManager != null) {
            boolean isHandled = false;
            FragmentActivity activity = hostActivity;
            if (activity != null) {
                // When no text fragment is cached yet, it is looked up by its fragment tag and
                // cached for later presses.
                if (textStickerManager.textFragment == null) {
                    textStickerManager.textFragment = (TextInputFragment) activity.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
                }
                Fragment textFragment = textStickerManager.textFragment;
                if (textFragment != null && textFragment.isVisible()) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.remove(textStickerManager.textFragment);
                    // Allowing state loss lets the removal go through even if the activity has
                    // already saved its state.
                    transaction.commitAllowingStateLoss();
                    isHandled = true;
                }
            }

            if (isHandled) {
                return;
            }
        }

        // A visible sticker picker makes back return here without removing the picker and without
        // discarding.
        if (stickerManager != null) {
            Fragment stickerFragment = stickerManager.stickerFragment;

            if (stickerFragment != null && stickerFragment.isVisible()) {
                return;
            }
        }

        // A selected sticker is deselected instead of leaving
        if (textStickerManager != null) {
            // Every selected EditableItemView is deselected, not only the first one; a single
            // deselection is enough to cancel the discard.
            ViewGroup container = stickerContainer;
            if (container != null) {
                boolean isShowing = false;
                for (int i = 0; i < container.getChildCount(); i++) {
                    if (container.getChildAt(i) instanceof EditableItemView) {
                        EditableItemView itemView = (EditableItemView) container.getChildAt(i);
                        if (itemView.isDecorateViewSelected()) {
                            itemView.setDecorateViewSelected(false);
                            itemView.invalidate();
                            isShowing = true;
                        }
                    }
                }

                if (isShowing) {
                    return;
                }
            }
        }

        // Reached only when none of the checks above consumed the press.
        super.showDiscardDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached as early as possible; onCreate fills it in again if it is still null.
        attachedActivity = getActivity();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }
    /**
     * frameMatrix maps photoBitmap pixels to view coordinates and is the only matrix that gestures
     * change; overlayMatrix and maskMatrix are rebuilt only by layoutImages.
     */
    public Matrix frameMatrix;
    public Matrix overlayMatrix;
    public Matrix maskMatrix;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        ViewGroup parent = (ViewGroup) rootView;
        // activity comes from the base class; every later use in this method goes through
        // hostActivity.
        hostActivity = activity;

        panelHeight = 140 * getResources().getDisplayMetrics().density;

        // Without a photo, no FrameEditView is created, and showLoadingError reports the problem
        // and leaves through the base discard dialog.
        if (photoBitmap == null) {
            showLoadingError();
        } else {
            Point displaySize = new Point();
            // The full display size in pixels; screenWidth and screenHeight must be set before the
            // FrameEditView below is built, because its constructor lays out the images from them.
            hostActivity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            screenWidth = displaySize.x;
            screenHeight = displaySize.y;
            headerHeight = AdSize.BANNER.getHeightInPixels(hostActivity);
            // The constructor runs layoutImages at once, so headerHeight must already be set on
            // the line above.
            frameEditView = new FrameEditView(hostActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            parent.addView((View) frameEditView, params);
            View sbLayout = parent.findViewById(R.id.llSb);
            // The seek bar and then the sticker container are raised above the edit view that was
            // just added, so the sticker container ends up on top.
            sbLayout.bringToFront();
            stickerContainer = parent.findViewById(R.id.sticker_view_container);
            stickerContainer.bringToFront();
            StickerHierarchyListener callback = new StickerHierarchyListener(this);
            stickerContainer.setOnHierarchyChangeListener(callback);
            // New managers are created for every new view, replacing any that showDiscardDialog
            // created earlier.
            textStickerManager = new TextStickerManager();
            stickerManager = new StickerManager();
            // On restore, the fragment manager has recreated the text and sticker fragments; they
            // are removed so they do not reappear over the new view, and the text fragment's
            // callback is pointed at the new sticker container.
            if (savedInstanceState != null) {
                // Remove fragments restored by the system and reattach the text callback
                if (hostActivity != null && stickerContainer != null) {
                    FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                    // The assignment caches whatever the lookup returns, so the manager keeps null
                    // when no fragment with that tag exists.
                    if ((textStickerManager.textFragment = (TextInputFragment) fragmentManager.findFragmentByTag("myTextLibFragmentTag")) != null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(textStickerManager.textFragment);
                        transaction.commitAllowingStateLoss();
                        textStickerManager.textFragment.callback =
                                textStickerManager.getCallback(hostActivity, stickerContainer, textContainerId);
                    }
                }
                if (stickerManager != null) {
                    if (hostActivity != null && stickerContainer != null) {
                        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                        if ((stickerManager.stickerFragment = (StickerPickerFragment) fragmentManager.findFragmentByTag("myStickerFragmentTag")) != null) {
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.remove(stickerManager.stickerFragment);
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        }

        return rootView;

    }


    /**
     * Shows a long, centred error toast with half the default offsets, then calls the base discard
     * dialog directly, skipping the back-press checks in this class.
     */
    public final void showLoadingError() {
        Toast toast = Toast.makeText(hostActivity,
                getString(R.string.loading_error_message),
                Toast.LENGTH_LONG
        );
        toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
        toast.show();
        super.showDiscardDialog();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fallback for when onAttach did not obtain the activity.
        if (attachedActivity == null) {
            attachedActivity = getActivity();
        }

    }

    /**
     * Each top-level folder under "frames" becomes one category. The first file listed in a folder
     * is its thumbnail in the horizontal list, and the folder name is passed to a
     * FrameChildFragment page under the "assets" key. A folder whose listing throws is left out of
     * both, so list position i still matches page i.
     */
    @Override
    public void initListeners() {
        ArrayList<StickerItem> frameList = null;
        try {
            String[] frameFolders = activity.getAssets().list("frames");
            // With a null or empty listing, frameList stays null and the list and pager are not
            // set up, but the transparency seek bar below is still wired.
            if (frameFolders != null && frameFolders.length > 0) {
                if (frameFolders.length > 1) {
                    hasMultipleCategories = true;
                    frameCategory.setVisibility(View.VISIBLE);
                } else {
                    frameCategory.setVisibility(View.GONE);
                }
                frameList = new ArrayList<>();
                pagerAdapter = new StickerPagerAdapter(getChildFragmentManager());

                for (int i = 0; i < frameFolders.length; i++) {
                    try {
                        String[] frameFiles = activity.getAssets().list("frames/" + frameFolders[i]);
                        String framePath = "frames/" + frameFolders[i] + "/" + frameFiles[0];
                        StickerItem frameItem = new StickerItem(-1, framePath);
                        frameItem.folderName = frameFolders[i];
                        frameList.add(frameItem);

                        String folderName = frameFolders[i];

                        Bundle args = new Bundle();
                        args.putString("assets", folderName);
                        FrameChildFragment frameChildFragment = new FrameChildFragment();
                        frameChildFragment.setArguments(args);
                        // Clicks inside each page go through FrameChildClickListener, which is
                        // given this fragment.
                        frameChildFragment.listener = new FrameChildClickListener(this);
                        pagerAdapter.fragments.add(frameChildFragment);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                frameList = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            showLoadingError();
        }

        if (frameList != null) {
            frameAdapter = new FrameAdapter(frameList);
            frameAdapter.listener = new FrameItemClickListener(this);
            RecyclerView recyclerView = rcyFrame;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(frameAdapter);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(0);
            mViewPager.setCurrentItem(0);
            mViewPager.addOnPageChangeListener(new FramePageChangeListener(this));
            // The first category is highlighted to match page 0 of the pager.
            frameAdapter.setSelectedPosition(0);
            mViewPager.bringToFront();
            mHeader.bringToFront();
            frameCategory.bringToFront();
            mViewImage.setOnTouchListener(new ViewImageTouchListener(this));
        }

        // The progress is used directly as the alpha of photoPaint. photoPaint draws the photo
        // when no frame is selected and the overlay when one is, so the slider fades whichever of
        // the two is on screen.
        sbTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                frameEditView.photoPaint.setAlpha(progress);
                frameEditView.postInvalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        AppUtils.tintSeekBar(getActivity(), sbTransparent, R.color.red_main, R.color.red_main);
        // 191 of 255 is about 75% opacity; the paint is also set directly and redrawn, so the
        // starting alpha holds no matter how the listener reacts to setProgress.
        sbTransparent.setProgress(191);
        frameEditView.photoPaint.setAlpha(191);
        frameEditView.postInvalidate();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_frame;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    /**
     * Reused buffer returned by combineMatrices, so its contents change on every call.
     */
    public Matrix combinedMatrix = new Matrix();
    /**
     * Reset to identity on every combineMatrices call, so concatenating it leaves the result equal
     * to frameMatrix.
     */
    public Matrix extraMatrix = new Matrix();

    /**
     * Custom view that draws the photo, mask, overlay and guide lines using the outer fragment's
     * matrices, and turns drag, pinch and two-finger rotation into changes to frameMatrix.
     */
    public class FrameEditView extends View {

        public float viewAreaHeight;
        public float viewAreaWidth;
        public RectF mappedRect = new RectF();
        public RectF originalRect = new RectF();
        /**
         * Id of the pointer that drives dragging; -1 after up or cancel.
         */
        public int activePointerId = MotionEvent.INVALID_POINTER_ID;
        public RectF maskRect = new RectF();
        public float photoWidth;
        public float photoHeight;
        /**
         * Flag value 3 combines ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2), for smooth scaled
         * bitmaps.
         */
        public Paint photoPaint = new Paint(3);
        public Paint clipPaint = new Paint(3);
        /**
         * Distance in degrees within which a rotation snaps to a right angle.
         */
        public float snapThreshold = 4;
        public float lastX;
        public float lastY;
        public float[] centerPoint = new float[2];
        public RectF layerRect = new RectF();
        /**
         * The rotator angle applied by the last rotation event; it is reset to 0 when a pointer
         * lifts, so each gesture starts counting from zero.
         */
        public float rotationAngle = 0;
        public float fitScale;
        public float availableHeight;
        public float fitTop;
        public float fitLeft;
        public float overlayScaledHeight;
        public float photoLeft;
        public float photoTop;
        public float photoScale;
        /**
         * Stays true until a touch-down lands inside maskRect, which blocks dragging from outside
         * the framed area.
         */
        public boolean ignoreTouches = true;
        public Paint maskPaint = new Paint(3);
        public float[] tmpPoint = new float[2];
        public ScaleGestureDetector scaleDetector;
        public PointF center = new PointF();
        public GestureRotator.RotationListener rotationListener;
        /**
         * Guide paths in photo coordinates; each draw maps them through frameMatrix into the
         * transformed paths, so the guides turn with the photo.
         */
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        public Path transformedVertical = new Path();
        public Path transformedHorizontal = new Path();
        public boolean guidesVisible = false;

        public GestureRotator gestureRotator;
        public Paint guidePaint = new Paint();
        public RectF viewRect = new RectF();
        public int maxImageSize = 1280;
        /**
         * Width the fitted image fills, equal to the screen width.
         */
        public float maxWidth;

        public FrameEditView(Context context) {
            super(context);
            // SRC_IN keeps the photo's pixels only where the layer already holds the mask's
            // pixels, which is how the mask clips the photo in drawContent.
            clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            maxWidth = FrameFragment.this.screenWidth;
            // buildGuides runs here while photoWidth and photoHeight are still 0; the guides are
            // rebuilt at the end of the constructor once the size is known.
            updateViewArea();
            layoutImages();
            scaleDetector = new ScaleGestureDetector(context, new FrameScaleListener());
            rotationListener = new GestureRotator.RotationListener() {
                @Override
                public void onRotate(GestureRotator rotator) {
                    float angle = rotator.angle;
                    float[] values = new float[9];
                    FrameFragment.this.frameMatrix.getValues(values);
                    // Reads the matrix's current rotation in whole degrees from its first row
                    // (scale and x-skew) with atan2, converting radians to degrees. An unrotated
                    // photo gives 0, and a photo at a right angle gives 0, ±90 or 180.
                    float currentRotation = Math.round(Math.atan2(values[1], values[0]) * 57.29577951308232);

                    boolean isMultipleOf90 = currentRotation == 0.0F
                            || currentRotation == 90.0F
                            || currentRotation == 180.0F
                            || currentRotation == -180.0F
                            || currentRotation == -90.0F;

                    // When the photo already sits at a right angle and the gesture has moved less
                    // than the threshold since the last applied angle, the event is swallowed. The
                    // guides stay shown and rotationAngle is not updated, so the photo stays
                    // locked until the fingers move past the threshold. For example, rotationAngle
                    // 10 and angle 12 differ by 2, which is less than 4, so the photo is held.
                    if (isMultipleOf90 && Math.abs(rotationAngle - angle) < snapThreshold) {
                        guidesVisible = true;
                        return;
                    }

                    // Snap the rotation to the nearest right angle when close enough
                    if (Math.abs(currentRotation - rotationAngle + angle) < snapThreshold) {
                        angle = rotationAngle - currentRotation;
                        guidesVisible = true;
                    } else if (LayoutMath.snapAngleDelta(currentRotation, rotationAngle, angle, 90.0F) < snapThreshold) {
                        angle = rotationAngle + 90.0F - currentRotation;
                        guidesVisible = true;
                    } else if (LayoutMath.snapAngleDelta(currentRotation, rotationAngle, angle, 180.0F) < snapThreshold) {
                        angle = rotationAngle + 180.0F - currentRotation;
                        guidesVisible = true;
                    } else if (LayoutMath.snapAngleDelta(currentRotation, rotationAngle, angle, -180.0F) < snapThreshold) {
                        angle = rotationAngle - 180.0F - currentRotation;
                        guidesVisible = true;
                    } else if (LayoutMath.snapAngleDelta(currentRotation, rotationAngle, angle, -90.0F) < snapThreshold) {
                        angle = rotationAngle - 90.0F - currentRotation;
                        guidesVisible = true;
                    } else {
                        guidesVisible = false;
                    }

                    if (center == null) {
                        center = new PointF();
                    }

                    if (tmpPoint == null) {
                        tmpPoint = new float[2];
                    }

                    // The photo's centre is mapped into view coordinates so the rotation turns the
                    // photo in place, around its own centre.
                    tmpPoint[0] = photoWidth / 2.0F;
                    tmpPoint[1] = photoHeight / 2.0F;
                    frameMatrix.mapPoints(tmpPoint);
                    center.set(tmpPoint[0], tmpPoint[1]);

                    // Only the change since the previous event is applied, so repeated events add
                    // up to the gesture's total angle.
                    frameMatrix.postRotate(rotationAngle - angle, center.x, center.y);

                    rotationAngle = angle;
                    mTitle.setText(((int) angle) + " °");
                    invalidate();
                }
            };

            // Used for the rotation centre, the guide lengths and viewRect, so they must be set
            // before buildGuides runs at the end.
            photoWidth = FrameFragment.this.photoBitmap.getWidth();
            photoHeight = FrameFragment.this.photoBitmap.getHeight();

            gestureRotator = new GestureRotator(rotationListener);
            viewRect
                    .set(0.0F,
                            0.0F, photoWidth,
                            photoHeight
                    );
            // Dash and gap length is a fortieth of the screen width, and the line width is a sixth
            // of that. For example, at 1080 px the dashes are 27 px and the line is 4.5 px; 5 is
            // the fallback when the width is not positive.
            float stroke = FrameFragment.this.screenWidth / 40.0F;
            int defaultDpValue = 5;

            if (stroke <= 0.0F) {
                stroke = defaultDpValue;
            }

            float pathDp = 6;
            float pathSize = stroke / pathDp;
            if (pathSize <= 0.0f) pathSize = defaultDpValue;


            guidePaint.setStrokeWidth(pathSize);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{stroke, stroke}, 0.0F));
            guidePaint.setStyle(Paint.Style.STROKE);
            buildGuides();
        }

        /**
         * Scales the bitmap so its width equals maxWidth, then reports whether its height at that
         * scale fits in availableHeight. For example, maxWidth 1080 and a 2000x3000 bitmap give a
         * scale of 0.54 and a height of 1620, which fits only if availableHeight is at least 1620.
         * availableHeight must already be computed.
         */
        public boolean fitsWidth(Bitmap bitmap) {
            float scaledHeight = this.maxWidth / bitmap.getWidth();

            if (this.availableHeight >= bitmap.getHeight() * scaledHeight) {
                return true;
            }

            return false;
        }

        /**
         * The base size is the mask's when a mask is present, otherwise the photo's. targetScale
         * is the larger ratio of base to photo, so the scaled photo covers the whole mask. Screen
         * placement (photoScale, photoLeft, photoTop) follows the overlay when present, otherwise
         * the photo, fitting it by width if it fits and by height if not.
         */
        public void layoutImages() {
            if (FrameFragment.this.photoBitmap != null) {
                this.updateViewArea();
                this.maxWidth = FrameFragment.this.screenWidth;

                float baseWidth;
                float baseHeight;

                if (FrameFragment.this.maskBitmap == null) {
                    baseWidth = FrameFragment.this.photoBitmap.getWidth();
                    baseHeight = FrameFragment.this.photoBitmap.getHeight();
                } else {
                    baseWidth = FrameFragment.this.maskBitmap.getWidth();
                    baseHeight = FrameFragment.this.maskBitmap.getHeight();
                }

                float targetScale = Math.max(
                        baseWidth / FrameFragment.this.photoBitmap.getWidth(),
                        baseHeight / FrameFragment.this.photoBitmap.getHeight()
                );

                // Screen height minus the banner and the toolbar.
                this.availableHeight = screenHeight - headerHeight - this.getResources().getDimension(R.dimen.height_toolbar);

                this.availableHeight -= 0;
                boolean fitsAvailableSpace;
                int targetWidth;
                int targetHeight;
                if (FrameFragment.this.overlayBitmap == null) {
                    fitsAvailableSpace = this.fitsWidth(FrameFragment.this.photoBitmap);
                    targetWidth = FrameFragment.this.photoBitmap.getWidth();
                    targetHeight = FrameFragment.this.photoBitmap.getHeight();
                } else {
                    fitsAvailableSpace = this.fitsWidth(FrameFragment.this.overlayBitmap);
                    targetWidth = FrameFragment.this.overlayBitmap.getWidth();
                    targetHeight = FrameFragment.this.overlayBitmap.getHeight();
                }

                if (fitsAvailableSpace) {
                    this.photoScale = this.maxWidth / (float) targetWidth;
                    // updateViewArea sets viewAreaWidth to screenWidth, so this evaluates to 0 and
                    // the image spans the full width from the left edge.
                    this.photoLeft = (float) ((int) ((screenWidth - viewAreaWidth) / 2.0F));
                } else {
                    this.photoScale = this.availableHeight / (float) targetHeight;
                    this.photoLeft = LayoutMath.centerOffset(
                            targetWidth, this.photoScale, 2.0F, screenWidth / 2.0F);
                }

                this.overlayScaledHeight = (float) targetHeight * this.photoScale;
                // Centres the scaled image on a point shifted down by half the header. For
                // example, screenHeight 2000, header 150 and a scaled height of 1500 give 1075 -
                // 750 = 325.
                this.photoTop = (screenHeight + headerHeight) / 2.0F - this.overlayScaledHeight / 2.0F;
                // With no frame, frameMatrix alone fits the photo to the screen; the overlay and
                // mask matrices built below go unused in drawing.
                if (FrameFragment.this.selectedIndex == -1) {
                    if (FrameFragment.this.frameMatrix == null) {
                        FrameFragment.this.frameMatrix = new Matrix();
                    }
                    FrameFragment.this.frameMatrix.reset();
                    if (this.fitsWidth(FrameFragment.this.photoBitmap)) {
                        this.fitScale = this.maxWidth / (float) FrameFragment.this.photoBitmap.getWidth();
                        this.fitLeft = (float) ((int) ((screenWidth - viewAreaWidth) / 2.0F));
                    } else {
                        this.fitScale = this.availableHeight / (float) FrameFragment.this.photoBitmap.getHeight();
                        this.fitLeft = LayoutMath.centerOffset(
                                FrameFragment.this.photoBitmap.getWidth(), this.fitScale, 2.0F, screenWidth / 2.0F);
                    }

                    this.fitTop = LayoutMath.centerOffset(
                            (float) FrameFragment.this.photoBitmap.getHeight(),
                            this.fitScale, 2.0F, (screenHeight + headerHeight) / 2.0F);
                    FrameFragment.this.frameMatrix.postScale(this.fitScale, this.fitScale);
                    FrameFragment.this.frameMatrix.postTranslate(this.fitLeft, this.fitTop);
                } else {
                    if (FrameFragment.this.frameMatrix == null) {
                        FrameFragment.this.frameMatrix = new Matrix();
                    }
                    FrameFragment.this.frameMatrix.reset();
                    // With a frame, frameMatrix starts with targetScale only; photoScale and the
                    // screen translation are appended below, once the centring offsets are known.
                    FrameFragment.this.frameMatrix.postScale(targetScale, targetScale);
                }
                // Centers the scaled photo over the frame
                float offsetX = -(FrameFragment.this.photoBitmap.getWidth() * targetScale - baseWidth) / 2.0f;
                // For example, a 2000x1000 photo and a 1000x1000 mask give targetScale 1, offsetX
                // -500 above, and 0 here, so the photo's centre lines up with the mask's.
                float offsetY = -(targetScale * FrameFragment.this.photoBitmap.getHeight() - baseHeight) / 2.0f;
                FrameFragment.this.overlayMatrix = new Matrix();
                FrameFragment.this.overlayMatrix.reset();
                // The overlay and the mask get the same scale and translation, so the two line up
                // on screen.
                FrameFragment.this.overlayMatrix.postScale(this.photoScale, this.photoScale);
                FrameFragment.this.overlayMatrix.postTranslate(this.photoLeft, this.photoTop);
                FrameFragment.this.maskMatrix = new Matrix();
                FrameFragment.this.maskMatrix.reset();
                FrameFragment.this.maskMatrix.postScale(this.photoScale, this.photoScale);
                if (FrameFragment.this.selectedIndex != -1) {
                    FrameFragment.this.frameMatrix.postScale(this.photoScale, this.photoScale);
                }

                FrameFragment.this.maskMatrix.postTranslate(this.photoLeft, this.photoTop);
                if (FrameFragment.this.selectedIndex != -1) {
                    // The offsets are in mask pixels, so they are multiplied by photoScale to
                    // match the scale already applied to frameMatrix.
                    FrameFragment.this.frameMatrix.postTranslate(offsetX * this.photoScale + this.photoLeft, offsetY * this.photoScale + this.photoTop);
                    // maskRect is the mask's on-screen bounds, used by onTouchEvent to decide
                    // whether a drag may start. In the shown code, selectedIndex leaves -1 only
                    // when setFrameBitmaps has stored a non-null mask.
                    maskRect.set(0.0F, 0.0F, (float) FrameFragment.this.maskBitmap.getWidth(), (float) FrameFragment.this.maskBitmap.getHeight());
                    FrameFragment.this.maskMatrix.mapRect(maskRect);
                }

                // Stickers are brought back in line with the photo after every relayout.
                Matrix finalMatrix = FrameFragment.this.combineMatrices();
                FrameFragment.this.applyMatrixToStickers(finalMatrix);

            }
        }

        /**
         * Draws one line through the centre of the photo in each direction, extending a fifth of
         * the photo beyond each edge. For example, for a photo 1000 wide the horizontal line runs
         * from x = -200 to x = 1200.
         */
        public final void buildGuides() {
            verticalGuide.reset();
            horizontalGuide.reset();
            verticalGuide.moveTo(photoWidth / 2.0F, (-photoHeight / 5.0F));
            verticalGuide.lineTo(photoWidth / 2.0F, (6.0F * photoHeight / 5.0F));
            horizontalGuide.moveTo((-photoWidth / 5.0F), photoHeight / 2.0F);
            horizontalGuide.lineTo(6.0F * photoWidth / 5.0F, photoHeight / 2.0F);
        }

        /**
         * The view area is the full screen width and the screen height minus the bottom panel.
         */
        public void updateViewArea() {
            viewAreaWidth = screenWidth;
            viewAreaHeight = (float) screenHeight - panelHeight;
            buildGuides();
        }

        /**
         * Returns the mask's centre in view coordinates, the pivot for pinch scaling; it needs
         * maskBitmap and maskMatrix to be set, and it overwrites the shared centerPoint array on
         * each call.
         */
        public float[] getCenter() {
            centerPoint[0] = (float) FrameFragment.this.maskBitmap.getWidth() / 2.0F;
            centerPoint[1] = (float) FrameFragment.this.maskBitmap.getHeight() / 2.0F;
            FrameFragment.this.maskMatrix.mapPoints(centerPoint);
            return centerPoint;
        }

        @Override
        public void onDraw(Canvas canvas) {
            this.drawContent(canvas);
        }

        /**
         * With a frame, the mask is drawn into a full-screen offscreen layer (flag 31 is
         * ALL_SAVE_FLAG), the photo is drawn over it with SRC_IN, and restoring the layer
         * composites the clipped photo. The overlay is then drawn on top with the seek bar's
         * alpha. Recycled bitmaps are skipped rather than drawn.
         */
        public final void drawContent(Canvas canvas) {
            if (FrameFragment.this.selectedIndex != -1) {
                this.layerRect.set(0.0F, 0.0F, (float) FrameFragment.this.screenWidth, (float) FrameFragment.this.screenHeight);
                if (FrameFragment.this.maskBitmap != null && !FrameFragment.this.maskBitmap.isRecycled()) {
                    // The photo is drawn only where the mask is opaque
                    int saveLayer = canvas.saveLayer(layerRect, null, 31);
                    canvas.drawBitmap(FrameFragment.this.maskBitmap, FrameFragment.this.maskMatrix, maskPaint);
                    if (FrameFragment.this.photoBitmap != null && !FrameFragment.this.photoBitmap.isRecycled()) {
                        canvas.drawBitmap(FrameFragment.this.photoBitmap, FrameFragment.this.frameMatrix, clipPaint);
                    }

                    canvas.restoreToCount(saveLayer);
                }

                if (FrameFragment.this.overlayBitmap != null && !FrameFragment.this.overlayBitmap.isRecycled()) {
                    canvas.drawBitmap(FrameFragment.this.overlayBitmap, FrameFragment.this.overlayMatrix, photoPaint);
                }
            } else if (FrameFragment.this.photoBitmap != null && !FrameFragment.this.photoBitmap.isRecycled()) {
                canvas.drawBitmap(FrameFragment.this.photoBitmap, FrameFragment.this.frameMatrix, photoPaint);
            }

            // The guides are mapped through the current frameMatrix on every draw, so they follow
            // the photo's position, scale and rotation.
            if (guidesVisible) {
                verticalGuide.transform(FrameFragment.this.frameMatrix, transformedVertical);
                horizontalGuide.transform(FrameFragment.this.frameMatrix, transformedHorizontal);
                canvas.drawPath(transformedVertical, guidePaint);
                canvas.drawPath(transformedHorizontal, guidePaint);
            }

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The detectors see the event before the frame check. With no frame selected, the
            // method returns false on touch-down, so later events of that gesture are not
            // delivered and no pinch or rotation follows.
            scaleDetector.onTouchEvent(event);

            gestureRotator.onTouchEvent(event);
            int action = event.getAction();

            if (FrameFragment.this.selectedIndex == -1) {
                return false;
            }
            // The low byte is the masked action: 0 down, 1 up, 2 move, 3 cancel, 6 pointer up.
            switch (action & 255) {
                case 0:
                    float X = event.getX();
                    float Y = event.getY();
                    lastX = X;
                    lastY = Y;
                    activePointerId = event.getPointerId(0);

                    // Dragging is only allowed when the touch starts inside the mask
                    int currentIndex = maskRect.left <= X && X <= maskRect.right && maskRect.top <= Y && Y <= maskRect.bottom ? 0 : 1;
                    ignoreTouches = currentIndex > 0 ;
                    break;
                case 1:
                case 3:
                    activePointerId = -1;
                    guidesVisible = false;
                    break;
                case 2:
                    // Moves that started outside the mask are dropped here, before the sticker
                    // sync at the end.
                    if (ignoreTouches) return false;
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    float moveX = event.getX(pointerIndex);
                    float moveY = event.getY(pointerIndex);
                    // The photo moves by the distance the finger travelled since the previous
                    // event.
                    frameMatrix.postTranslate(moveX - lastX, moveY - lastY);
                    updateBounds();
                    lastX = moveX;
                    lastY = moveY;
                    invalidate();
                    break;
                case 6:
                    // Lifting any pointer ends the rotation step, so the next rotation starts
                    // again from 0.
                    rotationAngle = 0.0F;
                    guidesVisible = false;
                    // The high byte is the index of the lifted pointer. If it was the drag
                    // pointer, dragging carries on with the other of the first two pointers,
                    // starting from its current position so the photo does not jump.
                    int activePointerIndex = (action & 65280) >> 8;
                    if (event.getPointerId(activePointerIndex) == activePointerId) {
                        int newActiveIndex = activePointerIndex == 0 ? 1 : 0;
                        lastX = event.getX(newActiveIndex);
                        lastY = event.getY(newActiveIndex);
                        activePointerId = event.getPointerId(newActiveIndex);
                    }
                    break;
            }
            // Every handled event ends by re-syncing the stickers and redrawing.
            Matrix combinedMatrix = FrameFragment.this.combineMatrices();
            FrameFragment.this.applyMatrixToStickers(combinedMatrix);
            postInvalidate();

            return true;
        }

        /**
         * mappedRect receives the photo's bounds in view coordinates and originalRect its bounds
         * in its own pixels; the stickers are then re-synced to the photo.
         */
        public final void updateBounds() {
            this.mappedRect.set(
                    0.0F, 0.0F,
                    FrameFragment.this.photoBitmap.getWidth(),
                    FrameFragment.this.photoBitmap.getHeight());
            FrameFragment.this.frameMatrix.mapRect(mappedRect);
            originalRect.set(0.0F, 0.0F, FrameFragment.this.photoBitmap.getWidth(), FrameFragment.this.photoBitmap.getHeight());
            Matrix finalMatrix = FrameFragment.this.combineMatrices();
            FrameFragment.this.applyMatrixToStickers(finalMatrix);
        }

        /**
         * Scales the photo about the mask's centre, with each event's factor clamped to between
         * 0.1 and 5.
         */
        public class FrameScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                float[] center = FrameEditView.this.getCenter();
                float finalScale = Math.max(0.1F, Math.min(scaleFactor, 5.0F));

                if (detector.isInProgress()) {
                    FrameFragment.this.frameMatrix.postScale(finalScale, finalScale, center[0], center[1]);
                } else {
                    FrameFragment.this.frameMatrix.postScale(finalScale, finalScale, center[0], center[1]);
                }

                updateBounds();
                invalidate();
                return true;
            }
        }
    }

    /**
     * Each child of the sticker container is cast to EditableItemView. For those with bounds, the
     * sticker's matrix is wrapped and post-concatenated with the combinedMatrix field, then
     * redrawn. Every shown caller passes the result of combineMatrices, which is that same field.
     */
    public void applyMatrixToStickers(Matrix combinedMatrix) {
        if (combinedMatrix != null && stickerContainer != null && stickerContainer.getChildCount() > 0) {
            int itemCount = stickerContainer.getChildCount();

            for (int i = 0; i < itemCount; ++i) {

                EditableItemView stickerView = (EditableItemView) stickerContainer.getChildAt(i);
                MatrixData matrixData = stickerView.getData();

                if (matrixData.getBounds() != null) {
                    MatrixWrapper matrixWrapper = new MatrixWrapper(matrixData.getMatrix());
                    matrixWrapper.postConcat(this.combinedMatrix);
                    stickerView.postInvalidate();
                }
            }
        }
    }

    /**
     * Copies frameMatrix and appends the identity extraMatrix, so the result equals frameMatrix.
     * It returns the shared field, not a new matrix.
     */
    public Matrix combineMatrices() {
        combinedMatrix.reset();
        extraMatrix.reset();
        combinedMatrix.set(frameMatrix);
        combinedMatrix.postConcat(extraMatrix);
        return combinedMatrix;
    }

    /**
     * A negative index is raised to 0. A frame is selected only when both bitmaps are given. The
     * previous overlay and mask are recycled before they are replaced, so callers must pass new
     * bitmaps. Otherwise selectedIndex goes back to -1, and the old bitmaps are kept but not
     * drawn.
     */
    public final void setFrameBitmaps(int index, Bitmap overlay, Bitmap mask) {
        if (index < 0) {
            index = 0;
        }

        if (overlay != null && mask != null) {
            selectedIndex = index;
            Bitmap oldOverlay = overlayBitmap;
            if (oldOverlay != null) {
                oldOverlay.recycle();
            }

            overlayBitmap = overlay;
            Bitmap oldMask = maskBitmap;
            if (oldMask != null) {
                oldMask.recycle();
            }

            maskBitmap = mask;

            if (frameEditView != null) {
                frameEditView.layoutImages();
                frameEditView.invalidate();
            }
        } else {
            selectedIndex = -1;
            if (frameEditView != null) {
                frameEditView.layoutImages();
                frameEditView.invalidate();
            }
        }
    }

    /**
     * Saves only the text stickers from the sticker container, through the text sticker manager.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (textStickerManager != null) {
            FrameLayout frameLayout = stickerContainer;
            textStickerManager.saveStickers(outState, frameLayout, null);
        }

    }

}
