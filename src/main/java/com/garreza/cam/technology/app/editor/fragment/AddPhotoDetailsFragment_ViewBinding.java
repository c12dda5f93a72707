/*
 * Wires AddPhotoDetailsFragment to its inflated layout: the constructor looks up each view by id
 * under the source root, checks its type, stores layout views in the fragment's fields and routes
 * clicks from every button-like view to the fragment's one handler, onViewClicked(View). Clickable
 * views are kept in this object's own fields rather than the fragment's, so unbind can later
 * detach their listeners. Construction happens once per view hierarchy; unbind then releases both
 * the fragment fields and the listeners, and a second unbind throws.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreza.cam.technology.app.editor.common.TextStickerFrameLayout;

public class AddPhotoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads a null value here as proof that bindings
   * were already cleared.
   */
  public AddPhotoDetailsFragment target;

  /**
   * Each of these fields keeps a view whose click listener was set in the constructor, so that
   * unbind can remove it; the fragment itself gets no reference to these buttons.
   */
  public View buttonCancelView;

  public View buttonUndoView;

  public View buttonRedoView;

  public View buttonDemoView;

  public View buttonDoneView;

  public View btnMoveUpView;

  public View btnMoveDownView;

  public View btnDuplicateView;

  public View btnAddDetailsView;

  public View btnReplaceView;

  public View btnOpacityView;

  public View btnFreeCropView;

  public View btnAdjustView;

  public View btnEffectView;

  public View btnRotateView;

  public View btnBorderView;

  public View btnCloseView;

  public View btnStickerView;

  public View btnTextView;

  public View btnAddPhotoView;

  public View btnCalloutView;

  /**
   * source must be the root that contains every id used below. Lookups run in order, so a missing
   * or wrongly typed view aborts construction partway, after earlier listeners have already been
   * attached.
   */
  public AddPhotoDetailsFragment_ViewBinding(final AddPhotoDetailsFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so each lookup is saved to its own field
    // before the next one replaces it.
    View view;
    // The description text only names the field and method in the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    // The cast result is discarded; this only verifies that buttonCancel really is an ImageButton,
    // while the field keeps the plain View.
    Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    buttonCancelView = view;
    // Every listener forwards the tapped view itself, so onViewClicked must tell buttons apart by
    // id; a tap on Cancel arrives as a view whose getId() is R.id.buttonCancel. The debouncing
    // wrapper drops repeat taps that follow too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Undo and Redo follow the same pattern as Cancel and also require ImageButton views.
    view = Utils.findRequiredView(source, R.id.buttonUndo, "field 'buttonUndo' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonUndo, "field 'buttonUndo'", ImageButton.class);
    buttonUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonRedo, "field 'buttonRedo'", ImageButton.class);
    buttonRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Demo goes to the same shared handler; like the other header buttons it has no method of its
    // own.
    view = Utils.findRequiredView(source, R.id.buttonDemo, "field 'buttonDemo' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonDemo, "field 'buttonDemo'", ImageButton.class);
    buttonDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Done is the last of the five ImageButton header controls; the clickable views below are
    // checked as Button unless noted.
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A header container stored straight into the fragment; no listener is attached to it.
    target.applyHeader = Utils.castView(Utils.findRequiredView(source, R.id.apply_header, "field 'applyHeader'"), R.id.apply_header, "field 'applyHeader'", LinearLayout.class);
    // Move up, move down and duplicate are checked as Button, so giving them another widget type
    // in the layout also requires changing these class arguments.
    view = Utils.findRequiredView(source, R.id.btnMoveUp, "field 'btnMoveUp' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnMoveUp, "field 'btnMoveUp'", Button.class);
    btnMoveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoveDown, "field 'btnMoveDown' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnMoveDown, "field 'btnMoveDown'", Button.class);
    btnMoveDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDuplicate, "field 'btnDuplicate' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnDuplicate, "field 'btnDuplicate'", Button.class);
    btnDuplicateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The support header and opacity views are assigned straight into fragment fields, with no
    // listeners set here.
    target.layoutHeaderSupport = Utils.castView(Utils.findRequiredView(source, R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'"), R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'", LinearLayout.class);
    // tvOpacity and supportFooter get no field; each lookup only requires that id to exist with
    // the given type.
    Utils.castView(Utils.findRequiredView(source, R.id.tvOpacity, "field 'tvOpacity'"), R.id.tvOpacity, "field 'tvOpacity'", TextView.class);
    // No change listener is attached to the seek bar here, so its progress changes do not pass
    // through onViewClicked.
    target.skbOpacity = Utils.castView(Utils.findRequiredView(source, R.id.skbOpacity, "field 'skbOpacity'"), R.id.skbOpacity, "field 'skbOpacity'", SeekBar.class);
    target.tvOpacityCount = Utils.castView(Utils.findRequiredView(source, R.id.tvOpacityCount, "field 'tvOpacityCount'"), R.id.tvOpacityCount, "field 'tvOpacityCount'", TextView.class);
    Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
    // Add details is checked as a RelativeLayout, not a Button, so taps anywhere on that container
    // reach the handler.
    view = Utils.findRequiredView(source, R.id.btnAddDetails, "field 'btnAddDetails' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnAddDetails, "field 'btnAddDetails'", RelativeLayout.class);
    btnAddDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Replace, opacity, free crop, adjust, effect, rotate and border all share the Button check
    // and the common handler.
    view = Utils.findRequiredView(source, R.id.btnReplace, "field 'btnReplace' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnReplace, "field 'btnReplace'", Button.class);
    btnReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpacity, "field 'btnOpacity' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnOpacity, "field 'btnOpacity'", Button.class);
    btnOpacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The opacity panel is a container stored in the fragment, separate from the btnOpacity button
    // bound just above.
    target.viewOpacity = Utils.castView(Utils.findRequiredView(source, R.id.viewOpacity, "field 'viewOpacity'"), R.id.viewOpacity, "field 'viewOpacity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFreeCrop, "field 'btnFreeCrop' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnFreeCrop, "field 'btnFreeCrop'", Button.class);
    btnFreeCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdjust, "field 'btnAdjust' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnAdjust, "field 'btnAdjust'", Button.class);
    btnAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEffect, "field 'btnEffect' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnEffect, "field 'btnEffect'", Button.class);
    btnEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRotate, "field 'btnRotate' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnRotate, "field 'btnRotate'", Button.class);
    btnRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBorder, "field 'btnBorder' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnBorder, "field 'btnBorder'", Button.class);
    btnBorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Close is, like add details, checked as a RelativeLayout container rather than a Button.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Sticker, text, add photo and callout are the last clickable views; each still goes through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnSticker, "field 'btnSticker' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnSticker, "field 'btnSticker'", Button.class);
    btnStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnText, "field 'btnText'", Button.class);
    btnTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddPhoto, "field 'btnAddPhoto' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnAddPhoto, "field 'btnAddPhoto'", Button.class);
    btnAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCallout, "field 'btnCallout' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnCallout, "field 'btnCallout'", Button.class);
    btnCalloutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are layout pieces with no click handling; menu is only checked for being
    // a RelativeLayout.
    target.layoutAddMenu = Utils.castView(Utils.findRequiredView(source, R.id.layoutAddMenu, "field 'layoutAddMenu'"), R.id.layoutAddMenu, "field 'layoutAddMenu'", LinearLayout.class);
    Utils.castView(Utils.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'", RelativeLayout.class);
    // hideView is taken as a plain View with no type check, so any widget with that id is
    // accepted.
    target.hideView = Utils.findRequiredView(source, R.id.hideView, "field 'hideView'");
    target.mainEditorView = Utils.castView(Utils.findRequiredView(source, R.id.mainEditorView, "field 'mainEditorView'"), R.id.mainEditorView, "field 'mainEditorView'", RelativeLayout.class);
    // The field name differs from the id: sticker_view_container must be a TextStickerFrameLayout
    // or a subclass of it.
    target.textAndStickerViewContainer = Utils.castView(Utils.findRequiredView(source, R.id.sticker_view_container, "field 'textAndStickerViewContainer'"), R.id.sticker_view_container, "field 'textAndStickerViewContainer'", TextStickerFrameLayout.class);
  }

  @Override
  public void unbind() {
    AddPhotoDetailsFragment target = this.target;
    // Clearing target before any other work makes a repeated call fail at once instead of touching
    // the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the views of this layout.
    target.applyHeader = null;
    target.layoutHeaderSupport = null;
    target.skbOpacity = null;
    target.tvOpacityCount = null;
    target.viewOpacity = null;
    target.layoutAddMenu = null;
    target.hideView = null;
    target.mainEditorView = null;
    target.textAndStickerViewContainer = null;

    // Each anonymous listener holds the fragment as its captured target, so removing it stops the
    // views from keeping the fragment reachable or calling it after unbind.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonUndoView.setOnClickListener(null);
    buttonUndoView = null;
    buttonRedoView.setOnClickListener(null);
    buttonRedoView = null;
    buttonDemoView.setOnClickListener(null);
    buttonDemoView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
    btnMoveUpView.setOnClickListener(null);
    btnMoveUpView = null;
    btnMoveDownView.setOnClickListener(null);
    btnMoveDownView = null;
    btnDuplicateView.setOnClickListener(null);
    btnDuplicateView = null;
    btnAddDetailsView.setOnClickListener(null);
    btnAddDetailsView = null;
    btnReplaceView.setOnClickListener(null);
    btnReplaceView = null;
    btnOpacityView.setOnClickListener(null);
    btnOpacityView = null;
    btnFreeCropView.setOnClickListener(null);
    btnFreeCropView = null;
    btnAdjustView.setOnClickListener(null);
    btnAdjustView = null;
    btnEffectView.setOnClickListener(null);
    btnEffectView = null;
    btnRotateView.setOnClickListener(null);
    btnRotateView = null;
    btnBorderView.setOnClickListener(null);
    btnBorderView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnStickerView.setOnClickListener(null);
    btnStickerView = null;
    btnTextView.setOnClickListener(null);
    btnTextView = null;
    btnAddPhotoView.setOnClickListener(null);
    btnAddPhotoView = null;
    btnCalloutView.setOnClickListener(null);
    btnCalloutView = null;
  }
}
