/*
 * Lists the images in the "overlay" asset folder in a horizontal picker and previews the chosen
 * overlay blended onto sourceBitmap, at an opacity set by a seek bar. sourceBitmap must be
 * assigned before initListeners runs, because both the fit matrix and OverlayDrawView read its
 * size. overlayBitmap, overlayMatrix and overlayAlpha are shared state that the inner view reads
 * on every draw. The back and done buttons hand off to separate listener objects that receive this
 * fragment.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import app.editor.cover.CoverAdapter;
import com.garreza.cam.technology.app.editor.model.StickerItem;
import com.photo.studio.app.shared.editor.panel.OverlayBackClickListener;
import com.photo.studio.app.shared.editor.panel.OverlayDoneClickListener;
import com.photo.studio.app.shared.editor.panel.OverlayItemCallback;
import app.editor.view.EditorCallback;

import java.io.IOException;
import java.util.ArrayList;
import com.garreza.cam.technology.app.util.AppUtils;

public class Overlay2Fragment extends BaseFragment {
  @BindView(R.id.buttonCancel)
  public ImageButton btnBack;
  @BindView(R.id.buttonSave)
  public ImageButton btnDone;
  @BindView(R.id.layout)
  public FrameLayout layout;
  @BindView(R.id.sbOpacity)
  public SeekBar sbOpacity;
  @BindView(R.id.reOverlay)
  public RecyclerView reOverlay;
  /**
   * Image the overlay is blended onto. It must be set before initListeners runs.
   */
  public Bitmap sourceBitmap;
  public CoverAdapter overlayAdapter;
  public EditorCallback presenter2;
  /**
   * Paint alpha kept as a float and truncated to an int when applied; the initial 125.5 gives 125.
   */
  public float overlayAlpha = 125.5f;
  public Bitmap overlayBitmap;
  /**
   * overlayMatrix places the overlay in source-bitmap coordinates and starts as identity.
   * displayMatrix maps the composed bitmap onto the screen and is set in initListeners.
   */
  public Matrix overlayMatrix = new Matrix(), displayMatrix;
  public ArrayList<StickerItem> overlayItems = new ArrayList<>();
  public OverlayDrawView overlayView;
  public int screenWidth;
  public int screenHeight;

  @Override
  public int getLayoutId() {
    return R.layout.overlay2_fragment;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {

  }

  @Override
  public void initListeners() {
    // Starts empty so that, if listing the assets throws, the loop adds no items.
    String[] list = {};
    try {
      list = getActivity().getAssets().list("overlay");
    }
    catch(IOException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < list.length; i++) {
      String path = "overlay/" + list[i];
      // Each asset becomes an item with id -1, keyed by its asset path.
      StickerItem item = new StickerItem(-1, path);
      item.type = 3;
      overlayItems.add(item);
    }
    // The same callback object serves both taps in the adapter and the initial selection at the
    // end of this method.
    presenter2 = new OverlayItemCallback(this);
    overlayAdapter = new CoverAdapter(overlayItems, getActivity(), false, R.layout.item_frame_02);
    overlayAdapter.callback = presenter2;
    reOverlay.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    reOverlay.setAdapter(overlayAdapter);

    screenWidth = getResources().getDisplayMetrics().widthPixels;
    screenHeight = getResources().getDisplayMetrics().heightPixels;

    // Fits the source into the screen width by the height left after 126dp and
    // EditActivity.bannerHeight. For example, at density 3 on a 1080×2340 screen with
    // bannerHeight 0, that is 1080 × (2340 − 378) = 1080×1962. sourceBitmap must already be set.
    displayMatrix = AppUtils.getFitMatrix(sourceBitmap, screenWidth, (int) (screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 126, getResources().getDisplayMetrics()) - EditActivity.bannerHeight));

    // Created only after sourceBitmap is known and displayMatrix is set, because its constructor
    // sizes a bitmap from sourceBitmap and onDraw uses displayMatrix.
    overlayView = new OverlayDrawView(getContext());
    layout.addView(overlayView);
    sbOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // scale the progress to a paint alpha
        overlayAlpha = 2.55f * progress;
        // invalidate() makes onDraw run again and read the new alpha; for example, progress 40
        // gives 102.
        overlayView.invalidate();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    btnBack.setOnClickListener(
        new OverlayBackClickListener(
            this));

    btnDone.setOnClickListener(
        new OverlayDoneClickListener(
            this));
    // Selects the first overlay at start, so the overlay asset folder must hold at least one file.
    presenter2.onItemClick(overlayItems.get(0), 0);
  }

  @Override
  public ActivityConfig createPresenter() {
    return null;
  }

  @Override
  public BaseView createView() {
    return null;
  }

  /**
   * Composes into an offscreen bitmap the size of sourceBitmap, then draws that bitmap to the
   * screen through displayMatrix.
   */
  public class OverlayDrawView extends View {

    public Canvas canvas;
    public Bitmap bitmap;
    public Paint paint;

    public OverlayDrawView(Context context) {
      super(context);
      paint = new Paint();
      paint.setAntiAlias(true);
      bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
      canvas = new Canvas(bitmap);
    }

    @Override
    public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The alpha is read on each draw, so a changed overlayAlpha takes effect after invalidate()
      // without rebuilding the paint.
      paint.setAlpha((int) overlayAlpha);
      // Drawing the source first covers the previous frame's composite wherever the source is
      // opaque, so the overlay is not blended again on top of an older copy.
      this.canvas.drawBitmap(sourceBitmap, 0, 0, null);
      if (overlayBitmap != null) {
        this.canvas.drawBitmap(overlayBitmap, overlayMatrix, paint);
      }

      // The composite is drawn with no paint, so the overlay alpha is the only transparency
      // applied.
      canvas.drawBitmap(bitmap, displayMatrix, null);
    }
  }
}
