/*
 * Binds TiltShiftFragment's views from the inflated hierarchy and sends clicks on cancel, done,
 * linear and radial to TiltShiftFragment.onViewClicked, matching the ids in that method's
 * @OnClick. The constructor either stores each view on a target field or, for clicked views, keeps
 * it here so unbind can remove its listener. A missing id or a wrong view type throws during
 * construction. unbind clears everything once and throws IllegalStateException if called again.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TiltShiftFragment_ViewBinding implements Unbinder {
  public TiltShiftFragment target;

  public View buttonCancelView;

  public View buttonDoneView;

  public View btnLinearView;

  public View btnRadialView;

  public TiltShiftFragment_ViewBinding(final TiltShiftFragment target, View source) {
    this.target = target;

    View view;
    // The layout and supportFooter ids are only checked to exist as LinearLayouts; neither view is
    // stored anywhere.
    Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLinear, "field 'btnLinear' and method 'onViewClicked'");
    // btnLinear and btnRadial are stored on the target as well as kept here, because the fragment
    // toggles their selected state.
    target.btnLinear = Utils.castView(view, R.id.btnLinear, "field 'btnLinear'", ImageView.class);
    btnLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLinear = Utils.castView(Utils.findRequiredView(source, R.id.txtLinear, "field 'txtLinear'"), R.id.txtLinear, "field 'txtLinear'", TextView.class);
    target.txtRadial = Utils.castView(Utils.findRequiredView(source, R.id.txtRadial, "field 'txtRadial'"), R.id.txtRadial, "field 'txtRadial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRadial, "field 'btnRadial' and method 'onViewClicked'");
    target.btnRadial = Utils.castView(view, R.id.btnRadial, "field 'btnRadial'", ImageView.class);
    btnRadialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment's layout field comes from the container id; initListeners adds the BlurView to
    // this LinearLayout.
    target.layout = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'layout'"), R.id.container, "field 'layout'", LinearLayout.class);
    target.sbBlur = Utils.castView(Utils.findRequiredView(source, R.id.sbBlur, "field 'sbBlur'"), R.id.sbBlur, "field 'sbBlur'", SeekBar.class);
    target.tvAmount = Utils.castView(Utils.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'"), R.id.tvAmount, "field 'tvAmount'", TextView.class);
    // btnDemo gets no listener here; TiltShiftFragment attaches a DemoClickListener to it in
    // initListeners.
    target.btnDemo = Utils.castView(Utils.findRequiredView(source, R.id.btnDemo, "field 'btnDemo'"), R.id.btnDemo, "field 'btnDemo'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TiltShiftFragment target = this.target;
    // Nulling this.target first means a repeated unbind throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLinear = null;
    target.txtLinear = null;
    target.txtRadial = null;
    target.btnRadial = null;
    target.layout = null;
    target.sbBlur = null;
    target.tvAmount = null;
    target.btnDemo = null;

    // Removing each listener stops further clicks from reaching onViewClicked once the fragment's
    // fields are nulled.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
    btnLinearView.setOnClickListener(null);
    btnLinearView = null;
    btnRadialView.setOnClickListener(null);
    btnRadialView = null;
  }
}
