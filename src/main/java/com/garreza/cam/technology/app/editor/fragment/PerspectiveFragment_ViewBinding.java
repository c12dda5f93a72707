/*
 * Wires a PerspectiveFragment to its layout. The constructor finds each required view by id and
 * stores it in the fragment's field. It gives the cancel, done, horizontal and vertical views a
 * debouncing click listener that forwards to onViewClicked. Those four views are also kept here,
 * so unbind can detach their listeners after nulling the fragment's fields. A missing id or a
 * wrong view type makes Butter Knife throw an IllegalStateException during binding.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import com.garreza.cam.technology.app.widget.HorizontalProgressWheelView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PerspectiveFragment_ViewBinding implements Unbinder {
  public PerspectiveFragment target;

  /**
   * These references are kept so that unbind can remove the listeners set in the constructor.
   */
  public View cancelView;
  public View doneView;
  public View horizontalView;
  public View verticalView;

  public PerspectiveFragment_ViewBinding(PerspectiveFragment target, View source) {
    this.target = target;

    target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
    View view;
    // No castView step is needed here, because buttonCancel and buttonDone are plain View fields
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = view;
    cancelView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    target.buttonDone = view;
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHorizontal, "field 'btnHorizontal' and method 'onViewClicked'");
    target.btnHorizontal = Utils.castView(view, R.id.btnHorizontal, "field 'btnHorizontal'", Button.class);
    horizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVertical, "field 'btnVertical' and method 'onViewClicked'");
    target.btnVertical = Utils.castView(view, R.id.btnVertical, "field 'btnVertical'", Button.class);
    verticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.horizontalProgressWheelView = Utils.castView(Utils.findRequiredView(source, R.id.progress_degree, "field 'horizontalProgressWheelView'"), R.id.progress_degree, "field 'horizontalProgressWheelView'", HorizontalProgressWheelView.class);
    target.resetDegree = Utils.castView(Utils.findRequiredView(source, R.id.textDegree, "field 'resetDegree'"), R.id.textDegree, "field 'resetDegree'", Button.class);
  }

  @Override
  public void unbind() {
    PerspectiveFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.buttonCancel = null;
    target.buttonDone = null;
    target.btnHorizontal = null;
    target.btnVertical = null;
    target.horizontalProgressWheelView = null;
    target.resetDegree = null;

    // Detaching the listeners keeps these views from calling onViewClicked on a fragment whose
    // view fields are now null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    horizontalView.setOnClickListener(null);
    horizontalView = null;
    verticalView.setOnClickListener(null);
    verticalView = null;
  }
}
