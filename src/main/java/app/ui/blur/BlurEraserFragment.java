/*
 * Hosts a brush-editing screen for a bitmap. It reads the stored brush size and hardness from the
 * "setting" preferences and passes them to a child EraserFragment shown in R.id.content. It scales
 * sourceBitmap, and overlayBitmap when set, to the display width, then adds a DrawingView built
 * for the "mode" argument under relativeLayout. Buttons, tabs and layout passes are wired to
 * listener objects constructed with this fragment. updatePreview draws the brush preview into
 * copyImageView and stores the new value. Callers must set sourceBitmap and a "mode" argument
 * before onCreateView, which dereferences both.
 */
package app.ui.blur;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import app.editor.option.UndoCallback;
import app.editor.panel.BlurCutFragment;
import app.editor.panel.EraserFragment;
import beautycam.technology.ltd.live.face.sticker.camera.R;

public class BlurEraserFragment extends Fragment {
    public Bitmap overlayBitmap;
    public EraserFragment blurFragment;
    public Context context;
    public DrawingView drawingView;
    public UndoStateListener mUndoStateListener;
    public ImageButton backButtonn;
    public ImageButton saveButton;
    public LinearLayout toggleLayout;
    /**
     * Indexes for saveSetting and getSavedSetting: 0 uses the "size" key and any other value uses
     * the "hardness" key, so TOOL_ERASER selects hardness.
     */
    private static final int TOOL_BLUR = 0;
    private static final int TOOL_ERASER = 1;
    /**
     * Must be set before onCreateView, which replaces it with a copy scaled to the display width.
     */
    public Bitmap sourceBitmap;

    public UndoCallback undoCallback;
    public View root;
    public EraserFragment.EraserActionListener blurListener;
    public BlurCutFragment.BlurChangeListener eraserListener;

    public FrameLayout frameLayout;

    public RelativeLayout relativeLayout;
    public FragmentActivity hostActivity;
    public String mode;

    public ImageView copyImageView;
    public BlurCutFragment blurCutFragment2;

    public ImageButton buttonUndo;
    public ImageButton buttonRedo;
    public View v1, v2;
    public TabLayout tabLayout;
    public boolean isSaving = false;
    public boolean isLoaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A bundle without the key yields the string "null", not null, so onCreateView then
            // takes the overlay DrawingView branch.
            mode = getArguments().getString("mode", "null");
        }
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_blur_eraser, container, false);
        // saveSetting and getSavedSetting read this context, so they work only after this line has
        // run.
        context = container.getContext();
        frameLayout = root.findViewById(R.id.content);

        backButtonn = root.findViewById(R.id.btnBack);
        saveButton = root.findViewById(R.id.btnSave);
        relativeLayout = root.findViewById(R.id.linear);
        copyImageView = root.findViewById(R.id.copedImage);
        tabLayout = root.findViewById(R.id.tablayout_cut);
        toggleLayout = root.findViewById(R.id.btn_toggle);
        buttonUndo = root.findViewById(R.id.buttonUndo);
        buttonRedo = root.findViewById(R.id.buttonRedo);
        v1 = root.findViewById(R.id.maskUndo);
        v2 = root.findViewById(R.id.maskRedo);

        buttonUndo.setOnClickListener(new UndoClickListener(this));
        buttonRedo.setOnClickListener(new RedoClickListener(this));

        // Walks the views of every tab without changing them
        if (context != null) {
            final ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                final ViewGroup tabView = (ViewGroup) strip.getChildAt(i);
                for (int j = 0; j < tabView.getChildCount(); j++) {
                }
            }
        }
        blurListener = new BlurTabListener(this);

        eraserListener = new EraserTabListener(this);

        // Persisted values, 50 each by default, go to the child EraserFragment under the same
        // "size" and "hardness" keys.
        int blurSize = getSavedSetting(TOOL_BLUR);
        int i = getSavedSetting(TOOL_ERASER);
        blurFragment = new EraserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("size", blurSize);
        bundle.putInt("hardness", i);
        blurFragment.setArguments(bundle);
        blurFragment.listener = blurListener;
        blurCutFragment2 = new BlurCutFragment();
        blurCutFragment2.listener = eraserListener;
        TabChangeListener tabChangeListener = new TabChangeListener(this);
        tabLayout.addOnTabSelectedListener(tabChangeListener);
        // The transaction targets R.id.content inside this fragment's own layout through the
        // activity's fragment manager, and commit() schedules it rather than running it at once.
        showFragment(blurFragment);

        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(this));
        if (!mode.equals("blur")) {
            // Only the blur mode has the second (blur strength) tab
            tabLayout.removeTabAt(1);
        }

        saveButton.setOnClickListener(new SaveClickListener(this));
        backButtonn.setOnClickListener(new BackClickListener(this));
        toggleLayout.setOnClickListener(new ToggleClickListener(this));

        // Scales to the display width and keeps the aspect ratio: a 1000x500 source on a
        // 1080-pixel-wide display gives ratio 2.0 and height 540, so a 1080x540 bitmap; the int
        // cast truncates fractional heights.
        double a = sourceBitmap.getWidth();
        double b = sourceBitmap.getHeight();

        double width = a / b;
        int w = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        double width1 = w;
        double height = width1 / width;

        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, w, (int) height, false);
        // The overlay is scaled from its own ratio, so it matches the source's height only when
        // both ratios match.
        if (overlayBitmap != null) {
            double a1 = overlayBitmap.getWidth();
            double b1 = overlayBitmap.getHeight();

            double width2 = a1 / b1;
            int w1 = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            double width3 = w1;
            double height1 = width3 / width2;
            overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, w1, (int) height1, false);
        }
        // "blur" and "colorSplash" share one constructor and differ only in the flag. Any other
        // mode except "eraser_sticker" gets the overlay constructor and hides optionLayout.
        if (mode.equals("blur")) {
            drawingView = new DrawingView(getContext(), sourceBitmap, true);
        } else if (mode.equals("colorSplash")) {
            drawingView = new DrawingView(getContext(), sourceBitmap, false);
        } else if (!mode.equals("eraser_sticker")) {
            drawingView = new DrawingView(getContext(), sourceBitmap, overlayBitmap);
            root.findViewById(R.id.optionLayout).setVisibility(View.GONE);
        }
        // Stroke width comes from the stored "size" and blur radius from the stored "hardness".
        drawingView.setStrokeWidth(getSavedSetting(TOOL_BLUR));
        drawingView.setBlurRadius(getSavedSetting(TOOL_ERASER));
        drawingView.setOnUndoStateListener(new DrawingUndoListener(this));
        drawingView.getOnUndoClick();
        blurFragment.getClass();
        undoCallback = drawingView.getOnUndoClick();
        relativeLayout.addView(drawingView);
        return root;
    }

    /**
     * Replaces whatever R.id.content holds, tagging the new fragment "fragmentBlur".
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment, "fragmentBlur");
        fragmentTransaction.commit();
    }

    // Redraws the brush preview (0: size, otherwise hardness) and stores the new value
    public static void updatePreview(BlurEraserFragment bf, int kind, int progress) {
        // Removed first because the same view is added again at the end, and a View that already
        // has a parent cannot be added twice.
        bf.relativeLayout.removeView(bf.copyImageView);
        Bitmap tmpbmp;
        if (kind == 0) {
            // Size preview: progress below 5 becomes 5, and the circle gets a 5-pixel margin on
            // each side. Progress 3 gives a 15x15 bitmap with radius 2.5 and stores 5.
            int size = progress < 5 ? 5 : progress;
            tmpbmp = Bitmap.createBitmap(size + 10, size + 10, Bitmap.Config.ARGB_8888);
            Canvas tempc = new Canvas(tmpbmp);
            Paint p = new Paint();
            p.setStrokeWidth(5);
            p.setStyle(Paint.Style.FILL);
            float cx = tmpbmp.getWidth() / 2.0f;
            float cy = tmpbmp.getHeight() / 2.0f;
            float radius = size / 2.0f;
            tempc.drawCircle(cx, cy, radius, p);
            bf.saveSetting(0, size);
        } else {
            // blur is progress/2 + 50, with a half below 1 replaced by 4. Progress 20 gives blur
            // 60, sharp 40 and fakerMax 0.04, while progress 0 or 1 gives blur 54.
            int faker = progress / 2;
            if (faker < 1) {
                faker = 4;
            }
            int blur = faker + 50;
            int sharp = 100 - blur;
            float fakerMax = sharp * 0.001f;
            // The preview is twice the stored size: with size 50 it is 100x100, cx is 50 and
            // radius is 50 - 0.04*50 = 48.
            int size = bf.getSavedSetting(TOOL_BLUR) * 2;
            float cx = size / 2;
            float cy = size / 2;
            float radius = cx - (fakerMax * cx);
            tmpbmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas tempc = new Canvas(tmpbmp);
            Paint p = new Paint();
            p.setStrokeWidth(1);
            p.setStyle(Paint.Style.FILL);
            tempc.drawCircle(cx, cy, radius, p);
            int width = tmpbmp.getWidth();
            int height = tmpbmp.getHeight();
            Bitmap circleBitmap = tmpbmp;
            // Copies the filled circle onto a fresh bitmap of the same size and config, which the
            // mask path is drawn over.
            tmpbmp = Bitmap.createBitmap(width, height, circleBitmap.getConfig());
            tempc = new Canvas(tmpbmp);

            Path maskPath = new Path();
            maskPath.addCircle(cx, cy, radius, Path.Direction.CW);

            tempc.drawBitmap(circleBitmap, 0, 0, null);
            int strokeSize = bf.getSavedSetting(TOOL_BLUR);


            // With alpha 0 and DST_IN, each covered destination pixel is multiplied by source
            // alpha 0. The ring stroked along the circle's edge therefore clears it, and a blur
            // mask turns that clearing into a soft falloff.
            Paint paint = new Paint();
            paint.setAlpha(0);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // blur is at least 51 here, so the mask is set whenever progress is below 100. Its
            // radius is sharp*strokeSize*1.8/200, for example 40*50*1.8/200 = 18. Progress 100 or
            // more leaves the edge hard.
            if (blur < 100 && blur > 0) {
                if (blur <= 0) {
                    paint.setMaskFilter(new BlurMaskFilter(((float) (strokeSize * 1.8f) / 2), BlurMaskFilter.Blur.NORMAL));
                } else {
                    paint.setMaskFilter(new BlurMaskFilter(((float) (sharp * strokeSize * 1.8f) / 200), BlurMaskFilter.Blur.NORMAL));
                }
            } else {
                paint.setMaskFilter(null);
            }


            tempc.drawPath(maskPath, paint);
            // Stores (blur - 50) * 2, which is progress rounded down to even: 20 and 21 both store
            // 20, while 0 and 1 store 8.
            bf.saveSetting(1, (blur - 50) * 2);
        }
        bf.copyImageView.setImageBitmap(tmpbmp);
        bf.relativeLayout.addView(bf.copyImageView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mUndoStateListener = null;
        root = null;
        drawingView.getClass();
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background.
     */
    public final void saveSetting(int i, int j) {
        SharedPreferences.Editor settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        if (i == 0) {
            settings.putInt("size", j);
        } else {
            settings.putInt("hardness", j);
        }
        settings.apply();
    }

    /**
     * Returns 50 for either key until saveSetting has stored a value.
     */
    public final int getSavedSetting(int i) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        if (i == 0) {
            return settings.getInt("size", 50);
        }
        return settings.getInt("hardness", 50);
    }

    public interface UndoStateListener {

        void onUndoStateChanged(boolean state);

        void onBitmapChanged(Bitmap bitmap);

    }
}
