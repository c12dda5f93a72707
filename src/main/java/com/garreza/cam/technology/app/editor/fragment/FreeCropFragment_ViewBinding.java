/*
 * Binds the views of the free-crop screen's layout to FreeCropFragment and sends clicks from
 * eleven views to its single onViewClicked(View) handler, all during construction. Each lookup
 * goes through ButterKnife's Utils, which throws if an id is missing or a view has the wrong
 * class, so the layout and the fragment's field types must agree. Each clickable view is also kept
 * in a viewXxx field here so unbind() can detach its listener later. unbind() may run only once,
 * and it clears both the fragment's bound fields and these listener references.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FreeCropFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind() sets it to null, and a second call detects that
   * null and throws.
   */
  public FreeCropFragment target;

  /**
   * The viewXxx fields hold clickable views only so unbind() can remove their listeners.
   * btnCancelCrop, btnBack, btnUndo, btnRedo and btnDone are type-checked but never stored on the
   * fragment, so these fields are the only references kept to them.
   */
  public View viewCancelCrop;

  public View viewNext;

  public View viewBack;

  public View viewUndo;

  public View viewRedo;

  public View viewDone;

  public View viewCut;

  public View viewClear;

  public View viewRedraw;

  public View viewEraser;

  public View viewZoom;

  /**
   * source is the root searched for every id. target is captured by every click listener, so the
   * listeners keep the fragment reachable until unbind() clears them. Lookups run in a fixed
   * order, and the first missing or mistyped view throws, leaving the later views unbound.
   */
  public FreeCropFragment_ViewBinding(final FreeCropFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method and only appears in the exception
    // message when R.id.btnCancelCrop is absent.
    view = Utils.findRequiredView(source, R.id.btnCancelCrop, "field 'btnCancelCrop' and method 'onViewClicked'");
    // The cast result is discarded: the call only checks that the view is an ImageButton, because
    // the fragment has no field for it.
    Utils.castView(view, R.id.btnCancelCrop, "field 'btnCancelCrop'", ImageButton.class);
    viewCancelCrop = view;
    // The debouncing listener drops a further click on any debounced view until ButterKnife
    // re-enables clicks on the next main-thread pass, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button shares this handler, so the fragment must tell them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    // Of the first six buttons, only btnNext is also stored on the fragment.
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
    viewUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
    viewRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnDone, "field 'btnDone'", ImageButton.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopEraser = Utils.castView(Utils.findRequiredView(source, R.id.llTopEraser, "field 'llTopEraser'"), R.id.llTopEraser, "field 'llTopEraser'", RelativeLayout.class);
    // llTop is checked to exist and to be a ConstraintLayout, but it is not assigned anywhere.
    Utils.castView(Utils.findRequiredView(source, R.id.llTop, "field 'llTop'"), R.id.llTop, "field 'llTop'", ConstraintLayout.class);
    target.previewSizeAndHardness = Utils.castView(Utils.findRequiredView(source, R.id.previewSizeAndHardness, "field 'previewSizeAndHardness'"), R.id.previewSizeAndHardness, "field 'previewSizeAndHardness'", ImageView.class);
    target.rootImage = Utils.castView(Utils.findRequiredView(source, R.id.rootImage, "field 'rootImage'"), R.id.rootImage, "field 'rootImage'", RelativeLayout.class);
    target.imageCut = Utils.castView(Utils.findRequiredView(source, R.id.imvCut, "field 'imageCut'"), R.id.imvCut, "field 'imageCut'", ImageView.class);
    target.textCut = Utils.castView(Utils.findRequiredView(source, R.id.textCut, "field 'textCut'"), R.id.textCut, "field 'textCut'", TextView.class);
    // From here on, the cut, clear, redraw, eraser and zoom buttons are LinearLayouts, each bound
    // after its icon and label.
    view = Utils.findRequiredView(source, R.id.btnCut, "field 'btnCut' and method 'onViewClicked'");
    target.btnCut = Utils.castView(view, R.id.btnCut, "field 'btnCut'", LinearLayout.class);
    viewCut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageClear = Utils.castView(Utils.findRequiredView(source, R.id.imvClear, "field 'imageClear'"), R.id.imvClear, "field 'imageClear'", ImageView.class);
    target.textClear = Utils.castView(Utils.findRequiredView(source, R.id.textClear, "field 'textClear'"), R.id.textClear, "field 'textClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", LinearLayout.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.castView(Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'"), R.id.llBottom, "field 'llBottom'", RelativeLayout.class);
    target.seekBarSize = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSize, "field 'seekBarSize'"), R.id.seekBarSize, "field 'seekBarSize'", SeekBar.class);
    target.textSize = Utils.castView(Utils.findRequiredView(source, R.id.textSize, "field 'textSize'"), R.id.textSize, "field 'textSize'", TextView.class);
    target.seekBarHardness = Utils.castView(Utils.findRequiredView(source, R.id.seekBarHardness, "field 'seekBarHardness'"), R.id.seekBarHardness, "field 'seekBarHardness'", SeekBar.class);
    target.textHardness = Utils.castView(Utils.findRequiredView(source, R.id.textHardness, "field 'textHardness'"), R.id.textHardness, "field 'textHardness'", TextView.class);
    target.imvRedraw = Utils.castView(Utils.findRequiredView(source, R.id.imvRedraw, "field 'imvRedraw'"), R.id.imvRedraw, "field 'imvRedraw'", ImageView.class);
    target.textRedraw = Utils.castView(Utils.findRequiredView(source, R.id.textRedraw, "field 'textRedraw'"), R.id.textRedraw, "field 'textRedraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRedraw, "field 'btnRedraw' and method 'onViewClicked'");
    target.btnRedraw = Utils.castView(view, R.id.btnRedraw, "field 'btnRedraw'", LinearLayout.class);
    viewRedraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imvEraser = Utils.castView(Utils.findRequiredView(source, R.id.imvEraser, "field 'imvEraser'"), R.id.imvEraser, "field 'imvEraser'", ImageView.class);
    target.textEraser = Utils.castView(Utils.findRequiredView(source, R.id.textEraser, "field 'textEraser'"), R.id.textEraser, "field 'textEraser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEraser, "field 'btnEraser' and method 'onViewClicked'");
    target.btnEraser = Utils.castView(view, R.id.btnEraser, "field 'btnEraser'", LinearLayout.class);
    viewEraser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imvZoom = Utils.castView(Utils.findRequiredView(source, R.id.imvZoom, "field 'imvZoom'"), R.id.imvZoom, "field 'imvZoom'", ImageView.class);
    target.textZoom = Utils.castView(Utils.findRequiredView(source, R.id.textZoom, "field 'textZoom'"), R.id.textZoom, "field 'textZoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnZoom, "field 'btnZoom' and method 'onViewClicked'");
    target.btnZoom = Utils.castView(view, R.id.btnZoom, "field 'btnZoom'", LinearLayout.class);
    viewZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomEraser = Utils.castView(Utils.findRequiredView(source, R.id.llBottomEraser, "field 'llBottomEraser'"), R.id.llBottomEraser, "field 'llBottomEraser'", LinearLayout.class);
    target.fmlEditSponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fmlEditSponsored'"), R.id.fml_edit_sponsored, "field 'fmlEditSponsored'", FrameLayout.class);
    // ll_edit_sponsored is only validated as a LinearLayout and is not stored.
    Utils.castView(Utils.findRequiredView(source, R.id.ll_edit_sponsored, "field 'llEditSponsored'"), R.id.ll_edit_sponsored, "field 'llEditSponsored'", LinearLayout.class);
    // maskUndo and maskRedo are stored as plain Views with no cast, so any view class is accepted
    // for these ids.
    target.maskUndo = Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUndo'");
    target.maskRedo = Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'");
    target.progressNext = Utils.castView(Utils.findRequiredView(source, R.id.progressNext, "field 'progressNext'"), R.id.progressNext, "field 'progressNext'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FreeCropFragment target = this.target;
    // Because this.target is cleared before any other step, a repeated call fails here and never
    // touches fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned on the fragment are nulled; views that were only
    // type-checked never reached it.
    target.btnNext = null;
    target.llTopEraser = null;
    target.previewSizeAndHardness = null;
    target.rootImage = null;
    target.imageCut = null;
    target.textCut = null;
    target.btnCut = null;
    target.imageClear = null;
    target.textClear = null;
    target.btnClear = null;
    target.llBottom = null;
    target.seekBarSize = null;
    target.textSize = null;
    target.seekBarHardness = null;
    target.textHardness = null;
    target.imvRedraw = null;
    target.textRedraw = null;
    target.btnRedraw = null;
    target.imvEraser = null;
    target.textEraser = null;
    target.btnEraser = null;
    target.imvZoom = null;
    target.textZoom = null;
    target.btnZoom = null;
    target.llBottomEraser = null;
    target.fmlEditSponsored = null;
    target.maskUndo = null;
    target.maskRedo = null;
    target.progressNext = null;

    // Removing each listener drops its captured reference to the fragment, so views that outlive
    // it no longer hold it. Each viewXxx is non-null here, because the constructor either set it
    // or threw.
    viewCancelCrop.setOnClickListener(null);
    viewCancelCrop = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUndo.setOnClickListener(null);
    viewUndo = null;
    viewRedo.setOnClickListener(null);
    viewRedo = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewCut.setOnClickListener(null);
    viewCut = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewRedraw.setOnClickListener(null);
    viewRedraw = null;
    viewEraser.setOnClickListener(null);
    viewEraser = null;
    viewZoom.setOnClickListener(null);
    viewZoom = null;
  }
}
