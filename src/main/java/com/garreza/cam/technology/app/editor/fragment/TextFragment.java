/*
 * Lets the user place, edit, restack and duplicate text stickers over a background bitmap, then
 * hands the result back to the screen that opened it. onCreateView builds the inner canvas view
 * and wires each tab, seek bar and color palette to a listener object. Those listeners receive
 * this fragment and act on the shared selectedText field. initListeners creates the
 * TextStickerManager, whose TextListener keeps the controls in step with the chosen sticker. The
 * canvas view moves and rotates the background through imageMatrix and re-applies it to every
 * sticker. renderBitmap flattens background and stickers into the bitmap that the Done button
 * delivers.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.common.TextStickerFrameLayout;
import com.garreza.cam.technology.app.editor.feature.text.MenuConstrainLayout;
import com.google.android.gms.ads.AdSize;
import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.decoration.SpacingItemDecoration;
import com.photo.kit.studio.core.editor.action.StrokeTabClickListener;
import com.photo.kit.studio.core.editor.action.DuplicateTextSelectionListener;
import com.photo.kit.studio.core.editor.action.ShadowTabClickListener;
import com.photo.kit.studio.core.editor.action.TextRemovalListener;
import com.photo.kit.studio.core.editor.action.TextColorPickedListener;
import com.photo.kit.studio.core.editor.action.TextInputWatcher;
import com.photo.kit.studio.core.editor.action.LineSpacingSeekBarListener;
import com.photo.kit.studio.core.editor.action.ShadowBlurSeekBarListener;
import com.photo.kit.studio.core.editor.action.ShadowColorSelectListener;
import com.photo.kit.studio.core.editor.action.LiveColorListener;
import com.photo.kit.studio.core.editor.action.KeyboardTabClickListener;
import com.photo.kit.studio.core.editor.action.AlignTabClickListener;
import com.photo.kit.studio.core.editor.action.TextColorSelectListener;
import com.photo.kit.studio.core.editor.action.FontTabClickListener;
import com.photo.kit.studio.core.editor.action.LetterSpacingTabClickListener;
import com.photo.kit.studio.core.editor.action.OpacityTabClickListener;
import com.photo.kit.studio.core.editor.action.TextColorPickerClickListener;
import com.photo.kit.studio.core.editor.action.LineSpacingTabClickListener;
import com.photo.kit.studio.core.editor.action.ColorTabClickListener;
import app.editor.brush.CancelButtonListener;
import com.photo.kit.studio.core.editor.action.ShadowColorPickerClickListener;
import com.photo.kit.studio.core.editor.action.StrokeColorPickerClickListener;
import com.photo.kit.studio.core.editor.action.LetterSpacingSeekBarListener;
import com.photo.kit.studio.core.editor.action.TextInputShownRunnable;
import com.photo.kit.studio.core.editor.action.TextOpacitySeekBarListener;
import com.photo.kit.studio.core.editor.action.StrokeColorSelectListener;
import com.photo.kit.studio.core.editor.action.StrokeWidthSeekBarListener;
import app.editor.callout.ColorPaletteAdapter;
import app.editor.panel.TextFontListener;
import app.editor.panel.TextMenuClickListener;
import com.garreza.cam.technology.app.util.LayoutMath;
import com.graphics.editor.item.transform.data.MatrixData;
import com.graphics.editor.item.transform.data.MatrixWrapper;
import app.text.fontpicker.FontListAdapter;
import app.editor.text.TextData;
import app.editor.text.TextEditView;
import app.editor.text.TextInputFragment;
import app.editor.text.TextSelectedListener;
import app.editor.text.TextSingleTapListener;
import app.editor.text.TextStickerManager;
import com.garreza.cam.technology.app.editor.model.ColorItem;
import app.editor.view.EditableItemView;
import app.editor.view.GestureRotator;

import java.io.IOException;
import java.util.ArrayList;
import com.garreza.cam.technology.app.util.AppUtils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;

/**
 * backgroundBitmap, and sourceType when used, must be assigned before onCreateView runs. The
 * canvas view, the screen metrics and topInset are only set up there when a bitmap is present.
 */
public class TextFragment extends BaseFragment<Object, Object> implements BaseView {
    /**
     * Chooses how Done delivers the result. The value 14 copies the live sticker views into the
     * photo details fragment instead of rendering a bitmap; any other value renders.
     */
    public int sourceType;
    /**
     * Read from the "from" argument in onCreate, defaulting to "editActivity". The value "callout"
     * makes Done pass the rendered bitmap to the callout details fragment instead of the
     * EditActivity history.
     */
    public String fromSource;
    /**
     * Captured in onCreate so that onCreateView can resolve colors against it.
     */
    public Activity hostActivity;

    /**
     * Back closes the text input fragment only when it is showing and a sticker is selected. In
     * every other case, including an open input with no selection, the discard dialog is asked for
     * instead.
     */
    public void onBackPressed() {
        Fragment myFrag = getActivity().getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        if (myFrag != null && myFrag.isVisible() && selectedText != null) {
            removeFragment(myFrag);
        } else {
            showDiscardDialog();
        }
    }

    /**
     * Display size in pixels, read in onCreateView only when a background bitmap exists. Both stay
     * 0 otherwise, and they feed every layout calculation of the canvas view.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;
    /**
     * Height reserved for the bottom menus: 140dp converted to pixels in onCreateView, e.g. 420 px
     * at density 3. initSizes subtracts it from the screen height.
     */
    public float menuHeight;
    /**
     * Asset file names from the font_text folder, handed to the font list adapter. Left unchanged
     * if listing the folder throws.
     */
    public String[] fontNames;

    public static final int MODE_NONE = 0;
    public TextListener textListener;
    /**
     * Created in initListeners. The null checks in initData, onSaveInstanceState and the move
     * buttons cover calls made before that.
     */
    public TextStickerManager textEditorController;
    /**
     * Only built when backgroundBitmap is set; Done and the eraser button render through it.
     */
    public TextCanvasView canvasView;
    /**
     * Holds the sticker views. Its child order is their drawing order, which the move buttons
     * rewrite.
     */
    public TextStickerFrameLayout textStickerContainer;
    public View pipContainer;
    public SeekBar opacitySeekBar;
    public SeekBar amountSeekBar;
    /**
     * The sticker the controls act on. It is set by onSelected and by duplication, and cleared by
     * onDeselected; most listeners and removeFragment read it.
     */
    public TextEditView selectedText;

    /**
     * Hidden input that mirrors the selected sticker's text; onSelected refills it with the cursor
     * at the end. removeFragment also hides the keyboard from its window.
     */
    public EditText editText;
    public RecyclerView fontsRecycler;
    public RecyclerView colorsRecycler;
    public RecyclerView strokeColorsRecycler;
    public RecyclerView shadowColorsRecycler;
    public ImageButton colorPickerButton;
    public ImageButton strokeColorPickerButton;

    /**
     * Palette entries from R.array.list_colors, with the first one pre-selected. The stroke list
     * mirrors it but its first entry is "none", and the shadow adapter is backed by the same
     * stroke list object.
     */
    public ArrayList<ColorItem> colorList;
    public ArrayList<ColorItem> strokeColorList;

    public ColorPaletteAdapter strokeColorAdapter;
    public ColorPaletteAdapter shadowColorAdapter;

    /**
     * -1 means a bitmap background: drawContent draws backgroundBitmap through imageMatrix, and
     * onTouchEvent returns false without dragging. Any other value skips the bitmap and lets the
     * drag code run.
     */
    public int backgroundIndex = -1;
    public View fontSection;
    public View opacitySection;
    public View colorSection;
    public View strokeSection;
    public View shadowSection;
    public View lineSection;
    public View spacingSection;

    /**
     * Bottom tab items. Each gets its normal and selected colors and icons in onCreateView, and
     * selectMenuItem and clearMenuSelection toggle it through setSelected.
     */
    public MenuConstrainLayout keyboardMenu;

    public MenuConstrainLayout fontMenu;

    public MenuConstrainLayout opacityMenu;
    public MenuConstrainLayout colorMenu;

    public MenuConstrainLayout strokeMenu;

    /**
     * Alignment tab. updateTextAlign sets its icon and label rather than onCreateView, and
     * clearMenuSelection leaves it out.
     */
    public MenuConstrainLayout centerMenu;

    public MenuConstrainLayout shadowMenu;

    public MenuConstrainLayout lineMenu;

    public MenuConstrainLayout spacingMenu;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    @BindView(R.id.apply_header)
    public LinearLayout headerView;
    public int initialStep = 2;
    public SeekBar lineSeekBar;
    public SeekBar spacingSeekBar;
    public SeekBar blurShadowSeekBar;
    public ImageButton shadowColorPicker;
    @BindView(R.id.layoutHeaderSupport)
    public LinearLayout layoutHeaderSupport;
    @BindView(R.id.llMenuBottom)
    public HorizontalScrollView llMenuBottom;
    @BindView(R.id.mainEditorView)
    public RelativeLayout mainEditorView;
    @BindView(R.id.textMenu)
    public LinearLayout textMenu;
    @BindView(R.id.textSupportContainer)
    public RelativeLayout textSupportContainer;

    /**
     * Image under the stickers. The canvas view, screen metrics and topInset are only set up when
     * this is non-null at onCreateView.
     */
    public Bitmap backgroundBitmap;
    /**
     * Maps bitmap pixels to view coordinates. The canvas view constructor builds it, drags shift
     * it and the rotation gesture turns it; stickers follow it through getStickerMatrix.
     */
    public Matrix imageMatrix;
    /**
     * Fitted scale followed by the fitted offsets for the background, built in the canvas view
     * constructor.
     */
    public Matrix backgroundMatrix;
    /**
     * Holds the same fitted scale and offsets as backgroundMatrix, kept as a separate instance.
     */
    public Matrix stickerBaseMatrix;
    @BindView(R.id.mask)
    public View mask;
    /**
     * A single instance that getStickerMatrix returns and overwrites on each call, so callers must
     * not keep it across calls.
     */
    public Matrix stickerMatrix = new Matrix();
    /**
     * Reset to identity before each use, so concatenating it leaves stickerMatrix equal to
     * imageMatrix.
     */
    public Matrix tempMatrix = new Matrix();

    /**
     * Height of a standard banner ad in pixels. It is subtracted from the canvas height and added
     * in when centering vertically.
     */
    public float topInset;
    public FontListAdapter fontAdapter;
    public int STEP_FONT = 1;
    public int STEP_COLOR = 2;
    public int STEP_SPACING = 3;
    /**
     * Sticker handle icons, decoded on the first duplication and reused for every later one.
     */
    public Bitmap deleteIcon;
    public Bitmap scaleIcon;
    public Bitmap keyboardIcon;
    public Bitmap switchIcon;
    public Bitmap circleIcon;

    @BindView(R.id.btnNewText)
    public ImageButton btnNewText;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;

    /**
     * Asks the manager to show its text fragment in the pip container with the mask. Nothing
     * happens until initListeners has created the manager.
     */
    @Override
    public void initData() {
        if (textEditorController != null) {
            textEditorController.showTextFragment(getActivity(),
                    textStickerContainer,
                    R.id.pip_text_view_fragment_container,
                    mask);
        }
    }

    @Override
    public void initListeners() {
        // The manager and the fragment share one listener object: it is stored both as
        // textListener and as the manager's listener. Selection changes reach the controls below
        // through it.
        textEditorController = new TextStickerManager();
        textEditorController.listener = textListener = new TextFragmentListener() {

            public void onSelected(TextEditView textAndStickerView) {
                selectedText = textAndStickerView;
                // Only one sticker shows as active: every other TextEditView child is switched off
                // and redrawn, and children of other types are skipped.
                for (int i = 0; i < textStickerContainer.getChildCount(); i++) {
                    View child = textStickerContainer.getChildAt(i);
                    if (!(child instanceof TextEditView) || child == selectedText) {
                        continue;
                    }
                    TextEditView textView = (TextEditView) child;
                    textView.active = false;
                    textView.invalidate();
                }

                // The hidden input gets the sticker's text and the cursor goes to its end; for
                // "Hello" the selection is set to 5.
                editText.setText(selectedText.getTextData().text);
                editText.setSelection(selectedText.getTextData().text.length());
                // The mask is hidden and the editing bars are shown, so the selected sticker can
                // be styled.
                mask.setVisibility(View.GONE);
                layoutHeaderSupport.bringToFront();
                llMenuBottom.setVisibility(View.VISIBLE);
                textSupportContainer.setVisibility(View.VISIBLE);

                if (selectedText != null) {
                    // Seek bars run 0 to 100, so toPercent maps each stored value from its own
                    // range: stroke amount 0..20, shadow blur 0..50, line spacing -30..100, letter
                    // spacing 0..1. For instance, lineSpacing 5 gives (5 + 30) * 100 / 130 = 26.9,
                    // set as 26, and letter spacing 0.25 gives 25.
                    opacitySeekBar.setProgress(selectedText.getTextData().opacity);
                    amountSeekBar.setProgress((int) toPercent(selectedText.getTextData().amount, 0, 20));
                    blurShadowSeekBar.setProgress((int) toPercent(selectedText.getTextData().shadowBlur, 0, 50));
                    lineSeekBar.setProgress((int) toPercent(selectedText.getTextData().lineSpacing, -30, 100));
                    spacingSeekBar.setProgress((int) toPercent(selectedText.getTextData().textPaint.getLetterSpacing(), 0f, 1.0f));
                }
                // Brings the alignment tab's icon and label in line with the new selection.
                updateTextAlign();
            }

            public void onDeselected(TextEditView textAndStickerView) {
                selectedText = null;

                // The mask comes back in front only while the header support bar is shown.
                // INVISIBLE hides the bars but keeps their layout space.
                if(layoutHeaderSupport.getVisibility()==View.VISIBLE) {
                    mask.setVisibility(View.VISIBLE);
                    mask.bringToFront();
                }
                llMenuBottom.setVisibility(View.INVISIBLE);
                textSupportContainer.setVisibility(View.INVISIBLE);
            }
        };
        btnNewText.setOnClickListener(new TextMenuClickListener(this));
    }

    /**
     * Reads the paint's alignment and writes it back unchanged, then shows the matching icon and
     * label on the alignment tab. Any alignment other than CENTER or RIGHT ends in the LEFT
     * branch. Without a selection nothing changes.
     */
    public final void updateTextAlign() {
        if (selectedText == null) return;
        Paint.Align align = selectedText.getTextData().textPaint.getTextAlign();
        if (align == Paint.Align.CENTER) {
            selectedText.getTextData().textPaint.setTextAlign(Paint.Align.CENTER);
            centerMenu.getImageView().setImageResource(R.drawable.ic_text_center);
            centerMenu.getTextView().setText("Center");
            return;
        }
        if (align == Paint.Align.RIGHT) {
            selectedText.getTextData().textPaint.setTextAlign(Paint.Align.RIGHT);
            centerMenu.getImageView().setImageResource(R.drawable.ic_text_right);
            centerMenu.getTextView().setText("Right");
            return;
        }

        selectedText.getTextData().textPaint.setTextAlign(Paint.Align.LEFT);
        centerMenu.getImageView().setImageResource(R.drawable.ic_text_left);
        centerMenu.getTextView().setText("Left");
    }

    /**
     * Re-applies the background transform to every sticker that has bounds: its matrix is wrapped,
     * post-concatenated with stickerMatrix, and the view is redrawn from any thread. The argument
     * is only checked for null, and every caller here passes getStickerMatrix(), which is
     * stickerMatrix itself. Each child is cast to EditableItemView, so the container must hold
     * only such views.
     */
    public void applyMatrixToStickers(Matrix matrix) {
        if (matrix != null && textStickerContainer != null && textStickerContainer.getChildCount() > 0) {
            int nbTextStickers = textStickerContainer.getChildCount();
            MatrixWrapper mWrap;
            MatrixData stickerData;

            for (int i = 0; i < nbTextStickers; i++) {
                EditableItemView textAndStickerView = (EditableItemView) textStickerContainer.getChildAt(i);
                stickerData = textAndStickerView.getData();
                if (stickerData.getBounds() != null) {
                    mWrap = new MatrixWrapper(stickerData.getMatrix());
                    mWrap.postConcat(stickerMatrix);
                    textAndStickerView.postInvalidate();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "from" falls back to "editActivity", which sends Done's result to the
            // EditActivity history.
            fromSource = arguments.getString("from", "editActivity");
        }

        hostActivity = getActivity();
    }

    /**
     * Closes the given fragment and returns to the styling state: redraws the selected sticker,
     * shows the menu and support bars, and hides the soft keyboard. selectedText must be non-null
     * here, which onBackPressed checks and showTextLibrary requires before opening the input.
     */
    public final void removeFragment(Fragment myFrag) {
        FragmentTransaction backStackTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        backStackTransaction.remove(myFrag);
        backStackTransaction.commit();
        selectedText.invalidate();
        textMenu.setVisibility(View.VISIBLE);
        textSupportContainer.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Copies imageMatrix and post-concatenates an identity matrix, so the result always equals
     * imageMatrix. The returned object is the shared stickerMatrix field.
     */
    public Matrix getStickerMatrix() {
        stickerMatrix.reset();
        tempMatrix.reset();

        stickerMatrix.set(imageMatrix);
        stickerMatrix.postConcat(tempMatrix);

        return stickerMatrix;
    }

    /**
     * Hides all seven option panels so that selectMenuItem can show exactly one; INVISIBLE keeps
     * their space in the layout.
     */
    public final void hideSections() {
        fontSection.setVisibility(View.INVISIBLE);
        opacitySection.setVisibility(View.INVISIBLE);
        colorSection.setVisibility(View.INVISIBLE);
        strokeSection.setVisibility(View.INVISIBLE);
        shadowSection.setVisibility(View.INVISIBLE);
        lineSection.setVisibility(View.INVISIBLE);
        spacingSection.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in the base class's rootView field, and density gives menuHeight, e.g.
        // 140 * 2.75 = 385 px.
        View rootView = inflater.inflate(R.layout.fragment_text, container, false);
        this.rootView = rootView;
        ViewGroup view = (ViewGroup) rootView;
        menuHeight = getResources().getDisplayMetrics().density * 140.0f;

        // Screen size and banner height must be read before the canvas view is constructed,
        // because its constructor lays the bitmap out from them.
        if (backgroundBitmap != null) {
            WindowManager windowManager = getActivity().getWindowManager();
            Point size = new Point();

            windowManager.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
            topInset = AdSize.BANNER.getHeightInPixels(getActivity());
            // The canvas view is added to the editor area, then the sticker container is raised
            // above it so stickers draw over the background.
            canvasView = new TextCanvasView(getActivity());
            mainEditorView = view.findViewById(R.id.mainEditorView);

            mainEditorView.addView(canvasView);
            textStickerContainer = view.findViewById(R.id.text_view_container);
            textStickerContainer.bringToFront();
            textStickerContainer.invalidate();
            // Every child removal and addition in the container is reported to this listener,
            // including the rebuilds done by the move buttons.
            textStickerContainer.setOnHierarchyChangeListener(new TextRemovalListener(this));

        }

        // The text input container is raised above what was inflated before it.
        // textSupportContainer and textMenu are raised after it, so the menu ends up on top.
        pipContainer = rootView.findViewById(R.id.pip_text_view_fragment_container);
        pipContainer.bringToFront();
        rootView.findViewById(R.id.pip_text_view_fragment_container).invalidate();

        opacitySeekBar = rootView.findViewById(R.id.seekbar_text_color_opacity);
        amountSeekBar = rootView.findViewById(R.id.seekBarAmount);
        textMenu = rootView.findViewById(R.id.textMenu);
        textSupportContainer = rootView.findViewById(R.id.textSupportContainer);
        textSupportContainer.bringToFront();
        textMenu.bringToFront();

        final LinearLayout toolbarLayout = (LinearLayout) rootView.findViewById(R.id.text_lib_toolbar);
        fontsRecycler = (RecyclerView) rootView.findViewById(R.id.rcvFonts);
        colorsRecycler = (RecyclerView) rootView.findViewById(R.id.rcvColors);
        strokeColorsRecycler = (RecyclerView) rootView.findViewById(R.id.rcvStrokeColor);
        shadowColorsRecycler = (RecyclerView) rootView.findViewById(R.id.rcvShadowColor);
        lineSeekBar = (SeekBar) rootView.findViewById(R.id.sbLine);
        spacingSeekBar = (SeekBar) rootView.findViewById(R.id.sbSpacing);
        blurShadowSeekBar = (SeekBar) rootView.findViewById(R.id.sbBlurShadow);
        shadowColorPicker = (ImageButton) rootView.findViewById(R.id.btnPickerShadowColor);
        editText = (EditText) rootView.findViewById(R.id.tempTextinput);
        // TextInputWatcher handles typing in the hidden input.
        editText.addTextChangedListener(new TextInputWatcher(this));

        shadowColorPicker.setOnClickListener(new ShadowColorPickerClickListener(this));

        fontSection = rootView.findViewById(R.id.llReFont);
        opacitySection = rootView.findViewById(R.id.llReOpacity);
        colorSection = rootView.findViewById(R.id.llReColor);
        strokeSection = rootView.findViewById(R.id.llReStroke);
        shadowSection = rootView.findViewById(R.id.llReShadow);
        lineSection = rootView.findViewById(R.id.llReLine);
        spacingSection = rootView.findViewById(R.id.llReSpacing);

        // Shared normal text color for the tab items; the selected color comes from
        // editor_selected_item.
        int txtColor = ContextCompat.getColor(hostActivity, R.color.text_main);

        keyboardMenu = (MenuConstrainLayout) rootView.findViewById(R.id.llKeyboard);
        keyboardMenu.setColorText(txtColor);
        keyboardMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        keyboardMenu.setResDrawableImv(R.drawable.ic_text_keyboard);
        keyboardMenu.setResDrawableSelect(R.drawable.ic_text_keyboard);

        fontMenu = (MenuConstrainLayout) rootView.findViewById(R.id.llFont);
        fontMenu.setColorText(txtColor);
        fontMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        fontMenu.setResDrawableImv(R.drawable.ic_text_font);
        fontMenu.setResDrawableSelect(R.drawable.ic_text_font_active);

        opacityMenu = (MenuConstrainLayout) rootView.findViewById(R.id.llOpacity);
        opacityMenu.setColorText(txtColor);
        opacityMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        opacityMenu.setResDrawableImv(R.drawable.ic_opacity);
        opacityMenu.setResDrawableSelect(R.drawable.ic_opacity_active);

        colorMenu = (MenuConstrainLayout) rootView.findViewById(R.id.llColor);
        colorMenu.setColorText(txtColor);
        colorMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        colorMenu.setResDrawableImv(R.drawable.ic_fit_color);
        colorMenu.setResDrawableSelect(R.drawable.ic_fit_color_active);

        strokeMenu = (MenuConstrainLayout) rootView.findViewById(R.id.llStroke);
        strokeMenu.setColorText(txtColor);
        strokeMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        strokeMenu.setResDrawableImv(R.drawable.ic_stroke);
        strokeMenu.setResDrawableSelect(R.drawable.ic_stroke_active);

        // The alignment tab keeps its layout colors and gets its icon and label from
        // updateTextAlign.
        centerMenu = (MenuConstrainLayout) rootView.findViewById(R.id.llCenter);

        shadowMenu = (MenuConstrainLayout) rootView.findViewById(R.id.llShadow);
        shadowMenu.setColorText(txtColor);
        shadowMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        shadowMenu.setResDrawableImv(R.drawable.ic_shadow);
        shadowMenu.setResDrawableSelect(R.drawable.ic_shadow_active);

        lineMenu = (MenuConstrainLayout) rootView.findViewById(R.id.llLine);
        lineMenu.setColorText(txtColor);
        lineMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        lineMenu.setResDrawableImv(R.drawable.ic_line);
        lineMenu.setResDrawableSelect(R.drawable.ic_line_text_active);

        spacingMenu = (MenuConstrainLayout) rootView.findViewById(R.id.llSpacing);
        spacingMenu.setColorText(txtColor);
        spacingMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        spacingMenu.setResDrawableImv(R.drawable.ic_spacing);
        spacingMenu.setResDrawableSelect(R.drawable.ic_spacing_active);

        colorPickerButton = (ImageButton) rootView.findViewById(R.id.btnPickerColor);
        strokeColorPickerButton = (ImageButton) rootView.findViewById(R.id.btnPickerStrokeColor);

        // Each picker button opens its own color dialog through its listener.
        colorPickerButton.setOnClickListener(new TextColorPickerClickListener(this));
        strokeColorPickerButton.setOnClickListener(new StrokeColorPickerClickListener(this));
        GridView gridView2 = (GridView) rootView.findViewById(R.id.gridViewBackgroundColor);

        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rootTextlib);
        final LinearLayout frameLayout = (LinearLayout) rootView.findViewById(R.id.layoutCanvasText);
        final int widthPixels = getResources().getDisplayMetrics().widthPixels;

        // Every tab and seek bar listener receives this fragment and acts on its public fields,
        // chiefly selectedText.
        keyboardMenu.setOnClickListener(new KeyboardTabClickListener(this));
        fontMenu.setOnClickListener(new FontTabClickListener(this));
        opacityMenu.setOnClickListener(new OpacityTabClickListener(this));
        colorMenu.setOnClickListener(new ColorTabClickListener(this));
        strokeMenu.setOnClickListener(new StrokeTabClickListener(this));
        centerMenu.setOnClickListener(new AlignTabClickListener(this));
        shadowMenu.setOnClickListener(new ShadowTabClickListener(this));
        lineMenu.setOnClickListener(new LineSpacingTabClickListener(this));
        spacingMenu.setOnClickListener(new LetterSpacingTabClickListener(this));

        lineSeekBar.setOnSeekBarChangeListener(new LineSpacingSeekBarListener(this));
        blurShadowSeekBar.setOnSeekBarChangeListener(new ShadowBlurSeekBarListener(this));
        spacingSeekBar.setOnSeekBarChangeListener(new LetterSpacingSeekBarListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new TextOpacitySeekBarListener(this));
        amountSeekBar.setOnSeekBarChangeListener(new StrokeWidthSeekBarListener(this));

        // Fonts are found at run time in the font_text assets folder. On failure a long toast is
        // shown and fontNames keeps its previous value.
        try {
            fontNames = getActivity().getAssets().list("font_text");
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "don't load fonts", Toast.LENGTH_LONG).show();
        }

        String[] strArr = this.fontNames;
        // The third argument is 30dp in pixels, e.g. 90 at density 3. The list scrolls
        // horizontally (orientation 0), and the TextFontListener is attached after the adapter is
        // set.
        final FontListAdapter fontListAdapter = new FontListAdapter(strArr, getActivity(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, getContext().getResources().getDisplayMetrics()));
        fontAdapter = fontListAdapter;
        fontsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        fontsRecycler.addItemDecoration(new SpacingItemDecoration(20, true));
        fontsRecycler.setAdapter(fontListAdapter);
        fontAdapter.listener = new TextFontListener(this);
        colorList = new ArrayList<>();
        strokeColorList = new ArrayList<>();
        // Both lists get one entry per palette color, with the first entry selected. In the stroke
        // list that first entry is "none" in place of the first color, so index i > 0 matches
        // colors[i] in both lists.
        String[] colors = getResources().getStringArray(R.array.list_colors);
        for (int i = 0; i < colors.length; i++) {
            if (i == 0) {
                colorList.add(new ColorItem(colors[i], true));
                strokeColorList.add(new ColorItem("none", true));
            } else {
                colorList.add(new ColorItem(colors[i], false));
                strokeColorList.add(new ColorItem(colors[i], false));
            }
        }

        // The main color adapter's listener also receives the adapter itself.
        ColorPaletteAdapter colorAdapter = new ColorPaletteAdapter(colorList);
        colorAdapter.listener = new TextColorSelectListener(this, colorAdapter);

        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        colorsRecycler.setLayoutManager(colorLayoutManager);
        colorsRecycler.setAdapter(colorAdapter);

        strokeColorAdapter = new ColorPaletteAdapter(strokeColorList);
        strokeColorAdapter.listener = new StrokeColorSelectListener(this);

        LinearLayoutManager strokeColorLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        strokeColorsRecycler.setLayoutManager(strokeColorLayoutManager);
        strokeColorsRecycler.setAdapter(strokeColorAdapter);

        // Shadow colors reuse strokeColorList, so both palettes offer "none" first and read the
        // same ColorItem objects.
        shadowColorAdapter = new ColorPaletteAdapter(strokeColorList);
        shadowColorAdapter.listener = new ShadowColorSelectListener(this);

        LinearLayoutManager shadowLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        shadowColorsRecycler.setLayoutManager(shadowLayoutManager);
        shadowColorsRecycler.setAdapter(shadowColorAdapter);

        // The font tab is the one open when the view first appears.
        selectMenuItem(1);

        return rootView;
    }

    /**
     * Opens TextInputFragment for the selected sticker, passing its TextData serialized under
     * "text_data"; without a selection nothing happens. onBackPressed looks the fragment up by the
     * tag "myTextLibFragmentTag".
     */
    public final void showTextLibrary() {
        if (selectedText != null) {
            final TextInputFragment inputFragment = new TextInputFragment();
            inputFragment.callback = new TextInputFragment.TextInputCallback() {

                @Override
                public void onTextUpdated(TextData textData) {
                    // Only the text is copied back from the returned TextData; its other fields
                    // are not applied.
                    selectedText.getTextData().text = textData.text;
                    removeFragment(inputFragment);
                }

                @Override
                public void onClosed() {
                    removeFragment(inputFragment);
                }
            };
            Bundle data = new Bundle();

            data.putSerializable("text_data", selectedText.getTextData());
            inputFragment.setArguments(data);
            FragmentTransaction backStackTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // replace swaps out whatever occupies the pip container, and no back stack entry is
            // added, so removeFragment is what takes it down.
            backStackTransaction.replace(R.id.pip_text_view_fragment_container, inputFragment, "myTextLibFragmentTag");
            backStackTransaction.commit();
            // TextInputShownRunnable runs 200 ms later on the calling thread's looper, leaving
            // time for the asynchronous commit to run first.
            new Handler().postDelayed(new TextInputShownRunnable(this), 200);
        }
    }

    /**
     * Codes: 0 opens the text input, 1 font, 2 color, 4 stroke, 5 opacity, 6 shadow, 7 line
     * spacing, 8 letter spacing; any other value, such as 3, changes nothing. Each panel case
     * first hides every panel and clears every tab, leaving one panel and one tab selected.
     */
    public void selectMenuItem(int menuItem) {
        if (menuItem == 0) {
            showTextLibrary();
            return;
        }
        if (menuItem == 1) {
            hideSections();
            clearMenuSelection();
            fontSection.setVisibility(View.VISIBLE);
            fontMenu.setSelected(true);
            // The font case is the only one that also forces its list visible.
            fontsRecycler.setVisibility(View.VISIBLE);
        } else if (menuItem == 5) {
            hideSections();
            clearMenuSelection();
            opacitySection.setVisibility(View.VISIBLE);
            opacityMenu.setSelected(true);
        } else if (menuItem == 2) {
            hideSections();
            clearMenuSelection();
            colorSection.setVisibility(View.VISIBLE);
            colorMenu.setSelected(true);
        } else if (menuItem == 4) {
            hideSections();
            clearMenuSelection();
            strokeSection.setVisibility(View.VISIBLE);
            strokeMenu.setSelected(true);
        } else if (menuItem == 6) {
            hideSections();
            clearMenuSelection();
            shadowSection.setVisibility(View.VISIBLE);
            shadowMenu.setSelected(true);
        } else if (menuItem == 7) {
            hideSections();
            clearMenuSelection();
            lineSection.setVisibility(View.VISIBLE);
            lineMenu.setSelected(true);
        } else if (menuItem == 8) {
            hideSections();
            clearMenuSelection();
            spacingSection.setVisibility(View.VISIBLE);
            spacingMenu.setSelected(true);
        }
    }

    /**
     * Builds a flower-wheel color dialog with density 12 and initial color -1. LiveColorListener
     * is registered on the picker view. The argument goes to TextColorPickedListener, which OK
     * reaches through a PositiveButtonListener that wraps the builder. Cancel uses the shared
     * CancelButtonListener.
     */
    public final void showColorPicker(final int i) {
        FragmentActivity host = getActivity();
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(host);
        builder.alertDialogBuilder.setTitle("Color Picker");
        builder.initialColor(-1);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.colorPickerView.setDensity(12);
        LiveColorListener colorListener = LiveColorListener.INSTANCE;
        builder.colorPickerView.listeners.add(colorListener);
        TextColorPickedListener positiveListener = new TextColorPickedListener(this, i);
        AlertDialog.Builder dialogBuilder = builder.alertDialogBuilder;

        PositiveButtonListener positiveWrapper = new PositiveButtonListener(builder, positiveListener);
        dialogBuilder.setPositiveButton("OK", positiveWrapper);

        CancelButtonListener negativeListener = CancelButtonListener.INSTANCE;
        dialogBuilder.setNegativeButton("Cancel", negativeListener);
        builder.build().show();
    }

    /**
     * Deselects the eight tabs that have a selection state; the alignment tab has none to clear.
     */
    public final void clearMenuSelection() {
        keyboardMenu.setSelected(false);
        fontMenu.setSelected(false);
        opacityMenu.setSelected(false);
        colorMenu.setSelected(false);
        strokeMenu.setSelected(false);
        shadowMenu.setSelected(false);
        lineMenu.setSelected(false);
        spacingMenu.setSelected(false);
    }

    /**
     * The manager saves the stickers in the container into the bundle, when the manager exists.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (textEditorController != null) {
            textEditorController.saveStickers(bundle, textStickerContainer, null);
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel leaves through dismissFragment without delivering anything.
            case R.id.buttonCancel: {
                dismissFragment();
                break;
            }
            case R.id.buttonDone: {
                // Source 14 skips rendering: this fragment is removed first, then new sticker
                // views are added to the photo details fragment found by tag "photoFragment". An
                // activity that is no longer alive gets the "Don't save image" toast instead.
                if (sourceType == 14) {
                    if (AppUtils.isActivityAlive(getActivity())) {
                        EditActivity editActivity = (EditActivity) getActivity();
                        FrameLayout mask = textStickerContainer;
                        FragmentTransaction backStackTransaction = editActivity.getSupportFragmentManager().beginTransaction();
                        backStackTransaction.remove(TextFragment.this);
                        backStackTransaction.commit();
                        AddPhotoDetailsFragment photoFragment = (AddPhotoDetailsFragment) editActivity.getSupportFragmentManager().findFragmentByTag("photoFragment");
                        if (photoFragment != null) {
                            if (mask != null) {
                                int childCount = mask.getChildCount();

                                // Each sticker is rebuilt as a new view from its TextData, with
                                // icons decoded from the photo fragment's host resources and that
                                // fragment's listeners. The original views stay in this container.
                                // The tap listener edits the copy in the photo fragment's
                                // container and opens the text input in its own container there.
                                for (int i = 0; i < childCount; i++) {
                                    if (mask.getChildAt(i) instanceof TextEditView) {
                                        TextEditView textSticker = (TextEditView) mask.getChildAt(i);
                                        Bitmap decodeResource = BitmapFactory.decodeResource(photoFragment.host.getResources(), R.drawable.ic_delete_callout);
                                        Bitmap decodeResource2 = BitmapFactory.decodeResource(photoFragment.host.getResources(), R.drawable.ic_scale_callout);
                                        Bitmap decodeResource3 = BitmapFactory.decodeResource(photoFragment.host.getResources(), R.drawable.ic_text_keyboard);
                                        Bitmap decodeResource4 = BitmapFactory.decodeResource(photoFragment.host.getResources(), R.drawable.ic_switch);
                                        Bitmap decodeResource5 = BitmapFactory.decodeResource(photoFragment.host.getResources(), R.drawable.ic_text_circle);
                                        TextEditView sticker = new TextEditView(photoFragment.context, textSticker.getTextData(), decodeResource, decodeResource2, decodeResource3, decodeResource4, decodeResource5);
                                        TextStickerManager selectHelper = photoFragment.textStyleHelper;
                                        sticker.setTextAndStickerViewSelectedListener(new TextSelectedListener(selectHelper));
                                        TextStickerManager tapHelper = photoFragment.textStyleHelper;
                                        FragmentActivity photoHost = photoFragment.host;
                                        // The tap listener is set only when the photo fragment has
                                        // a host activity; otherwise null is passed.
                                        sticker.setSingleTapListener(photoHost != null ? new TextSingleTapListener(tapHelper, photoHost, photoFragment.textAndStickerViewContainer, R.id.photo_text_input_container) : null);
                                        sticker.setTextCanvasListener(photoFragment.textSelectionListener);
                                        photoFragment.textAndStickerViewContainer.addView(sticker);
                                    }
                                }
                            }
                            return;
                        }
                        // Reached when no fragment is registered under "photoFragment"; no sticker
                        // is copied.
                        Toast.makeText(editActivity, "Bitmap is error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Other sources render the canvas. For "callout", a copy of the render goes into
                // the history of the fragment tagged "calloutDetailsFrament", and the back stack
                // is popped only if that fragment is found. Otherwise a live host is cast to
                // EditActivity and receives the render.
                if (fromSource.equals("callout")) {
                    Bitmap a = canvasView.renderBitmap(canvasView);
                    Bitmap clone = Bitmap.createBitmap(a);
                    CalloutDetailsFragment calloutFragment = (CalloutDetailsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");

                    if (calloutFragment != null) {
                        calloutFragment.pushHistory(clone);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                } else if (AppUtils.isActivityAlive(getActivity())) {
                    ((EditActivity) getActivity()).pushHistory(canvasView.renderBitmap(canvasView));
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    // Shown when the activity is no longer alive; nothing is rendered or pushed.
                    Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btnEraser: {
                // The eraser button only checks that a render can be produced: a null render shows
                // the error toast, and a missing canvas shows the draw toast.
                if (canvasView != null) {
                    if (canvasView.renderBitmap(canvasView) == null) {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.toast_draw), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btnMoveDown: {
                // Moving needs both the manager and a selection, and the selection is marked
                // active again.
                if (textEditorController == null) return;
                if (selectedText == null) return;

                selectedText.active = true;
                selectedText.invalidate();

                ArrayList<View> views = new ArrayList<>();
                int selectedIndex = 0;
                int count = textStickerContainer.getChildCount();
                View view1;

                // A snapshot of the children keeps their order. selectedIndex stays 0 when the
                // selection is not a child, which then reads as already lowest.
                for (int i = 0; i < count; i++) {
                    view1 = textStickerContainer.getChildAt(i);
                    views.add(view1);
                    if (view1 == selectedText) {
                        selectedIndex = i;
                    }
                }

                // Index 0 is drawn first, under the others, so it cannot go lower.
                if (selectedIndex == 0) {
                    Toast.makeText(getContext(), "Lowest", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Swap with the previous child, then rebuild the container in the new order: [A,
                // B, C] with C selected becomes [A, C, B].
                views.remove(selectedIndex);
                views.add(selectedIndex - 1, selectedText);
                textStickerContainer.removeAllViews();

                for (int i = 0; i < views.size(); i++) {
                    textStickerContainer.addView(views.get(i));
                }
                break;
            }
            case R.id.btnMoveUp: {
                if (textEditorController == null) return;
                if (selectedText == null) return;

                selectedText.active = true;
                selectedText.invalidate();

                ArrayList<View> views = new ArrayList<>();
                int selectedIndex = 0;
                int count = textStickerContainer.getChildCount();
                View view1;

                for (int i = 0; i < count; i++) {
                    view1 = textStickerContainer.getChildAt(i);
                    views.add(view1);
                    if (view1 == selectedText) {
                        selectedIndex = i;
                    }
                }

                // The last child is drawn on top, so it cannot go higher.
                if (selectedIndex == textStickerContainer.getChildCount() - 1) {
                    Toast.makeText(getContext(), "Highest", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Swap with the next child and rebuild: [A, B, C] with A selected becomes [B, A,
                // C].
                views.remove(selectedIndex);
                views.add(selectedIndex + 1, selectedText);
                textStickerContainer.removeAllViews();

                for (int i = 0; i < views.size(); i++) {
                    textStickerContainer.addView(views.get(i));
                }
                break;
            }
            case R.id.btnExtends: {
                // Toggles the header support bar. When the bar is shown, the mask comes back in
                // front only if nothing is selected, matching onDeselected.
                if (layoutHeaderSupport.getVisibility() == View.VISIBLE) {
                    layoutHeaderSupport.setVisibility(View.GONE);
                    mask.setVisibility(View.INVISIBLE);
                } else {
                    layoutHeaderSupport.setVisibility(View.VISIBLE);
                    if (selectedText == null) {
                        mask.setVisibility(View.VISIBLE);
                        mask.bringToFront();
                    } else {
                        mask.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
            case R.id.btnDuplicate: {
                // Duplicates the selected sticker: its TextData is copied, the original is
                // deactivated, and the copy is shifted 40dp to the right, e.g. 120 px at density
                // 3, so the two do not overlap exactly.
                if (selectedText != null) {
                    TextData data = new TextData();

                    data.copyFrom(selectedText.getTextData());
                    selectedText.active = false;
                    selectedText.invalidate();
                    data.matrix.postTranslate(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()), 0.0f);

                    // Icons are decoded once and shared by every duplicate.
                    if (deleteIcon == null)
                        deleteIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_delete_callout);
                    if (scaleIcon == null)
                        scaleIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_scale_callout);
                    if (keyboardIcon == null)
                        keyboardIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_text_keyboard);
                    if (switchIcon == null)
                        switchIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_switch);
                    if (circleIcon == null)
                        circleIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_text_circle);

                    final TextEditView sticker = new TextEditView(getActivity(),
                            data,
                            deleteIcon,
                            scaleIcon,
                            keyboardIcon,
                            switchIcon,
                            circleIcon);

                    // The copy gets its own selection listener and becomes the selection. It is
                    // added last, so it draws above all others.
                    sticker.setTextAndStickerViewSelectedListener(new DuplicateTextSelectionListener(this));
                    sticker.setPreview(false);
                    sticker.initView();
                    selectedText = sticker;
                    sticker.active = true;
                    sticker.invalidate();
                    textStickerContainer.addView(sticker);
                }
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {

    }

    /**
     * Background view behind the sticker container. It lays out backgroundBitmap, draws it with
     * optional right-angle guides, drags and rotates it, and renders the flattened result. It
     * reads the outer fragment's screen metrics, so it must be built after they are set.
     */
    public class TextCanvasView extends View {
        public float canvasWidth;
        public float canvasHeight;
        public float availableWidth;
        public float availableHeight;
        public float imageWidth;
        public float imageHeight;
        public float scaledHeight;
        public float offsetX;
        public float offsetY;
        public float scale;
        public float initialScale;
        /**
         * Passed to AppUtils.getMaxExportSize to get the long side of the rendered bitmap.
         */
        public int maxDimension = 1280;
        public RectF imageBounds = new RectF();
        public RectF imageBoundsCopy = new RectF();
        public ScaleGestureDetector scaleDetector;
        /**
         * Pointer whose movement drives dragging; -1 when no gesture is active.
         */
        public int activePointerId = -1;
        public float lastTouchX;
        public float lastTouchY;
        public RectF touchBounds = new RectF();
        public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public float[] tempPoint = new float[2];
        public RectF tempRect = new RectF();
        public float initialOffsetX;
        public float initialOffsetY;
        /**
         * Set on each down from touchBounds. While it is true, moves return false without
         * dragging.
         */
        public boolean inTouchOutside = true;

        public Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public GestureRotator rotationDetector;
        public float[] touchPoint = new float[2];
        public PointF centerPoint = new PointF();
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        /**
         * Turned on when a rotation snaps to a right angle. Turned off on up, on cancel, when a
         * secondary pointer lifts, or when no snap applies.
         */
        public boolean showGuide = false;
        public RectF guideRect = new RectF();
        /**
         * Gesture angle already applied to imageMatrix; each onRotate applies only the difference
         * to the new angle. Reset to 0 when a pointer lifts.
         */
        public float rotationAngle = 0.0f;
        /**
         * Snap distance in degrees.
         */
        public float snapThreshold = 4.0f;
        /**
         * Guide lines in bitmap coordinates, built by resetGuidePaths. drawContent transforms them
         * into verticalGuide and horizontalGuide with the current imageMatrix.
         */
        public Path verticalGuidePath = new Path();
        public Path horizontalGuidePath = new Path();
        /**
         * Dashed stroke paint for the guides, sized in the constructor.
         */
        public Paint guideStrokePaint = new Paint();

        // True when the bitmap scaled to the canvas width still fits the canvas height
        public boolean isLandscape(Bitmap bitmap) {
            // For a 1080 x 1500 canvas and a 2000 x 1000 bitmap: 1080 / 2000 = 0.54 and 1000 *
            // 0.54 = 540 <= 1500, so the result is true.
            float scaleWidth = canvasWidth / ((float) bitmap.getWidth());
            return canvasHeight >= ((float) bitmap.getHeight()) * scaleWidth;
        }

        /**
         * Recomputes the bitmap's rectangle in view coordinates and its raw size. It then
         * re-applies the background transform so the stickers move with it.
         */
        public final void updateBounds() {
            imageBounds.set(0.0f, 0.0f, (float) backgroundBitmap.getWidth(), (float) backgroundBitmap.getHeight());
            imageMatrix.mapRect(imageBounds);
            imageBoundsCopy.set(0.0f, 0.0f, (float) backgroundBitmap.getWidth(), (float) backgroundBitmap.getHeight());
            applyMatrixToStickers(getStickerMatrix());
        }

        @Override
        public void onDraw(Canvas canvas) {
            drawContent(canvas);
        }

        /**
         * Shared by onDraw and renderBitmap, so the export shows what the view shows, including
         * guides while showGuide is set. With backgroundIndex other than -1 only tempRect is sized
         * and no bitmap is drawn; a recycled bitmap is skipped.
         */
        public final void drawContent(Canvas canvas) {
            TextFragment fragment = TextFragment.this;
            if (fragment.backgroundIndex != -1) {
                tempRect.set(0.0f, 0.0f, (float) screenWidth, (float) screenHeight);
            } else if (fragment.backgroundBitmap != null && !fragment.backgroundBitmap.isRecycled()) {
                TextFragment fragment2 = this.getFragment();
                Bitmap bitmap = fragment2.backgroundBitmap;
                Matrix matrix = fragment2.imageMatrix;
                Paint paint = this.bitmapPaint;
                canvas.drawBitmap(bitmap, matrix, paint);
            }

            if (showGuide) {
                // Guides are kept in bitmap space and mapped on every draw, so they turn and move
                // with the image.
                verticalGuidePath.transform(imageMatrix, verticalGuide);
                horizontalGuidePath.transform(imageMatrix, horizontalGuide);
                canvas.drawPath(verticalGuide, guideStrokePaint);
                canvas.drawPath(horizontalGuide, guideStrokePaint);
            }
        }

        /**
         * Builds a vertical and a horizontal line through the bitmap's centre, each running a
         * fifth of the image beyond both edges. For a 1000 x 500 image the vertical line is at x =
         * 500 from y = -100 to 600, and the horizontal line is at y = 250 from x = -200 to 1200.
         */
        public final void resetGuidePaths() {
            verticalGuidePath.reset();
            horizontalGuidePath.reset();
            verticalGuidePath.moveTo(imageWidth / 2.0f, (-imageHeight) / 5.0f);
            verticalGuidePath.lineTo(imageWidth / 2.0f, (imageHeight * 6.0f) / 5.0f);
            horizontalGuidePath.moveTo((-imageWidth) / 5.0f, imageHeight / 2.0f);
            horizontalGuidePath.lineTo((imageWidth * 6.0f) / 5.0f, imageHeight / 2.0f);
        }

        /**
         * The available area is the full screen width and the screen height less menuHeight.
         * Because availableWidth equals screenWidth, the width-fit offsets computed later are 0.
         */
        public void initSizes() {
            availableWidth = screenWidth;
            availableHeight = screenHeight - menuHeight;
            resetGuidePaths();
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            // Both gesture detectors see every event, before the backgroundIndex check and
            // regardless of it.
            scaleDetector.onTouchEvent(motionEvent);
            rotationDetector.onTouchEvent(motionEvent);

            int action = motionEvent.getAction();
            // With the bitmap background (-1) the event is not consumed. If this happens on a
            // down, Android sends no further events of that gesture to this view.
            if (backgroundIndex == -1) {
                return false;
            }

            // The low byte is the masked action: 0 down, 1 up, 2 move, 3 cancel, 5 secondary
            // pointer down, 6 secondary pointer up.
            switch (action & 255) {
                case 0:
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    lastTouchX = x;
                    lastTouchY = y;
                    activePointerId = motionEvent.getPointerId(0);
                    // A down outside touchBounds blocks dragging until the next down.
                    if (x < touchBounds.left || x > touchBounds.right || y < touchBounds.top || y > touchBounds.bottom) {
                        inTouchOutside = true;
                        break;
                    } else {
                        inTouchOutside = false;
                        break;
                    }
                case 1:
                case 3:
                    activePointerId = -1;
                    showGuide = false;
                    break;
                case 2:
                    if (inTouchOutside) {
                        return false;
                    }

                    // Drag: the image moves by the tracked pointer's change since the last event.
                    // Going from (100, 200) to (110, 195) shifts imageMatrix by (10, -5), and
                    // bounds and stickers follow through updateBounds.
                    int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                    float x2 = motionEvent.getX(pointerIndex);
                    float y2 = motionEvent.getY(pointerIndex);
                    imageMatrix.postTranslate(x2 - lastTouchX, y2 - lastTouchY);

                    updateBounds();

                    lastTouchX = x2;
                    lastTouchY = y2;
                    invalidate();
                    break;
                case 5:
                    // Not use
                    break;
                case 6:
                    // A lifted pointer ends any rotation step. Bits 8-15 give its index, e.g.
                    // action 0x0106 is pointer 1 going up. If it was the tracked pointer, tracking
                    // moves to the other of the first two pointers so the drag continues without a
                    // jump.
                    rotationAngle = 0;
                    showGuide = false;
                    int pointerIndex2 = (action & 65280) >> 8;
                    if (motionEvent.getPointerId(pointerIndex2) == activePointerId) {
                        int newPointerIndex = pointerIndex2 == 0 ? 1 : 0;
                        lastTouchX = motionEvent.getX(newPointerIndex);
                        lastTouchY = motionEvent.getY(newPointerIndex);
                        activePointerId = motionEvent.getPointerId(newPointerIndex);
                    }
                    break;
            }

            // Every handled event re-applies the transform to the stickers and schedules a redraw.
            applyMatrixToStickers(getStickerMatrix());
            postInvalidate();
            return true;
        }

        /**
         * Receives pinch events from scaleDetector, which onTouchEvent feeds with every event.
         */
        public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            public ScaleListener() {
            }

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                scaleGestureDetector.getScaleFactor();
                if (scaleGestureDetector.isInProgress()) {
                    throw null;
                }
                throw null;
            }
        }

        private TextFragment getFragment() {
            return TextFragment.this;
        }

        /**
         * Turns the gesture angle into a rotation of imageMatrix about the bitmap's centre,
         * snapping the image onto right angles when it is close.
         */
        public GestureRotator.RotationListener rotationListener = new GestureRotator.RotationListener() {
            @Override
            public void onRotate(GestureRotator rotationDetector) {
                float cFinalAngle = rotationDetector.angle;
                float[] curMatrixValues = new float[9];
                imageMatrix.getValues(curMatrixValues);
                // Current angle of the matrix in whole degrees, from skew-x and scale-x;
                // 57.2957... converts radians to degrees. An unrotated matrix gives 0, and scale-x
                // 0 with skew-x 1 gives 90.
                float angle = (float) Math.round(Math.atan2(curMatrixValues[Matrix.MSKEW_X], curMatrixValues[Matrix.MSCALE_X]) * 57.29577951308232);
                // If the image already sits on a right angle and the gesture has moved less than
                // the threshold since the last step, the snap holds and nothing rotates.
                if (angle == 0.0f || angle == 90.0f || angle == 180.0f || angle == -180.0f || angle == -90.0f) {
                    float degrees = Math.abs(rotationAngle - cFinalAngle);
                    if (degrees < snapThreshold) {
                        showGuide = true;
                        return;
                    }
                }
                // First test: how far the image is from angle 0 after this step. For rotationAngle
                // 10, gesture angle 8 and matrix angle 1: |1 - 10 + 8| = 1 < 4, so the target
                // becomes 10 - 1 = 9 and the rotation applied below is 10 - 9 = 1 degree.
                float degrees = Math.abs(angle - rotationAngle + cFinalAngle);
                // Snap to the nearest right angle when within the threshold
                if (degrees < snapThreshold) {
                    cFinalAngle = rotationAngle - angle;
                    showGuide = true;
                } else {
                    // The same test runs against 90, 180, -180 and -90 through
                    // LayoutMath.snapAngleDelta, and the first match wins. Each match sets the
                    // target so that the applied rotation lands the matrix on that right angle.
                    if ((degrees = LayoutMath.snapAngleDelta(angle, rotationAngle, cFinalAngle, 90.0F)) < snapThreshold) {
                        cFinalAngle = rotationAngle + 90.0F - angle;
                        showGuide = true;
                    } else {
                        if ((degrees = LayoutMath.snapAngleDelta(angle, rotationAngle, cFinalAngle, 180.0F)) < snapThreshold) {
                            cFinalAngle = rotationAngle + 180.0F - angle;
                            showGuide = true;
                        } else {
                            if ((degrees = LayoutMath.snapAngleDelta(angle, rotationAngle, cFinalAngle, -180.0F)) < snapThreshold) {
                                cFinalAngle = rotationAngle - 180.0F - angle;
                                showGuide = true;
                            } else {
                                if ((degrees = LayoutMath.snapAngleDelta(angle, rotationAngle, cFinalAngle, -90.0F)) < snapThreshold) {
                                    cFinalAngle = rotationAngle - 90.0F - angle;
                                    showGuide = true;
                                } else {
                                    showGuide = false;
                                }
                            }
                        }
                    }
                }
                if (centerPoint == null) {
                    centerPoint = new PointF();
                }
                if (touchPoint == null) {
                    touchPoint = new float[2];
                }
                // The pivot is the bitmap's centre mapped into view coordinates, so the image
                // turns about its own middle even after drags.
                float pivotY = imageHeight / 2.0f;
                touchPoint[0] = imageWidth / 2.0f;
                touchPoint[1] = pivotY;
                getOuterFragment().imageMatrix.mapPoints(touchPoint);
                centerPoint.set(touchPoint[0], touchPoint[1]);
                PointF pivot = centerPoint;
                // Only the difference from the last applied angle is rotated, and the new angle is
                // kept for the next step.
                getOuterFragment().imageMatrix.postRotate(rotationAngle - cFinalAngle, pivot.x, pivot.y);
                rotationAngle = cFinalAngle;
                invalidate();
            }
        };

        final TextFragment getOuterFragment() {
            return TextFragment.this;
        }

        /**
         * Fits the bitmap to the area between banner and toolbar, centred, and builds imageMatrix,
         * backgroundMatrix and stickerBaseMatrix from that fit. It then creates the gesture
         * detectors and sizes the guides.
         */
        public TextCanvasView(Context context) {
            super(context);
            // SRC_IN on maskPaint keeps the source only where the destination already has pixels.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvasWidth = (float) screenWidth;
            // initSizes runs here before imageWidth and imageHeight are set, so the final
            // resetGuidePaths call replaces the guides it builds.
            initSizes();
            if (backgroundBitmap != null) {
                initSizes();
                canvasWidth = (float) screenWidth;

                float bitmapWidth = (float) backgroundBitmap.getWidth();
                float bitmapHeight = (float) backgroundBitmap.getHeight();
                float originWidth = (float) backgroundBitmap.getWidth();
                float originHeight = (float) backgroundBitmap.getHeight();

                // Both ratios compare the bitmap with itself, so maxScale is 1 and deltaX and
                // deltaY below are 0.
                float maxScale = Math.max(bitmapWidth / originWidth, bitmapHeight / originHeight);
                // Canvas height is the screen less banner and toolbar, e.g. 2000 - 150 - 150 =
                // 1700.
                canvasHeight = (float) screenHeight - topInset - getResources().getDimension(R.dimen.height_toolbar) - 0;

                boolean fitsWidth = isLandscape(backgroundBitmap);
                int width = backgroundBitmap.getWidth();
                int height = backgroundBitmap.getHeight();
                // Fit by width when the width-scaled bitmap fits the height, else fit by height.
                // Example: on a 1080 x 2000 screen with a 1700 px canvas, a 1000 x 1000 bitmap
                // scaled by 1.08 is 1080 <= 1700 high, so scale is 1.08 and offsetX is 0.
                if (fitsWidth) {
                    scale = canvasWidth / ((float) width);
                    offsetX = (float) ((int) ((((float) screenWidth) - availableWidth) / 2.0f));
                } else {
                    scale = canvasHeight / ((float) height);
                    offsetX = LayoutMath.centerOffset(width, scale, 2.0f, ((float) screenWidth) / 2.0f);
                }
                scaledHeight = ((float) height) * scale;
                // Centres the scaled height on the middle of screen height plus banner. Continuing
                // the example: (2000 + 150) / 2 - 1080 / 2 = 535.
                offsetY = (((float) screenHeight) + topInset) / 2.0f - (scaledHeight / 2.0f);

                // For the bitmap background, imageMatrix is reset and rebuilt from the same fit,
                // so any earlier transform on it is dropped.
                if (backgroundIndex == -1) {
                    if (imageMatrix == null) {
                        imageMatrix = new Matrix();
                    }

                    imageMatrix.reset();

                    if (isLandscape(backgroundBitmap)) {
                        initialScale = canvasWidth / ((float) backgroundBitmap.getWidth());
                        initialOffsetX = (float) ((int) ((((float) screenWidth) - availableWidth) / 2.0f));
                    } else {
                        initialScale = canvasHeight / ((float) backgroundBitmap.getHeight());
                        initialOffsetX = LayoutMath.centerOffset(backgroundBitmap.getWidth(), initialScale, 2.0f, ((float) screenWidth) / 2.0f);
                    }
                    initialOffsetY = LayoutMath.centerOffset(backgroundBitmap.getHeight(), initialScale, 2.0f, (((float) screenHeight) + topInset) / 2.0f);
                    imageMatrix.postScale(initialScale, initialScale);
                    imageMatrix.postTranslate(initialOffsetX, initialOffsetY);
                } else {
                    if (imageMatrix == null) {
                        imageMatrix = new Matrix();
                    }
                    imageMatrix.reset();
                    imageMatrix.postScale(maxScale, maxScale);
                }

                float deltaX = -((originWidth * maxScale - bitmapWidth) / 2.0f);
                float deltaY = -((maxScale * originHeight - bitmapHeight) / 2.0f);
                backgroundMatrix = new Matrix();
                backgroundMatrix.reset();

                // backgroundMatrix and stickerBaseMatrix both hold the fitted scale followed by
                // the offsets.
                backgroundMatrix.postScale(scale, scale);
                backgroundMatrix.postTranslate(offsetX, offsetY);

                stickerBaseMatrix = new Matrix();
                stickerBaseMatrix.reset();
                stickerBaseMatrix.postScale(scale, scale);

                if (backgroundIndex != -1) {
                    imageMatrix.postScale(scale, scale);
                }

                stickerBaseMatrix.postTranslate(offsetX, offsetY);

                if (backgroundIndex != -1) {
                    imageMatrix.postTranslate(offsetX + deltaX, offsetY + deltaY);
                    throw null;
                }
                // Stickers receive the starting background transform.
                applyMatrixToStickers(getStickerMatrix());
            }

            scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
            // Image size in bitmap pixels drives the guide paths and guideRect.
            imageWidth = (float) backgroundBitmap.getWidth();
            imageHeight = (float) backgroundBitmap.getHeight();
            rotationDetector = new GestureRotator(rotationListener);
            guideRect.set(0, 0, imageWidth, imageHeight);

            // Dash and gap length is 1/40 of the screen width and the stroke is 1/6 of that: 1080
            // px gives 27 px dashes and a 4.5 px line. A zero width falls back to 5.
            float w = screenWidth;
            float defaultSize = w / 40f;
            if (defaultSize <= 0) {
                defaultSize = 5;
            }

            float strokeWidth = defaultSize / 6f;
            if (strokeWidth <= 0) {
                strokeWidth = 5;
            }
            guideStrokePaint.setStrokeWidth(strokeWidth);
            guideStrokePaint.setPathEffect(new DashPathEffect(new float[]{defaultSize, defaultSize}, 0));
            guideStrokePaint.setStyle(Paint.Style.STROKE);

            resetGuidePaths();
        }

        // Renders the background and all text stickers into a bitmap limited by the max dimension
        public Bitmap renderBitmap(TextCanvasView textCanvasView) {
            float oLeft;
            float oTop;
            float fitScale;

            // The fit is recomputed from scratch as in the constructor, so the output frames the
            // image's starting on-screen rectangle. Drags and rotations made since then move
            // content within that frame.
            int maxTextureSize = AppUtils.getMaxExportSize(textCanvasView.maxDimension);

            TextFragment fragment = textCanvasView.getFragment();
            if (fragment.backgroundIndex != -1) {
                throw null;
            }

            float sampleW = (float) fragment.backgroundBitmap.getWidth();
            float sampleH = (float) textCanvasView.getFragment().backgroundBitmap.getHeight();
            if (textCanvasView.isLandscape(textCanvasView.getFragment().backgroundBitmap)) {
                fitScale = textCanvasView.canvasWidth / textCanvasView.getFragment().backgroundBitmap.getWidth();
                oLeft = (float) ((int) ((((float) textCanvasView.getFragment().screenWidth) - textCanvasView.availableWidth) / 2.0f));
            } else {
                fitScale = textCanvasView.canvasHeight / textCanvasView.getFragment().backgroundBitmap.getHeight();
                oLeft = LayoutMath.centerOffset(textCanvasView.getFragment().backgroundBitmap.getWidth(), fitScale, 2.0f, ((float) textCanvasView.getFragment().screenWidth) / 2.0f);
            }
            TextFragment fragment1 = textCanvasView.getFragment();
            oTop = LayoutMath.centerOffset(fragment1.backgroundBitmap.getHeight(), fitScale, 2.0f, (((float) fragment1.screenHeight) + fragment1.topInset) / 2.0f);

            // Output size is the fitted size scaled so its longer side equals the export limit. A
            // 1000 x 1000 bitmap fitted at 1.08 is 1080 x 1080; with a limit of 1280 the scale is
            // 1.185, giving 1280 x 1280. A non-positive result falls back to the fitted size.
            int upscaledW = (int) (sampleW * fitScale);
            int upscaledH = (int) (sampleH * fitScale);
            float scale = ((float) maxTextureSize) / Math.max(upscaledH, upscaledW);
            int scaledW = (int) (upscaledW * scale);
            int scaledH = (int) (upscaledH * scale);

            if (scaledW <= 0) {
                scaledW = upscaledW;
            }

            if (scaledH <= 0) {
                scaledH = upscaledH;
            }

            Bitmap bitmap = Bitmap.createBitmap(scaledW, scaledH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Moves the fitted rectangle's corner to the origin and then scales, mapping view
            // coordinates onto the output.
            Matrix extraMatrix = new Matrix();
            extraMatrix.reset();
            extraMatrix.postTranslate(-oLeft, -oTop);
            extraMatrix.postScale(scale, scale);

            canvas.setMatrix(extraMatrix);
            textCanvasView.drawContent(canvas);

            Matrix matrix;
            // Each TextEditView is drawn with its own matrix, or identity when ignoreMatrix is
            // set, followed by the same shift and scale. setMatrix replaces the previous canvas
            // matrix each time. Other children are skipped, and children later in the container
            // draw on top.
            for (int i = 0; i < textCanvasView.getFragment().textStickerContainer.getChildCount(); i++) {
                matrix = new Matrix();
                View view = textCanvasView.getFragment().textStickerContainer.getChildAt(i);
                if (view instanceof TextEditView) {
                    TextData adjustData = ((TextEditView) view).getTextData();

                    if (!adjustData.ignoreMatrix) {
                        matrix.set(adjustData.matrix);
                    }

                    matrix.postTranslate(-oLeft, -oTop);
                    matrix.postScale(scale, scale);
                    canvas.setMatrix(matrix);

                    TextStickerManager.drawText(canvas, adjustData, textCanvasView.getFragment().screenWidth);
                }
            }

            return bitmap;
        }

    }

    /**
     * Maps a value in [min, res] onto 0..100: letter spacing 0.5 in 0..1 gives 50, and shadow blur
     * 10 in 0..50 gives 20. Values outside the range give results outside 0..100.
     */
    public float toPercent(float value, float min, float res) {
        return (value - min) * 100.0f / (res - min);
    }

    /**
     * Inverse of toPercent: position 50 in -30..100 gives -30 + 130 * 50 / 100 = 35.
     */
    public float fromPercent(int position, float min, float max) {
        return min + (max - min) * position / 100.0f;
    }

    /**
     * Selection callbacks that the TextStickerManager receives through its listener field.
     */
    public interface TextListener {
        void onSelected(TextEditView textAndStickerView);

        void onDeselected(TextEditView textAndStickerView);
    }

    /** The TextListener this fragment gives its TextStickerManager; the manager reaches the fragment through it. */
    public abstract class TextFragmentListener implements TextListener {
        public TextFragment textFragment = TextFragment.this;
    }
}
