/*
 * Binds a RotateFragment to its layout and routes six buttons to its onViewClicked through
 * debouncing click listeners. The root layout, cancel and done views are looked up and
 * type-checked but not stored on the fragment, so binding still throws if the layout lacks them or
 * they have the wrong type. The fragment keeps only btnLeft, btnRight, btnHorizontal, btnVertical
 * and imageRoot. unbind nulls those fields and detaches all six listeners.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RotateFragment_ViewBinding implements Unbinder {
  public RotateFragment target;

  /**
   * Each clickable view is held here because cancel and done have no field on the fragment, and
   * unbind needs all six views to remove their listeners.
   */
  public View cancelView;
  public View doneView;
  public View leftView;
  public View rightView;
  public View horizontalView;
  public View verticalView;

  public RotateFragment_ViewBinding(RotateFragment target, View source) {
    this.target = target;

    // The result is discarded; this call only makes binding fail fast when R.id.layout is missing
    // or is not a LinearLayout.
    Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    // Cancel and done must be ImageButtons, even though onViewClicked only looks at their ids.
    Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = view;
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = view;
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHorizontal, "field 'btnHorizontal' and method 'onViewClicked'");
    target.btnHorizontal = view;
    horizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVertical, "field 'btnVertical' and method 'onViewClicked'");
    target.btnVertical = view;
    verticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageRoot gets no click listener, so unbind only has to null its field.
    target.imageRoot = Utils.castView(Utils.findRequiredView(source, R.id.imageRoot, "field 'imageRoot'"), R.id.imageRoot, "field 'imageRoot'", ImageView.class);
  }

  @Override
  public void unbind() {
    RotateFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // imageRoot and the four button fields are nulled here.
    target.btnLeft = null;
    target.btnRight = null;
    target.btnHorizontal = null;
    target.btnVertical = null;
    target.imageRoot = null;

    // Removing the listeners stops late clicks from reaching a fragment whose view fields were
    // just nulled.
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    horizontalView.setOnClickListener(null);
    horizontalView = null;
    verticalView.setOnClickListener(null);
    verticalView = null;
  }
}
