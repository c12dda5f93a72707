/*
 * Cuts the part of sourceBitmap inside clipPath, splits its bounding box into a grid of pieces,
 * and hands the pieces and their geometry to a DispersionView placed in imageContainer.
 * sourceBitmap, clipPath and matrix must be set before onCreateView runs. Five tool buttons choose
 * which setting the seek bar edits: onClick restyles the buttons through selectTool, sets the
 * bar's range, then records the new selectedMode. Apply renders the view into a bitmap the size of
 * the source and passes it to callback.onResult; cancel restores FreeCropFragment's next button
 * and calls onCancel.
 */
package app.editor.panel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Xfermode;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import beautycam.technology.ltd.live.face.sticker.camera.R;
import com.garreza.cam.technology.app.editor.fragment.FreeCropFragment;
import com.garreza.cam.technology.app.editor.widget.dispersion.DispersionView;
import com.garreza.cam.technology.app.util.DispersionIcons;

import java.util.ArrayList;

public class DispersionFragment extends Fragment implements View.OnClickListener {

  /**
   * The order must match the mode constants below: mode m uses index m - 1 in toolIcons and
   * selectedIcons, e.g. FADE = 4 reads index 3, the fourth id.
   */
  public int[] toolButtonIds = {R.id.btnStretch, R.id.btnSize, R.id.btnDirection, R.id.btnFade, R.id.btnBlur};

  private static final int STRETCH = 1;
  private static final int SIZE = 2;
  private static final int DIRECTION = 3;
  private static final int FADE = 4;
  private static final int BLUR = 5;

  /**
   * Starts at STRETCH, so the first onClick(stretchButton) in onCreateView finds the mode already
   * set and skips the progress update.
   */
  public int selectedMode = STRETCH;

  /**
   * Values passed to the seek bar when their tool is chosen.
   */
  public int stretchValue = 10;
  public int directionValue = 0;
  public int sizeValue = 10;
  public int fadeValue = 100;
  public int blurValue = 100;

  /**
   * Instance fields initialise in order, so toolButtonIds already holds its 5 ids when this array
   * is sized.
   */
  public Button[] toolButtons = new Button[toolButtonIds.length];

  public TextView titleText;
  public TextView countText;
  public Button selectedButton, stretchButton, sizeButton,
          directionButton, fadeButton, blurButton;

  public SeekBar seekBar;
  public ImageButton applyButton;
  public LinearLayout footer;

  public LinearLayout supportFooter;

  public Activity activity;

  public LinearLayout imageContainer;
  public DispersionView dispersionView;

  public ArrayList<Bitmap> croppedPieces;

  public Path clipPath;
  public Bitmap sourceBitmap;
  public Matrix matrix;
  public Bitmap croppedBitmap;
  public LinearLayout.LayoutParams containerParams;

  public View rootView;
  public DispersionCallback callback;

  public int[] toolIcons = DispersionIcons.normalIcons;
  public int[] selectedIcons = DispersionIcons.selectedIcons;

  public long pendingTimestamp = 0;

  /**
   * Does nothing when mode is already selected or progressValue is negative; otherwise sets mode,
   * bar, count and title.
   */
  public final void setProgressMode(int mode, int progressValue, int text) {
    if (this.selectedMode != mode) {
      if (progressValue >= 0) {
        this.selectedMode = mode;
        seekBar.setProgress(progressValue);
        updateCountText(progressValue, false);
        titleText.setText(getResources().getText(text));
      }
    }
  }

  /**
   * Same guard and steps as setProgressMode, except the count shows 0 or less as "1".
   */
  public final void setProgressModeStep(int mode, int progressValue, int text) {
    if (this.selectedMode != mode) {
      if (progressValue >= 0) {
        this.selectedMode = mode;
        seekBar.setProgress(progressValue);
        updateCountText(progressValue, true);
        titleText.setText(getResources().getText(text));
      }
    }
  }

  /**
   * The previous button is restyled first, so when both are the same button, as on the first call
   * from onCreateView, it ends blue with its selected icon.
   */
  public final void selectTool(Button previousBtn, Button selectedBtn, int mode, int previousMode) {
    previousBtn.setTextColor(getResources().getColor(R.color.white));
    selectedBtn.setTextColor(getResources().getColor(R.color.blue));

    previousBtn.setCompoundDrawablesWithIntrinsicBounds(0, toolIcons[previousMode - 1], 0, 0);
    selectedBtn.setCompoundDrawablesWithIntrinsicBounds(0, selectedIcons[mode - 1], 0, 0);

    this.selectedButton = selectedBtn;
  }

  /**
   * With the flag set, 0 and negatives show as "1" and 7 as "7"; without it the value shows as is.
   */
  public final void updateCountText(int value, boolean divideFive) {
    if (this.countText != null) {
      if (divideFive) {
        this.countText.setText(value > 0 ? String.valueOf(value) : "1");
      } else {
        this.countText.setText(String.valueOf(value));
      }
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Kept for onCreateView, which reads the display size from it and builds the DispersionView
    // with it.
    this.activity = getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    rootView = inflater.inflate(R.layout.fragment_dispersion, container, false);

    int screenW = activity.getWindowManager().getDefaultDisplay().getWidth();
    int screenH = activity.getWindowManager().getDefaultDisplay().getHeight();

    int toolbarHeight = (int) getResources().getDimension(R.dimen.height_toolbar);

    // onDetach sets this list to null, so a recreated view starts a fresh one.
    if (croppedPieces == null) {
      croppedPieces = new ArrayList<>();
    }
    titleText = rootView.findViewById(R.id.tvFunction);

    countText = rootView.findViewById(R.id.tvCount);

    stretchButton = rootView.findViewById(R.id.btnStretch);
    sizeButton = rootView.findViewById(R.id.btnSize);
    directionButton = rootView.findViewById(R.id.btnDirection);
    fadeButton = rootView.findViewById(R.id.btnFade);
    blurButton = rootView.findViewById(R.id.btnBlur);

    for (int i = 0; i < toolButtons.length; i++) {
      toolButtons[i] = rootView.findViewById(toolButtonIds[i]);
      toolButtons[i].setBackgroundColor(getResources().getColor(R.color.background_content));
      toolButtons[i].setCompoundDrawablesWithIntrinsicBounds(0, toolIcons[i], 0, 0);
      toolButtons[i].setOnClickListener(this);
    }

    selectedButton = toolButtons[0];
    supportFooter = rootView.findViewById(R.id.supportFooter);
    supportFooter.setVisibility(View.GONE);
    footer = rootView.findViewById(R.id.footer);

    seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);

    final int color = getResources().getColor(R.color.text_color);
    // getThumb needs API 16, hence the version check on the thumb tint.
    seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    if (Build.VERSION.SDK_INT >= 16) seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

    applyButton = rootView.findViewById(R.id.button_apply_action);
    ((View) applyButton.getParent()).setVisibility(View.GONE);

    // The controls stay hidden until the dispersion view is built and are shown again further
    // down.
    seekBar.setVisibility(View.GONE);
    footer.setVisibility(View.INVISIBLE);

    imageContainer = rootView.findViewById(R.id.linear);

    containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    screenW = activity.getWindowManager().getDefaultDisplay().getWidth();
    screenH = activity.getWindowManager().getDefaultDisplay().getHeight();
    toolbarHeight = (int) getResources().getDimension(R.dimen.height_toolbar);
    // The image area gets a top margin of the toolbar height and a bottom margin of the toolbar
    // height plus dp64.
    final int bottomPanel = (int) getResources().getDimension(R.dimen.dp64);
    containerParams.setMargins(0, toolbarHeight, 0, toolbarHeight + bottomPanel);

    rootView.findViewById(R.id.button_apply_action).setOnClickListener(this);
    rootView.findViewById(R.id.button_cancel_action).setOnClickListener(this);
    seekBar.setOnSeekBarChangeListener(new DispersionSeekBarListener(this));

    // Styles the stretch button as selected and sets the max to 100; the mode is already STRETCH,
    // so title and progress are set explicitly below.
    onClick(stretchButton);

    titleText.setText(getString(R.string.button_text_stretch));

    // The path is filled with an opaque default paint, then SRC_IN keeps source pixels only where
    // the path was drawn, leaving the rest transparent.
    Bitmap finalBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
    Canvas canvas = new Canvas(finalBitmap);
    Paint paint = new Paint();
    canvas.drawPath(clipPath, paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(sourceBitmap, 0, 0, paint);

    finalBitmap.getHeight();

    // Clipping the region to the bitmap bounds gives the path's bounding box inside the bitmap,
    // which becomes the crop rectangle.
    Region r = new Region();
    Region clip = new Region(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight());
    r.setPath(clipPath, clip);
    Rect rect = r.getBounds();

    croppedBitmap = Bitmap.createBitmap(finalBitmap, rect.left, rect.top, rect.width(), rect.height());

    // Edge length of one piece in pixels for sizeValue, which is 10 when the view is first built.
    float maxImageSize = DispersionView.pieceSize(activity, sizeValue);

    Bitmap alteredBitmap = croppedBitmap;
    // Scaled to its own size, so grid coordinates taken from croppedBitmap apply unchanged.
    alteredBitmap = Bitmap.createScaledBitmap(alteredBitmap, alteredBitmap.getWidth(), alteredBitmap.getHeight(), true);

    // A crop smaller than maxImageSize in a dimension still gets one piece in that dimension.
    int numCols = Math.max(1, (int) (croppedBitmap.getWidth() / maxImageSize));
    int numRows = Math.max(1, (int) (croppedBitmap.getHeight() / maxImageSize));

    // Integer division leaves right and bottom remainders out of every piece: a 250 px crop with
    // 40 px pieces gives 6 columns of 41 px, covering 246 px.
    int pieceHeight = croppedBitmap.getHeight() / numRows;
    int pieceWidth = croppedBitmap.getWidth() / numCols;

    int yCoord = 0;

    // Emptied so the grid holds only the pieces of this build.
    if (croppedPieces != null) {
      croppedPieces.clear();
    } else {
      croppedPieces = new ArrayList<>();
    }

    Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    Paint croppedPaint = new Paint();
    croppedPaint.setColor(Color.RED);
    croppedPaint.setXfermode(xfermode);

    // Split the scaled crop into a grid of equally sized pieces
    for (int row = 0; row < numRows; row++) {
      // Pieces are stored row by row, so piece (row, col) sits at index row * numCols + col.
      int xCoord = 0;
      for (int col = 0; col < numCols; col++) {
        Bitmap newImg = Bitmap.createBitmap(alteredBitmap, xCoord, yCoord, pieceWidth, pieceHeight);
        croppedPieces.add(newImg);
        xCoord += pieceWidth;
      }
      yCoord += pieceHeight;
    }

    // Besides the grid, the view gets the crop's offset in the source, mutable ARGB_8888 copies of
    // crop and source, a canvas over the source copy and the caller's matrix.
    dispersionView = new DispersionView(activity);
    dispersionView.pieces = croppedPieces;
    dispersionView.pieceHeight = pieceHeight;
    dispersionView.pieceWidth = pieceWidth;
    dispersionView.columnCount = numCols;
    dispersionView.rowCount = numRows;
    dispersionView.offsetLeft = rect.left;
    dispersionView.offsetTop = rect.top;
    dispersionView.originalBitmap = sourceBitmap;
    dispersionView.croppedBitmap = croppedBitmap;
    dispersionView.croppedCopy = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
    dispersionView.resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
    dispersionView.resultCanvas = new Canvas(dispersionView.resultBitmap);
    dispersionView.setupMatrix(matrix);
    imageContainer.removeAllViews();
    imageContainer.addView(dispersionView, containerParams);

    seekBar.setVisibility(View.VISIBLE);
    ((View) applyButton.getParent()).setVisibility(View.VISIBLE);
    footer.setVisibility(View.VISIBLE);

    supportFooter.setVisibility(View.VISIBLE);
    supportFooter.bringToFront();

    // The start value of 25 is pushed to count, view and bar directly, since the initial onClick
    // left them unset.
    int progress = 25;

    countText.setText(String.valueOf(progress));
    dispersionView.setTranslate(progress);
    seekBar.setProgress(progress);

    return rootView;
  }


  @Override
  public void onDetach() {
    if (croppedPieces != null) {
      croppedPieces.clear();
      croppedPieces = null;
    }
    rootView = null;
    super.onDetach();
  }

  @Override
  public void onClick(View v) {
    // Each tool case calls selectTool while selectedMode still holds the old mode, and sets the
    // max before the progress so the value isn't clamped by the old tool's range.
    switch (v.getId()) {
      case R.id.btnStretch:
        // Set Mode
        selectTool(selectedButton, stretchButton, STRETCH, selectedMode);
        // Set Max progress
        seekBar.setMax(100);
        // Set Progress Seek bar
        setProgressModeStep(STRETCH, stretchValue, R.string.button_text_stretch);
        break;

      case R.id.btnBlur:
        // Set Mode
        selectTool(selectedButton, blurButton, BLUR, selectedMode);
        // Set Max progress
        seekBar.setMax(100);
        // Set Progress Seek bar
        setProgressMode(BLUR, blurValue, R.string.button_text_blur);
        break;

      case R.id.btnFade:
        // Set Mode
        selectTool(selectedButton, fadeButton, FADE, selectedMode);
        // Set Max progress
        seekBar.setMax(100);
        // Set Progress Seek bar
        setProgressMode(FADE, fadeValue, R.string.button_text_fade);
        break;

      case R.id.btnSize:
        // Set Mode
        selectTool(selectedButton, sizeButton, SIZE, selectedMode);
        // Set Max progress
        seekBar.setMax(100);
        // Set Progress Seek bar
        setProgressModeStep(SIZE, sizeValue, R.string.button_text_size);
        break;

      // Direction's max is 120 * DIRECTION, so its bar runs from 0 to 360.
      case R.id.btnDirection:
        // Set Mode
        selectTool(selectedButton, directionButton, DIRECTION, selectedMode);
        // Set Max progress
        seekBar.setMax(120 * DIRECTION);
        // Set Progress Seek bar
        setProgressModeStep(DIRECTION, directionValue, R.string.button_text_direction);
        break;


      // Draws into a fresh ARGB_8888 bitmap the size of the original; viewMatrix is replaced by an
      // identity matrix first and not restored.
      case R.id.button_apply_action:
        if (dispersionView != null) {
          Bitmap dispersionResult = Bitmap.createBitmap(dispersionView.originalBitmap.getWidth(), dispersionView.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas c = new Canvas(dispersionResult);
          dispersionView.viewMatrix = new Matrix();
          dispersionView.draw(c);

          callback.onResult(dispersionResult);
        }
        break;
      case R.id.button_cancel_action:
        // When a fragment tagged "freeCropFragment" exists, its progress view is hidden and its
        // next button's parent shown again before onCancel.
        FreeCropFragment freeCropFragment = (FreeCropFragment) getActivity().getSupportFragmentManager().findFragmentByTag("freeCropFragment");
        if (freeCropFragment != null) {
          freeCropFragment.progressNext.setVisibility(View.INVISIBLE);
          ((View) freeCropFragment.btnNext.getParent()).setVisibility(View.VISIBLE);
        }
        if (callback != null) callback.onCancel();
        break;


    }
  }

  /**
   * onResult receives the bitmap rendered by apply; onCancel is called on cancel.
   */
  public interface DispersionCallback {

    void onResult(Bitmap originalBitmap);

    void onCancel();

  }

}
