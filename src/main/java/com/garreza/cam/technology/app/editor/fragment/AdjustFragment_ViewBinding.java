/*
 * Connects AdjustFragment to its inflated layout. The constructor finds each required view by id,
 * checks its type, stores five views in the fragment's fields and wires four buttons to
 * onViewClicked. unbind reverses this exactly once by clearing those fields and listeners, and a
 * second call throws. The root layout and the support footer are looked up and type-checked but
 * not kept.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdjustFragment_ViewBinding implements Unbinder {
  public AdjustFragment target;

  public View viewButtonCancel;

  public View viewBtnUndo;

  public View viewBtnRedo;

  public View viewButtonDone;

  public AdjustFragment_ViewBinding(final AdjustFragment target, View source) {
    this.target = target;

    View view;
    // This view is looked up only so that binding fails early if the layout lacks it or it is not
    // a LinearLayout; the result is discarded.
    Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    // Each button is kept in a field so that unbind can detach its listener later.
    viewButtonCancel = view;
    // All four buttons forward to the same onViewClicked, which tells them apart by view id; the
    // debouncing listener calls doClick only for clicks it does not filter out as repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
    viewBtnUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
    viewBtnRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    viewButtonDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
    // These assignments fill the @BindView fields that the fragment's init methods and menu
    // listener use.
    target.rcvMenu = Utils.castView(Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
    target.preview = Utils.castView(Utils.findRequiredView(source, R.id.preview, "field 'preview'"), R.id.preview, "field 'preview'", ImageView.class);
    target.mSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.seekbarAdjust, "field 'mSeekbar'"), R.id.seekbarAdjust, "field 'mSeekbar'", SeekBar.class);
    target.tvCount = Utils.castView(Utils.findRequiredView(source, R.id.tvCountAdjust, "field 'tvCount'"), R.id.tvCountAdjust, "field 'tvCount'", TextView.class);
    target.llSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.llSeekbar, "field 'llSeekbar'"), R.id.llSeekbar, "field 'llSeekbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdjustFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMenu = null;
    target.preview = null;
    target.mSeekbar = null;
    target.tvCount = null;
    target.llSeekbar = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a path back to the fragment.
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewBtnUndo.setOnClickListener(null);
    viewBtnUndo = null;
    viewBtnRedo.setOnClickListener(null);
    viewBtnRedo = null;
    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
  }
}
