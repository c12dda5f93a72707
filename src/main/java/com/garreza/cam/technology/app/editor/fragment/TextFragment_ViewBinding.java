/*
 * Binds TextFragment's views from an inflated hierarchy, sends clicks on six buttons to
 * TextFragment.onViewClicked, and undoes all of it in unbind. The constructor looks up each
 * required id under source and checks its type. It then either stores the view on a target field
 * or, for clicked views, keeps it in a field here so unbind can later remove its listener. unbind
 * works only once: it clears target and throws IllegalStateException on a second call. Only
 * buttonDone is both a clicked view and a target field.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TextFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public TextFragment target;

  /**
   * Each *View field holds a clicked view only so unbind can remove its listener; this class reads
   * them nowhere else.
   */
  public View buttonCancelView;

  public View btnExtendsView;

  public View buttonDoneView;

  public View btnMoveUpView;

  public View btnMoveDownView;

  public View btnDuplicateView;

  public TextFragment_ViewBinding(final TextFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // absent from source, so a layout missing any of these ids fails at binding time rather than
    // on click.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    // The cast result is discarded: the call only checks that the view is an ImageButton and
    // throws if it is not.
    Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    buttonCancelView = view;
    // Every button shares the single target.onViewClicked handler, which has to tell buttons apart
    // by the passed view's id; DebouncingOnClickListener wraps it to drop rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExtends, "field 'btnExtends' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnExtends, "field 'btnExtends'", ImageButton.class);
    btnExtendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    // buttonDone is the only clicked button also assigned to the target, so TextFragment can reach
    // it directly.
    target.buttonDone = Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoveUp, "field 'btnMoveUp' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnMoveUp, "field 'btnMoveUp'", Button.class);
    btnMoveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoveDown, "field 'btnMoveDown' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnMoveDown, "field 'btnMoveDown'", Button.class);
    btnMoveDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDuplicate, "field 'btnDuplicate' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnDuplicate, "field 'btnDuplicate'", Button.class);
    btnDuplicateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as target fields only, with no click handling here.
    target.layoutHeaderSupport = Utils.castView(Utils.findRequiredView(source, R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'"), R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'", LinearLayout.class);
    target.mainEditorView = Utils.castView(Utils.findRequiredView(source, R.id.mainEditorView, "field 'mainEditorView'"), R.id.mainEditorView, "field 'mainEditorView'", RelativeLayout.class);
    target.headerView = Utils.castView(Utils.findRequiredView(source, R.id.apply_header, "field 'headerView'"), R.id.apply_header, "field 'headerView'", LinearLayout.class);
    // mask is stored as a plain View without a type check, so any view type under that id is
    // accepted.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.textSupportContainer = Utils.castView(Utils.findRequiredView(source, R.id.textSupportContainer, "field 'textSupportContainer'"), R.id.textSupportContainer, "field 'textSupportContainer'", RelativeLayout.class);
    target.textMenu = Utils.castView(Utils.findRequiredView(source, R.id.textMenu, "field 'textMenu'"), R.id.textMenu, "field 'textMenu'", LinearLayout.class);
    target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    target.btnNewText = Utils.castView(Utils.findRequiredView(source, R.id.btnNewText, "field 'btnNewText'"), R.id.btnNewText, "field 'btnNewText'", ImageButton.class);
    target.llMenuBottom = Utils.castView(Utils.findRequiredView(source, R.id.llMenuBottom, "field 'llMenuBottom'"), R.id.llMenuBottom, "field 'llMenuBottom'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    TextFragment target = this.target;
    // Checking and nulling this.target before clearing anything makes a second unbind fail fast
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each target field assigned in the constructor is nulled here, so the fragment no longer
    // holds these views.
    target.buttonDone = null;
    target.layoutHeaderSupport = null;
    target.mainEditorView = null;
    target.headerView = null;
    target.mask = null;
    target.textSupportContainer = null;
    target.textMenu = null;
    target.fml_edit_sponsored = null;
    target.btnNewText = null;
    target.llMenuBottom = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a fragment whose bindings are cleared.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    btnExtendsView.setOnClickListener(null);
    btnExtendsView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
    btnMoveUpView.setOnClickListener(null);
    btnMoveUpView = null;
    btnMoveDownView.setOnClickListener(null);
    btnMoveDownView = null;
    btnDuplicateView.setOnClickListener(null);
    btnDuplicateView = null;
  }
}
