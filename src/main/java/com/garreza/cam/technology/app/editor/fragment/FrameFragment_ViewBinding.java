/*
 * Binds FrameFragment's views and wires its three buttons: cancel dismisses the fragment, the
 * frame chooser switches the panel into frame-browsing mode, and OK renders the edited image. The
 * OK path reads fragment state shared with the editor: photoBitmap, overlayBitmap, selectedIndex,
 * screen and header sizes, frameEditView and stickerContainer. It draws the visible content and
 * every text sticker into a new bitmap at output resolution, pushes that onto the EditActivity
 * history, then pops the fragment. unbind clears the bound fields and detaches the three
 * listeners, once.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import app.editor.text.TextData;
import app.editor.text.TextEditView;
import app.editor.text.TextStickerManager;
import com.garreza.cam.technology.app.editor.util.ImageUtils;

public class FrameFragment_ViewBinding implements Unbinder {
  public FrameFragment target;

  public View btnCancelView;

  public View imbChooseFrameView;

  public View mBtnOkView;

  public FrameFragment_ViewBinding(final FrameFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pagger, "field 'mViewPager'"), R.id.view_pagger, "field 'mViewPager'", ViewPager.class);
    target.sbTransparent = Utils.castView(Utils.findRequiredView(source, R.id.sbTransparent, "field 'sbTransparent'"), R.id.sbTransparent, "field 'sbTransparent'", SeekBar.class);
    target.rcyFrame = Utils.castView(Utils.findRequiredView(source, R.id.rcyFrame, "field 'rcyFrame'"), R.id.rcyFrame, "field 'rcyFrame'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", ImageButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissFragment();
      }
    });
    // llMore is only checked for existence and type; the fragment keeps no field for it.
    Utils.castView(Utils.findRequiredView(source, R.id.llMore, "field 'llMore'"), R.id.llMore, "field 'llMore'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_frame_choose, "field 'imbChooseFrame' and method 'onFrameChooser'");
    target.imbChooseFrame = Utils.castView(view, R.id.btn_frame_choose, "field 'imbChooseFrame'", ImageButton.class);
    imbChooseFrameView = view;
    // The handler reads frameCategory, transparentFrame, mDivider, mTitle, mViewImage and mBtnOk,
    // which are bound further down; this works because it only runs after the constructor has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mViewPager.setVisibility(View.VISIBLE);
        // The category bar is shown only when the fragment reports more than one category.
        if (target.hasMultipleCategories) {
          target.frameCategory.setVisibility(View.VISIBLE);
        }
        target.imbChooseFrame.setVisibility(View.INVISIBLE);
        target.transparentFrame.setVisibility(View.GONE);
        target.mDivider.setVisibility(View.VISIBLE);
        target.mTitle.setVisibility(View.INVISIBLE);
        target.mViewImage.setVisibility(View.GONE);
        target.mBtnOk.setVisibility(View.GONE);
      }
    });
    target.frameCategory = Utils.findRequiredView(source, R.id.ctlFrameBottom, "field 'frameCategory'");
    target.transparentFrame = Utils.findRequiredView(source, R.id.llSb, "field 'transparentFrame'");
    target.mHeader = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'mHeader'"), R.id.header, "field 'mHeader'", ConstraintLayout.class);
    target.mDivider = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'mDivider'"), R.id.layout, "field 'mDivider'", LinearLayout.class);
    target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'", TextView.class);
    target.mViewImage = Utils.castView(Utils.findRequiredView(source, R.id.btn_frame_view, "field 'mViewImage'"), R.id.btn_frame_view, "field 'mViewImage'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_frame_ok, "field 'mBtnOk' and method 'onFrameOk'");
    target.mBtnOk = Utils.castView(view, R.id.btn_frame_ok, "field 'mBtnOk'", ImageButton.class);
    mBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // When canSaveImage is false nothing is rendered and the fragment stays open.
        if (ImageUtils.canSaveImage(target.activity)) {
          EditActivity editActivity = (EditActivity) target.activity;
          FrameFragment.FrameEditView renderer = target.frameEditView;
          int outputSize = ImageUtils.getOutputSize(target.photoBitmap);
          float left;
          float top;
          float outputScale;
          Bitmap bitmap;
          Canvas canvas;
          // Map the displayed area onto a bitmap scaled to the output size
          if (target.selectedIndex == -1) {
            float width = target.photoBitmap.getWidth();
            float height = target.photoBitmap.getHeight();
            float scale;
            // fitsWidth picks the limiting dimension: when scaling by width, left centres the view
            // area on the screen; when scaling by height, left centres the scaled photo.
            if (renderer.fitsWidth(target.photoBitmap)) {
              scale = renderer.maxWidth / target.photoBitmap.getWidth();
              left = (int) ((target.screenWidth - renderer.viewAreaWidth) / 2.0F);
            } else {
              scale = renderer.availableHeight / target.photoBitmap.getHeight();
              left = target.screenWidth / 2.0F - target.photoBitmap.getWidth() * scale / 2.0F;
            }
            // Vertical centring uses screenHeight plus headerHeight.
            top = (target.screenHeight + target.headerHeight) / 2.0F - target.photoBitmap.getHeight() * scale / 2.0F;
            int scaledWidth = (int) (width * scale);
            int scaledHeight = (int) (height * scale);
            // The longer scaled side is stretched to outputSize; for example, scaled 900×1200 with
            // outputSize 2400 gives outputScale 2 and a 1800×2400 bitmap.
            outputScale = (float) outputSize / Math.max(scaledHeight, scaledWidth);
            int outputWidth = (int) (scaledWidth * outputScale);
            int outputHeight = (int) (scaledHeight * outputScale);
            // If outputScale rounds a side down to 0 (e.g. outputSize 0), the scaled size is used
            // instead, because createBitmap rejects zero dimensions.
            bitmap = Bitmap.createBitmap(outputWidth > 0 ? outputWidth : scaledWidth, outputHeight > 0 ? outputHeight : scaledHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            matrix.reset();
            // Translate comes first, then scale, so screen point (left, top) becomes the bitmap
            // origin. With left 90, top 200 and outputScale 2, screen point (190, 300) lands at
            // (200, 200).
            matrix.postTranslate(-left, -top);
            matrix.postScale(outputScale, outputScale);
            canvas.setMatrix(matrix);
          } else {
            left = renderer.photoLeft;
            top = renderer.photoTop;
            float width = target.overlayBitmap.getWidth();
            float height = target.overlayBitmap.getHeight();
            float scale;
            if (renderer.fitsWidth(target.overlayBitmap)) {
              // When the overlay fits by width, the smaller of the two view-area ratios is used so
              // the whole overlay fits; otherwise the renderer's current photo scale is reused.
              scale = Math.min(renderer.viewAreaWidth / width, renderer.viewAreaHeight / height);
            } else {
              scale = renderer.photoScale;
            }
            int scaledWidth = (int) (width * scale);
            int scaledHeight = (int) (height * scale);
            outputScale = (float) outputSize / Math.max(scaledHeight, scaledWidth);
            int outputWidth = (int) (scaledWidth * outputScale);
            int outputHeight = (int) (scaledHeight * outputScale);
            bitmap = Bitmap.createBitmap(outputWidth > 0 ? outputWidth : scaledWidth, outputHeight > 0 ? outputHeight : scaledHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.postTranslate(-left, -top);
            matrix.postScale(outputScale, outputScale);
            canvas.setMatrix(matrix);
          }
          // Content is drawn before the stickers so text ends up on top of it.
          renderer.drawContent(canvas);
          // Only TextEditView children are drawn; any other child of stickerContainer is left out
          // of the output.
          for (int i = 0; i < target.stickerContainer.getChildCount(); i++) {
            Matrix matrix = new Matrix();
            View child = target.stickerContainer.getChildAt(i);
            if (child instanceof TextEditView) {
              TextData textData = ((TextEditView) child).getTextData();
              // A sticker's own matrix is followed by the same translate and scale as the content,
              // so text keeps its place relative to the photo. With ignoreMatrix set, only that
              // mapping is applied.
              if (!textData.ignoreMatrix) {
                matrix.set(textData.matrix);
              }
              matrix.postTranslate(-left, -top);
              matrix.postScale(outputScale, outputScale);
              // setMatrix replaces the canvas matrix, so no sticker's transform carries over into
              // the next one.
              canvas.setMatrix(matrix);
              TextStickerManager.drawText(canvas, textData, target.screenWidth);
            }
          }
          // The bitmap goes to the activity's history before the fragment is popped off the back
          // stack.
          editActivity.pushHistory(bitmap);
          target.activity.getSupportFragmentManager().popBackStack();
        } else {
          Toast.makeText(target.activity, "Don't save image!!!", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  @Override
  public void unbind() {
    FrameFragment target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewPager = null;
    target.sbTransparent = null;
    target.rcyFrame = null;
    target.imbChooseFrame = null;
    target.frameCategory = null;
    target.transparentFrame = null;
    target.mHeader = null;
    target.mDivider = null;
    target.mTitle = null;
    target.mViewImage = null;
    target.mBtnOk = null;

    // Detaching the listeners drops the references to the fragment that these views held through
    // them.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    imbChooseFrameView.setOnClickListener(null);
    imbChooseFrameView = null;
    mBtnOkView.setOnClickListener(null);
    mBtnOkView = null;
  }
}
