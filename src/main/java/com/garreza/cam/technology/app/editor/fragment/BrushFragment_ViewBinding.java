/*
 * Binds `BrushFragment`'s views by id from the inflated root and casts each one to its field's
 * type. Butter Knife's `Utils` throws if a required view is missing or has the wrong type. Four
 * buttons get debounced click listeners that route to `target.onViewClicked`. Those buttons have
 * no fields in the fragment and are kept here only so `unbind` can detach them. `unbind` nulls
 * every view field it set, drops the listeners, and may be called only once.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreza.cam.technology.app.editor.common.CircleSizePaint;

public class BrushFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in `unbind` and serves as the already-unbound flag.
   */
  public BrushFragment target;

  /**
   * Button views kept only so `unbind` can clear their click listeners.
   */
  public View cancelView;
  public View undoView;
  public View redoView;
  public View applyView;

  /**
   * Binds in a fixed order, so a missing view aborts construction with the earlier fields already
   * assigned.
   */
  public BrushFragment_ViewBinding(final BrushFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    // The cast result is discarded: it only checks the button's type, since the fragment has no
    // field for it.
    Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    cancelView = view;
    // Butter Knife's debouncing listener, so a quick second tap is dropped instead of reaching
    // `onViewClicked` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonApply, "field 'buttonApply' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonApply, "field 'buttonApply'", ImageButton.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skbSize, "field 'skbSize'");
    target.skbSize = Utils.castView(view, R.id.skbSize, "field 'skbSize'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tvSizeCount, "field 'tvSizeCount'");
    target.tvSizeCount = Utils.castView(view, R.id.tvSizeCount, "field 'tvSizeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skbOpacity, "field 'skbOpacity'");
    target.skbOpacity = Utils.castView(view, R.id.skbOpacity, "field 'skbOpacity'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tvOpacityCount, "field 'tvOpacityCount'");
    target.tvOpacityCount = Utils.castView(view, R.id.tvOpacityCount, "field 'tvOpacityCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.supportFooter, "field 'llSpDraw'");
    target.llSpDraw = Utils.castView(view, R.id.supportFooter, "field 'llSpDraw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rcvColor, "field 'rcvColor'");
    target.rcvColor = Utils.castView(view, R.id.rcvColor, "field 'rcvColor'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'");
    target.rcvMenu = Utils.castView(view, R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.supportFooterEraser, "field 'llSpEraser'");
    target.llSpEraser = Utils.castView(view, R.id.supportFooterEraser, "field 'llSpEraser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.skbSizeEraser, "field 'sbSizeEraser'");
    target.sbSizeEraser = Utils.castView(view, R.id.skbSizeEraser, "field 'sbSizeEraser'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tvSizeEraserCount, "field 'tvCoutEraser'");
    target.tvCoutEraser = Utils.castView(view, R.id.tvSizeEraserCount, "field 'tvCoutEraser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUdo'");
    // The mask fields are plain `View`s, so no cast is needed.
    target.maskUdo = view;
    view = Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'");
    target.maskRedo = view;
    view = Utils.findRequiredView(source, R.id.circleSize, "field 'circleSizePaint'");
    target.circleSizePaint = Utils.castView(view, R.id.circleSize, "field 'circleSizePaint'", CircleSizePaint.class);
    view = Utils.findRequiredView(source, R.id.btnPicker, "field 'btnPicker'");
    target.btnPicker = Utils.castView(view, R.id.btnPicker, "field 'btnPicker'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.llReBrush, "field 'llReBrush'");
    target.llReBrush = Utils.castView(view, R.id.llReBrush, "field 'llReBrush'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BrushFragment target = this.target;
    // A second `unbind` call fails here instead of touching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the guard above works from now on.
    this.target = null;

    // Nulls each view field so the fragment does not hold on to the old view tree.
    target.layout = null;
    target.skbSize = null;
    target.tvSizeCount = null;
    target.skbOpacity = null;
    target.tvOpacityCount = null;
    target.llSpDraw = null;
    target.rcvColor = null;
    target.rcvMenu = null;
    target.llSpEraser = null;
    target.sbSizeEraser = null;
    target.tvCoutEraser = null;
    target.maskUdo = null;
    target.maskRedo = null;
    target.circleSizePaint = null;
    target.btnPicker = null;
    target.llReBrush = null;

    // The anonymous listeners capture `target`, so detaching them removes the views' link back to
    // the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
