/*
 * Binds the views of a callout details layout onto a CalloutDetailsFragment and sends their clicks
 * to it. The constructor finds each view by id in the given root and checks its type. Where the
 * fragment has a field for a view, the constructor stores the view there; clickable views also get
 * a debouncing listener that forwards to target.onViewClicked. Each clickable view is also kept in
 * a field of this binding, so unbind can detach its listener later. unbind is meant to follow the
 * constructor once: it clears the fragment's view fields and the stored views, and a second call
 * throws.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.Button;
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

public class CalloutDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  public CalloutDetailsFragment target;

  /**
   * This and the following view fields hold the clickable views only so that unbind can remove
   * their click listeners; some of the same views are also stored on the fragment and some are
   * not.
   */
  public View viewCancel;

  public View viewUndo;

  public View viewRedo;

  public View viewDemo;

  public View viewDone;

  public View viewMoveUp;

  public View viewMoveDown;

  public View viewDuplicate;

  public View viewAdd;

  public View viewFill;

  public View viewFont;

  public View viewOpacity;

  public View viewClose;

  public View viewSticker;

  public View viewText;

  public View viewAddPhoto;

  public View viewCallout;

  public View viewTextColor;

  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * with a message naming the field, instead of leaving a null for the fragment to hit later.
   * castView likewise fails at bind time when the found view is not of the expected class.
   */
  public CalloutDetailsFragment_ViewBinding(CalloutDetailsFragment target, View source) {
    this.target = target;

    // layout and containerGrid are containers the fragment uses directly, so a wrong class fails
    // now rather than on first use.
    target.layout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", RelativeLayout.class);
    target.containerGrid = Utils.castView(Utils.findRequiredView(source, R.id.containerGrid, "field 'containerGrid'"), R.id.containerGrid, "field 'containerGrid'", RelativeLayout.class);
    // One local is reused for each clickable view: it is found, type-checked, saved into its own
    // binding field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    // The cast result is dropped: the cancel button is only type-checked and is not stored on the
    // fragment, yet its clicks still reach onViewClicked.
    Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    viewCancel = view;
    // The debouncing listener drops a click that follows too closely on one already accepted. It
    // then passes the clicked view to onViewClicked, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonUndo, "field 'buttonUndo' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonUndo, "field 'buttonUndo'", ImageButton.class);
    viewUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonRedo, "field 'buttonRedo'", ImageButton.class);
    viewRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDemo, "field 'buttonDemo' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonDemo, "field 'buttonDemo'", ImageButton.class);
    viewDemo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and type-checked as a LinearLayout but not assigned anywhere, so the layout must still
    // contain this id even though nothing reads it.
    Utils.castView(Utils.findRequiredView(source, R.id.apply_header, "field 'applyHeader'"), R.id.apply_header, "field 'applyHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnMoveUp, "field 'btnMoveUp' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnMoveUp, "field 'btnMoveUp'", Button.class);
    viewMoveUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoveDown, "field 'btnMoveDown' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnMoveDown, "field 'btnMoveDown'", Button.class);
    viewMoveDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDuplicate, "field 'btnDuplicate' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnDuplicate, "field 'btnDuplicate'", Button.class);
    viewDuplicate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are assigned on the target in a single expression.
    target.layoutHeaderSupport = Utils.castView(Utils.findRequiredView(source, R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'"), R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'", LinearLayout.class);
    target.skbOpacityCallout = Utils.castView(Utils.findRequiredView(source, R.id.skbOpacityCallout, "field 'skbOpacityCallout'"), R.id.skbOpacityCallout, "field 'skbOpacityCallout'", SeekBar.class);
    target.tvOpacityCount = Utils.castView(Utils.findRequiredView(source, R.id.tvCountOpacityCallout, "field 'tvOpacityCount'"), R.id.tvCountOpacityCallout, "field 'tvOpacityCount'", TextView.class);
    target.supportFooter = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    // btnAdd is checked as a RelativeLayout although it is clicked like a button; any View
    // subclass can take the listener.
    Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", RelativeLayout.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFill, "field 'btnFill' and method 'onViewClicked'");
    // Unlike the header buttons, the fill, font, opacity and text colour buttons are both assigned
    // on the fragment and kept here for listener removal.
    target.btnFill = Utils.castView(view, R.id.btnFill, "field 'btnFill'", Button.class);
    viewFill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFont, "field 'btnFont' and method 'onViewClicked'");
    target.btnFont = Utils.castView(view, R.id.btnFont, "field 'btnFont'", Button.class);
    viewFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpacity, "field 'btnOpacity' and method 'onViewClicked'");
    target.btnOpacity = Utils.castView(view, R.id.btnOpacity, "field 'btnOpacity'", Button.class);
    viewOpacity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSticker, "field 'btnSticker' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnSticker, "field 'btnSticker'", Button.class);
    viewSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnText, "field 'btnText'", Button.class);
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddPhoto, "field 'btnAddPhoto' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnAddPhoto, "field 'btnAddPhoto'", Button.class);
    viewAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCallout, "field 'btnCallout' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnCallout, "field 'btnCallout'", Button.class);
    viewCallout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAddMenu = Utils.castView(Utils.findRequiredView(source, R.id.layoutAddMenu, "field 'layoutAddMenu'"), R.id.layoutAddMenu, "field 'layoutAddMenu'", LinearLayout.class);
    // Like applyHeader, the menu container is only checked to exist and to be a RelativeLayout.
    Utils.castView(Utils.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'", RelativeLayout.class);
    target.reFont = Utils.castView(Utils.findRequiredView(source, R.id.reFont, "field 'reFont'"), R.id.reFont, "field 'reFont'", RecyclerView.class);
    target.llSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.llSeekbarCallout, "field 'llSeekbar'"), R.id.llSeekbarCallout, "field 'llSeekbar'", LinearLayout.class);
    target.llFont = Utils.castView(Utils.findRequiredView(source, R.id.llFontCallout, "field 'llFont'"), R.id.llFontCallout, "field 'llFont'", LinearLayout.class);
    target.llFill = Utils.castView(Utils.findRequiredView(source, R.id.llFillCallout, "field 'llFill'"), R.id.llFillCallout, "field 'llFill'", LinearLayout.class);
    target.reColor = Utils.castView(Utils.findRequiredView(source, R.id.reColor, "field 'reColor'"), R.id.reColor, "field 'reColor'", RecyclerView.class);
    target.btnPickerColor = Utils.castView(Utils.findRequiredView(source, R.id.btnPickerColor, "field 'btnPickerColor'"), R.id.btnPickerColor, "field 'btnPickerColor'", ImageButton.class);
    // The four mask views are stored as plain Views without castView, so any view class is
    // accepted for these ids.
    target.maskOption = Utils.findRequiredView(source, R.id.maskOption, "field 'maskOption'");
    target.maskUndo = Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUndo'");
    target.maskRedo = Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'");
    target.maskMove = Utils.findRequiredView(source, R.id.maskMove, "field 'maskMove'");
    view = Utils.findRequiredView(source, R.id.btnTextColor, "field 'btnTextColor' and method 'onViewClicked'");
    target.btnTextColor = Utils.castView(view, R.id.btnTextColor, "field 'btnTextColor'", Button.class);
    viewTextColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling it lets the method still clear the fragment's
    // fields, while any later unbind call fails with the "Bindings already cleared" exception.
    CalloutDetailsFragment accessor = target;
    if (accessor == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Only fields that the constructor assigned on the fragment are cleared here; views that were
    // merely type-checked were never stored.
    accessor.layout = null;
    accessor.containerGrid = null;
    accessor.layoutHeaderSupport = null;
    accessor.skbOpacityCallout = null;
    accessor.tvOpacityCount = null;
    accessor.supportFooter = null;
    accessor.btnFill = null;
    accessor.btnFont = null;
    accessor.btnOpacity = null;
    accessor.layoutAddMenu = null;
    accessor.reFont = null;
    accessor.llSeekbar = null;
    accessor.llFont = null;
    accessor.llFill = null;
    accessor.reColor = null;
    accessor.btnPickerColor = null;
    accessor.maskOption = null;
    accessor.maskUndo = null;
    accessor.maskRedo = null;
    accessor.maskMove = null;
    accessor.btnTextColor = null;

    // Listeners are removed before the references are dropped, so these views no longer hold
    // anonymous listeners that reference the fragment.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewUndo.setOnClickListener(null);
    viewUndo = null;
    viewRedo.setOnClickListener(null);
    viewRedo = null;
    viewDemo.setOnClickListener(null);
    viewDemo = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewMoveUp.setOnClickListener(null);
    viewMoveUp = null;
    viewMoveDown.setOnClickListener(null);
    viewMoveDown = null;
    viewDuplicate.setOnClickListener(null);
    viewDuplicate = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewFill.setOnClickListener(null);
    viewFill = null;
    viewFont.setOnClickListener(null);
    viewFont = null;
    viewOpacity.setOnClickListener(null);
    viewOpacity = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSticker.setOnClickListener(null);
    viewSticker = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewAddPhoto.setOnClickListener(null);
    viewAddPhoto = null;
    viewCallout.setOnClickListener(null);
    viewCallout = null;
    viewTextColor.setOnClickListener(null);
    viewTextColor = null;
  }
}
