/*
 * Runs a callout editing screen: speech-bubble-style CalloutView overlays are placed over a base
 * image, restyled, stacked and finally drawn into that image. initListeners wires the controls,
 * shows the base bitmap through OverlayView2 and adds the first callout from the fragment
 * arguments. Each callout lives in containerGrid as a hidden AutoResizeTextView followed by its
 * CalloutView, and selectedCallout is the one the tab controls act on. A pair of bitmap lists
 * gives undo and redo of the base image, and renderBaseBitmap rebuilds the overlay whenever the
 * top entry changes. On Done, every callout is mapped back into bitmap coordinates and composited
 * onto a new bitmap, which goes to the hosting EditActivity.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.widget.customtext.AutoResizeTextView;

import com.garreza.cam.technology.app.editor.util.ImageUtils;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import app.editor.callout.CalloutView;
import app.editor.callout.ColorPaletteAdapter;
import app.text.fontpicker.FontListAdapter;
import app.editor.panel.CalloutDetailsHandler;
import studio.core.photo.editor.module.ui.handler.ColorPickerClickListener;
import studio.core.photo.editor.module.ui.handler.ColorSelectListener;
import app.editor.panel.FontChangeListener;
import studio.core.photo.editor.module.ui.handler.OpacityChangeListener;
import studio.core.photo.editor.module.ui.handler.PositionRunnable;
import com.garreza.cam.technology.app.editor.model.ColorItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CalloutDetailsFragment extends BaseFragment<Object, Object> implements BaseView {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.btnPickerColor) public ImageButton btnPickerColor;
    @BindView(R.id.containerGrid) public RelativeLayout containerGrid;
    /**
     * Image the callouts are edited over and composited onto on Done; it is drawn by OverlayView2,
     * so it has to be set before the overlay is first drawn.
     */
    public Bitmap baseBitmap;
    public CalloutDetailsFragment.OverlayView2 overlayView;
    /**
     * Maps baseBitmap into the on-screen area; buttonDone reads its translate and scale entries to
     * invert that mapping for each callout.
     */
    public Matrix baseMatrix;
    /**
     * Picks the Done branch: 23 hands the callout bitmaps to arrangePhotos, any other value pushes
     * the composited image into the activity history.
     */
    public int returnMode = 1;

    public int screenWidth;
    public int screenHeight;
    /**
     * Callout the style controls and move, duplicate and layer buttons act on; null after btnAdd
     * deselects it.
     */
    public CalloutView selectedCallout;
    public int resBackground;
    public String initialText;

    @BindView(R.id.layout) public RelativeLayout layout;
    public CalloutView.CalloutViewListener calloutListener;
    public FontListAdapter fontAdapter;
    public String[] fontNames;
    public FontListAdapter.FontSelectionListener fontListener;
    public ColorPaletteAdapter colorAdapter;
    public List<ColorItem> colorItems;
    /**
     * History of base bitmaps; the last entry is the one shown. redoStack holds the same prefix
     * plus any entries undone since, so redo is available while it is longer than undoStack.
     */
    public List<Bitmap> undoStack;
    public List<Bitmap> redoStack;
    @BindView(R.id.skbOpacityCallout) public SeekBar skbOpacityCallout;
    @BindView(R.id.tvCountOpacityCallout) public TextView tvOpacityCount;

    @BindView(R.id.btnFill) public Button btnFill;
    @BindView(R.id.btnFont) public Button btnFont;
    @BindView(R.id.btnOpacity) public Button btnOpacity;
    @BindView(R.id.btnTextColor) public Button btnTextColor;

    @BindView(R.id.llFillCallout) public LinearLayout llFill;
    @BindView(R.id.llFontCallout) public LinearLayout llFont;
    @BindView(R.id.llSeekbarCallout) public LinearLayout llSeekbar;

    @BindView(R.id.layoutAddMenu) public LinearLayout layoutAddMenu;
    @BindView(R.id.layoutHeaderSupport) public LinearLayout layoutHeaderSupport;
    /**
     * 4 when the shared color palette was opened from the Fill tab, 3 when opened from the Text
     * Color tab.
     */
    public int selectedTab = 4;
    @BindView(R.id.maskMove) public View maskMove;

    @BindView(R.id.maskOption) public View maskOption;

    @BindView(R.id.maskRedo) public View maskRedo;

    @BindView(R.id.maskUndo) public View maskUndo;

    @BindView(R.id.reColor) public RecyclerView reColor;

    @BindView(R.id.reFont) public RecyclerView reFont;
    @BindView(R.id.supportFooter) public RelativeLayout supportFooter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_frame_details;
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

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            resBackground = arguments.getInt("resBackground");
            initialText = getArguments().getString("string");
        }
        getActivity();
    }

    @Override
    public void showDiscardDialog() {
        // Asks before leaving; on confirm, the fragment is removed through EditActivity by its tag
        // if the activity is still alive, otherwise the back stack is popped and any exception
        // from that is dropped.
        ImageUtils.showConfirmDialog(activity, null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (ImageUtils.isActivityAlive(activity)) {
                    ((EditActivity) activity).removeFragmentByTag("calloutDetailsFrament");
                } else {
                    try {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        fontListener = new FontChangeListener(this);
        skbOpacityCallout.setOnSeekBarChangeListener(new OpacityChangeListener(this));
        calloutListener = new CalloutDetailsHandler(this);
        // Screen size must be read before refreshOverlay and addCallout, which both size things
        // from screenWidth and screenHeight.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        String[] strArr;
        // Font file names come from the "font_text" asset folder; on an IOException fontNames
        // stays null and that null is passed to FontListAdapter.
        try {
            strArr = getActivity().getAssets().list("font_text");
        } catch (IOException e) {
            e.printStackTrace();
            strArr = null;
        }

        fontNames = strArr;
        // Starts the opacity control at 100 percent, matching the label.
        skbOpacityCallout.setProgress(100);
        tvOpacityCount.setText(String.valueOf(100));
        refreshOverlay();
        addCallout(resBackground, initialText);

        // 50dp in pixels, for example 150 px at density 3.0.
        FontListAdapter fontListAdapter = new FontListAdapter(fontNames, getContext(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics()));
        fontAdapter = fontListAdapter;
        fontListAdapter.listener = fontListener;
        // Orientation 0 is horizontal, so fonts scroll sideways in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        reFont.setLayoutManager(linearLayoutManager);
        reFont.setAdapter(fontAdapter);
        fontAdapter.selectPosition(0);

        // The palette starts with a "none" entry marked selected, followed by one entry per string
        // in R.array.list_colors in order.
        colorItems = new ArrayList<>();
        colorItems.add(new ColorItem("none", true));
        for (int i = 0; i < getResources().getStringArray(R.array.list_colors).length; i++) {
            colorItems.add(new ColorItem(getResources().getStringArray(R.array.list_colors)[i], false));
        }

        colorAdapter = new ColorPaletteAdapter(colorItems);
        colorAdapter.listener = new ColorSelectListener(this);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), 0, false);
        reColor.setLayoutManager(linearLayoutManager2);
        reColor.setAdapter(colorAdapter);
        // Opens on the Fill tab: all tabs are cleared first, then the fill palette is shown and
        // its button highlighted.
        resetTabs();
        showOptionMask();
        llFill.setVisibility(View.VISIBLE);
        btnFill.setTextColor(getResources().getColor(R.color.editor_selected_item));
        btnFill.setSelected(true);
        btnPickerColor.setOnClickListener(new ColorPickerClickListener(this));
        supportFooter.setVisibility(View.VISIBLE);
        maskOption.setVisibility(View.INVISIBLE);
        layoutAddMenu.setVisibility(View.INVISIBLE);
    }

    /**
     * Creates a callout from a background drawable and text and makes it the selected one. The
     * AutoResizeTextView is sized from the screen width, for example 360 by 270 px with a
     * requested text size of 540 on a 1080 px screen, and is added hidden just before its
     * CalloutView so layer reordering can keep each pair together.
     */
    public void addCallout(int i, String str) {

        AutoResizeTextView autoResizeTextView = new AutoResizeTextView(getActivity(), null);
        // Gives the text view a resize callback that widens it again if its text ends up empty.
        autoResizeTextView.setmTextResizeListener(() -> growEmptyCallout(autoResizeTextView));
        autoResizeTextView.setBackgroundResource(i);
        autoResizeTextView.setWidth(screenWidth / 3);
        autoResizeTextView.setHeight(screenWidth / 4);
        autoResizeTextView.setTextSize((float) (screenWidth / 2));
        autoResizeTextView.setText(str);
        autoResizeTextView.setGravity(Gravity.CENTER);

        CalloutView calloutView = new CalloutView(getActivity(), i);
        calloutView.setTextContent(str);
        calloutView.setAutoResizeTextView(autoResizeTextView);
        calloutView.setCalloutListener(calloutListener);
        calloutView.setCurrentResDrawable(i);
        autoResizeTextView.setVisibility(View.INVISIBLE);
        containerGrid.addView(autoResizeTextView);
        containerGrid.addView(calloutView);

        // A dragging callout shows as the active one; it stays so until btnAdd or btnDuplicate
        // clears the flag.
        calloutView.dragging = true;
        calloutView.invalidate();
        maskMove.setVisibility(View.INVISIBLE);
        selectedCallout = calloutView;
        // PositionRunnable runs 50 ms later on the UI thread, not during this call.
        calloutView.postDelayed(new PositionRunnable(this, calloutView), 50L);
    }

    /**
     * Returns the position of selectedCallout in the list, or 0 when it is absent or null, so
     * callers can't tell "first" from "not found".
     */
    public final int indexOfSelected(List<View> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == selectedCallout) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Collects only the CalloutView children of containerGrid, in drawing order, skipping their
     * paired text views.
     */
    public final List<View> getCalloutViews() {
        List<View> localList = new ArrayList<>();
        for (int i = 0; i < containerGrid.getChildCount(); i++) {
            View childAt = containerGrid.getChildAt(i);
            if (childAt instanceof CalloutView) {
                localList.add(childAt);
            }
        }
        return localList;
    }

    /**
     * Clears every tab: hides the three panels and resets all four tab buttons to unselected and
     * white, before a caller highlights one.
     */
    public void resetTabs() {
        llFill.setVisibility(View.INVISIBLE);
        btnFill.setSelected(false);
        btnFont.setSelected(false);
        btnOpacity.setSelected(false);
        llFont.setVisibility(View.INVISIBLE);
        llSeekbar.setVisibility(View.INVISIBLE);
        btnFill.setTextColor(Color.WHITE);
        btnFont.setTextColor(Color.WHITE);
        btnOpacity.setTextColor(Color.WHITE);
        btnTextColor.setSelected(false);
        btnTextColor.setTextColor(Color.WHITE);
    }

    /**
     * Only acts when the text view has become empty: widens it by 10 percent (360 px becomes 396),
     * restores the text from selectedCallout and sets 30 sp (unit 2 is scaled pixels). The
     * listener is set again so the same check runs on the next resize.
     */
    public final void growEmptyCallout(AutoResizeTextView autoResizeTextView) {
        if (autoResizeTextView.getText().equals("")) {
            autoResizeTextView.setWidth((int) (((double) autoResizeTextView.getWidth()) * 1.1d));
            autoResizeTextView.setText(selectedCallout.getText());
            autoResizeTextView.setmTextResizeListener(() -> growEmptyCallout(autoResizeTextView));
            autoResizeTextView.setTextSize(2, 30.0f);
            autoResizeTextView.invalidate();
            selectedCallout.invalidate();
        }
    }

    public final void showOptionMask() {
        supportFooter.setVisibility(View.INVISIBLE);
        maskOption.setVisibility(View.VISIBLE);
    }

    /**
     * Builds baseBitmap from the top of undoStack, which must not be empty. If an overlay exists
     * it is replaced, so the fit matrix is recomputed for the new bitmap's size.
     */
    public final void renderBaseBitmap() {
        baseBitmap = Bitmap.createBitmap(undoStack.get(undoStack.size() - 1));
        if (overlayView != null) {
            layout.removeView(overlayView);
            refreshOverlay();
        }
    }

    /**
     * Fits baseBitmap into the full screen width and the screen height less 100 dp, for example
     * 2000 px minus 300 px at density 3.0, then adds a new overlay view that draws it with that
     * matrix.
     */
    public final void refreshOverlay() {
        baseMatrix = ImageUtils.getFitMatrix(baseBitmap, this.screenWidth, (int) (((float) this.screenHeight) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, getResources().getDisplayMetrics())));
        OverlayView2 overlayView2 = new OverlayView2(getContext());
        overlayView = overlayView2;
        layout.addView(overlayView2);
    }

    /**
     * Adds a new current image. Redo entries beyond the current undo depth are trimmed first, so a
     * new state after an undo drops the undone states: undo [A,B] with redo [A,B,C] becomes
     * [A,B,D] in both.
     */
    public void pushHistory(Bitmap bitmap) {
        if (undoStack == null || redoStack == null) {
            undoStack = new ArrayList<>();
            redoStack = new ArrayList<>();
        }
        while (redoStack.size() > undoStack.size()) {
            redoStack.remove(redoStack.size() - 1);
        }
        undoStack.add(bitmap);
        // The same bitmap goes on both lists, keeping redoStack's first entries equal to
        // undoStack.
        redoStack.add(bitmap);
        updateRedoVisibility();
        updateUndoVisibility();
        renderBaseBitmap();
    }

    public final void updateUndoVisibility() {
        // Both masks are checked so nothing runs before view binding has filled them.
        if (maskRedo != null && maskUndo != null) {
            // Undo unlocks only with more than one entry, so the first image can never be undone.
            if (undoStack.size() > 1) {
                maskUndo.setVisibility(View.INVISIBLE);
            } else {
                maskUndo.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void updateRedoVisibility() {
        if (maskRedo != null && maskUndo != null) {
            // Redo unlocks while redoStack holds entries past the current undo depth.
            if (undoStack.size() < redoStack.size()) {
                maskRedo.setVisibility(View.INVISIBLE);
            } else {
                maskRedo.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.buttonDemo, R.id.btnMoveUp, R.id.btnMoveDown

        , R.id.btnDuplicate, R.id.buttonDone, R.id.buttonRedo, R.id.buttonUndo, R.id.buttonCancel

        , R.id.btnText, R.id.btnSticker, R.id.btnCallout, R.id.btnAddPhoto, R.id.btnClose, R.id.btnAdd, R.id.btnFont, R.id.btnFill, R.id.btnOpacity, R.id.btnTextColor})
    public void onViewClicked(View view) {
        AutoResizeTextView autoResizeTextView;
        switch (view.getId()) {
            case R.id.btnCallout:
                // Opens the callout picker with "from" set to 1 in its arguments, committed
                // through EditActivity.
                Fragment calloutFragment = CalloutFragment.newInstance(null, null);
                Bundle arguments = new Bundle();
                arguments.putInt("from", 1);
                calloutFragment.setArguments(arguments);
                ((EditActivity) getActivity()).commitFragment(calloutFragment, "calloutFragment");
                return;
            case R.id.btnFill:
                // Fill and Text Color both show the llFill palette; selectedTab records which one
                // opened it.
                selectedTab = 4;
                resetTabs();
                llFill.setVisibility(View.VISIBLE);
                btnFill.setSelected(true);
                btnFill.setTextColor(getResources().getColor(R.color.editor_selected_item));
                return;
            case R.id.btnFont:
                resetTabs();
                llFont.setVisibility(View.VISIBLE);
                btnFont.setSelected(true);
                btnFont.setTextColor(getResources().getColor(R.color.editor_selected_item));
                return;
            case R.id.btnOpacity:
                resetTabs();
                llSeekbar.setVisibility(View.VISIBLE);
                btnOpacity.setSelected(true);
                btnOpacity.setTextColor(getResources().getColor(R.color.editor_selected_item));
                return;
            case R.id.btnTextColor:
                selectedTab = 3;
                resetTabs();
                llFill.setVisibility(View.VISIBLE);
                btnTextColor.setSelected(true);
                btnTextColor.setTextColor(getResources().getColor(R.color.editor_selected_item));
                return;
            case R.id.btnAdd:
                // Deselects the current callout before showing the add menu so no callout looks
                // active while the menu is open.
                if (selectedCallout != null) {
                    selectedCallout.dragging = false;
                    selectedCallout.invalidate();
                    selectedCallout = null;
                }
                layoutAddMenu.setVisibility(View.VISIBLE);
                showOptionMask();
                return;
            case R.id.btnAddPhoto:
                ((EditActivity) getActivity()).showAddPhotoFragment("callout", Bitmap.createBitmap(baseBitmap));
                return;
            case R.id.btnDuplicate:
                // Makes a new callout with the same background, text, fill, font, text color and
                // opacity, placed 10 dp below the original, and selects it in place of the
                // original.
                if (selectedCallout != null) {
                    int fillColor = selectedCallout.getfillColor();
                    Typeface font = selectedCallout.getFont();
                    int currentTextColor = selectedCallout.getAutoResizeTextView().getCurrentTextColor();
                    // Opacity is read as an int here and rescaled by 100/255 below, so 255 becomes
                    // 100 and 128 becomes 50.
                    int opacity = (int) selectedCallout.getOpacity();
                    Matrix matrix = new Matrix();
                    matrix.set(selectedCallout.getCanvasMatrix());
                    // Shift the copy down by 10dp in screen space, independent of its scale
                    matrix.postTranslate(0.0f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics()));
                    String charSequence = selectedCallout.getAutoResizeTextView().getText().toString();
                    int resDrawable = selectedCallout.getResDrawable();
                    selectedCallout.dragging = false;
                    selectedCallout.invalidate();
                    autoResizeTextView = new AutoResizeTextView(getActivity(), null);
                    autoResizeTextView.setBackgroundResource(resDrawable);
                    autoResizeTextView.setWidth(screenWidth / 3);
                    autoResizeTextView.setHeight(screenWidth / 4);
                    autoResizeTextView.setTextSize((float) (screenWidth / 2));
                    autoResizeTextView.setText(charSequence);
                    autoResizeTextView.setGravity(Gravity.CENTER);
                    CalloutView calloutView = new CalloutView(getActivity(), resDrawable);
                    calloutView.setAutoResizeTextView(autoResizeTextView);
                    calloutView.setCalloutListener(calloutListener);
                    calloutView.setCurrentResDrawable(resDrawable);
                    autoResizeTextView.setVisibility(View.INVISIBLE);
                    containerGrid.addView(autoResizeTextView);
                    containerGrid.addView(calloutView);
                    calloutView.dragging = true;
                    calloutView.invalidate();
                    maskMove.setVisibility(View.INVISIBLE);
                    selectedCallout = calloutView;
                    selectedCallout.setColorFill(fillColor);
                    selectedCallout.setTypeface(font);
                    selectedCallout.setOpacity((int) (((((float) opacity) - 0.0f) * 100.0f) / 255.0f));
                    selectedCallout.setCanvasMatrix(matrix);
                    selectedCallout.getAutoResizeTextView().setTextColor(currentTextColor);
                    return;
                }
                return;
            case R.id.btnMoveDown:
                // Swaps the selected callout with the one beneath it, then rebuilds containerGrid
                // so each text view is again added right before its callout; nothing changes when
                // the selection is already at index 0 or is missing.
                List<View> callouts = getCalloutViews();
                int position = indexOfSelected(callouts);
                if (position != 0) {
                    View remove = (View) callouts.get(position);
                    callouts.remove(position);
                    callouts.add(position - 1, remove);
                    containerGrid.removeAllViews();
                    for (View addView : callouts) {
                        containerGrid.addView(((CalloutView) addView).getAutoResizeTextView());
                        containerGrid.addView(addView);
                    }
                    return;
                }
                return;
            case R.id.btnMoveUp:
                List<View> callouts2 = getCalloutViews();
                int position2 = indexOfSelected(callouts2);
                // Needs a selection because indexOfSelected's 0 fallback would otherwise move the
                // bottom callout up; nothing changes when the selection is already on top.
                if (selectedCallout != null && position2 != callouts2.size() - 1) {
                    View callout = (View) callouts2.get(position2);
                    callouts2.remove(position2);
                    callouts2.add(position2 + 1, callout);
                    containerGrid.removeAllViews();
                    for (View addView2 : callouts2) {
                        containerGrid.addView(((CalloutView) addView2).getAutoResizeTextView());
                        containerGrid.addView(addView2);
                    }
                    return;
                }
                return;
            case R.id.btnSticker:
                ((EditActivity) getActivity()).addStickerFragment("callout", Bitmap.createBitmap(baseBitmap));
                return;
            case R.id.btnText:
                ((EditActivity) getActivity()).showTextFragment("callout", Bitmap.createBitmap(baseBitmap));
                return;
            case R.id.buttonDemo:
                // Toggles the header; the move mask is shown only when the header opens with no
                // callout selected.
                if (layoutHeaderSupport.getVisibility() == View.VISIBLE) {
                    layoutHeaderSupport.setVisibility(View.INVISIBLE);
                    maskMove.setVisibility(View.INVISIBLE);
                    return;
                }
                layoutHeaderSupport.setVisibility(View.VISIBLE);
                if (selectedCallout != null) {
                    maskMove.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    maskMove.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.buttonDone:
                // Composites onto a new bitmap of baseBitmap's size and config, starting from an
                // unscaled copy of the base image.
                Bitmap createBitmap = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), this.baseBitmap.getConfig());
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
                float[] fArr = new float[9];
                this.baseMatrix.getValues(fArr);
                // Matrix value indices 2 and 5 are the x and y translation, 0 and 4 the x and y
                // scale.
                float f = fArr[2];
                float f2 = fArr[5];
                float f3 = fArr[0];
                float f4 = fArr[4];
                ArrayList<Bitmap> arrayList = new ArrayList<>();
                // Map each callout from screen space back into bitmap space and draw it
                for (int i = 0; i < containerGrid.getChildCount(); i++) {
                    View childAt = containerGrid.getChildAt(i);
                    if (childAt instanceof CalloutView) {
                        CalloutView calloutView2 = (CalloutView) childAt;
                        Matrix canvasMatrix = calloutView2.getCanvasMatrix();
                        canvasMatrix.postTranslate(-f, -f2);
                        canvasMatrix.postScale((float) 1 / f3, (float) 1 / f4);
                        canvas.setMatrix(canvasMatrix);
                        canvas.drawBitmap(calloutView2.getBitmap(), 0.0f, 0.0f, null);
                        arrayList.add(calloutView2.getBitmap());
                    }
                }
                if (returnMode == 23) {
                    if (ImageUtils.isActivityAlive(getActivity())) {
                        ((EditActivity) getActivity()).arrangePhotos(arrayList);
                        getActivity().getSupportFragmentManager().popBackStack();
                        return;
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Pushes the composite into the activity's history, then closes this fragment the
                // same way as the discard dialog; a toast is shown instead if the activity is
                // gone.
                if (ImageUtils.isActivityAlive(getActivity())) {
                    ((EditActivity) getActivity()).pushHistory(createBitmap);
                    if (ImageUtils.isActivityAlive(activity)) {
                        ((EditActivity) activity).removeFragmentByTag("calloutDetailsFrament");
                    } else {
                        try {
                            getActivity().getSupportFragmentManager().popBackStack();
                        } catch (Exception e) {
                        }
                    }
                    return;
                } else {
                    Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.buttonRedo:
                // The entry at index undoStack.size() in redoStack is the next undone state, e.g.
                // undo [A,B] and redo [A,B,C] restores C.
                int size = undoStack.size();
                if (size != redoStack.size()) {
                    undoStack.add(redoStack.get(size));
                    updateRedoVisibility();
                    updateUndoVisibility();
                    renderBaseBitmap();
                    return;
                }
                return;
            case R.id.buttonUndo:
                // Undo stops at one entry, in step with the undo mask.
                if (undoStack.size() - 1 != 0) {
                    undoStack.remove(undoStack.size() - 1);
                    updateRedoVisibility();
                    updateUndoVisibility();
                    renderBaseBitmap();
                    return;
                }
                return;
            case R.id.btnClose:
                layoutAddMenu.setVisibility(View.GONE);
                return;
            case R.id.buttonCancel:
                showDiscardDialog();
                return;
            default:
                return;
        }
    }

    /**
     * Full-size view that draws baseBitmap through baseMatrix from the enclosing fragment, reading
     * both at draw time so a refresh only needs new field values and a new view.
     */
    public class OverlayView2 extends View {

        public OverlayView2(Context context) {
            super(context);
        }

        @Override       public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.setMatrix(baseMatrix);
            canvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null);
        }
    }
}
