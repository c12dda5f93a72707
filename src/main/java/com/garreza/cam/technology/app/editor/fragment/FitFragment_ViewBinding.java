/*
 * Binds FitFragment's views from its inflated layout in ButterKnife style. Each required view is
 * looked up by id and type-checked, then either stored on the fragment or kept here only so its
 * click listener can be removed later. Five views get debounced click listeners: cancel, eraser
 * and done forward the clicked view to onViewClicked, the colour-container toggle calls
 * hideColorContainerClick, and the pattern-image button opens a gallery chooser. The constructor
 * needs the layout already inflated. unbind reverses it once, clearing the fragment's view fields
 * and every listener attached here.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreza.cam.technology.app.editor.feature.collage.ColorListPicker;

public class FitFragment_ViewBinding implements Unbinder {
  public FitFragment target;

  /**
   * Views that get listeners are held here so unbind can remove them; for cancel, eraser, done and
   * the pattern button this is the only reference kept.
   */
  public View buttonCancelView;

  public View btnEraserView;

  public View buttonDoneView;

  public View hideColorContainerView;

  public View buttonCollagePatternImageView;

  /**
   * findRequiredView throws if an id is missing from source, so the layout must contain every id
   * looked up here, including those the fragment never stores.
   */
  public FitFragment_ViewBinding(final FitFragment target, View source) {
    this.target = target;

    View view;
    target.mainLayout = Utils.castView(Utils.findRequiredView(source, R.id.mainEditorView, "field 'mainLayout'"), R.id.mainEditorView, "field 'mainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    // The cast only checks that the view is an ImageButton; the fragment gets no field for it, so
    // buttonCancelView is what unbind uses.
    Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    buttonCancelView = view;
    // DebouncingOnClickListener ignores taps arriving in quick succession, so a double tap reaches
    // onViewClicked once; the fragment tells the three buttons apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEraser, "field 'btnEraser' and method 'onViewClicked'");
    Utils.castView(view, R.id.btnEraser, "field 'btnEraser'", ImageButton.class);
    btnEraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // supportFooter is found and type-checked but not stored, so a missing or non-LinearLayout
    // view still makes binding fail.
    Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
    target.rcvMenu = Utils.castView(Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
    target.rcvRatio = Utils.castView(Utils.findRequiredView(source, R.id.rcvRatio, "field 'rcvRatio'"), R.id.rcvRatio, "field 'rcvRatio'", RecyclerView.class);
    target.rcvImageBlur = Utils.castView(Utils.findRequiredView(source, R.id.rcvImageBlur, "field 'rcvImageBlur'"), R.id.rcvImageBlur, "field 'rcvImageBlur'", RecyclerView.class);
    // hide_color_container is stored on the fragment and also kept in hideColorContainerView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.hide_color_container, "field 'hide_color_container' and method 'hideColorContainerClick'");
    target.hide_color_container = Utils.castView(view, R.id.hide_color_container, "field 'hide_color_container'", ImageView.class);
    hideColorContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideColorContainerClick();
      }
    });
    target.viewBlurContainer = Utils.castView(Utils.findRequiredView(source, R.id.viewBlurContainer, "field 'viewBlurContainer'"), R.id.viewBlurContainer, "field 'viewBlurContainer'", LinearLayout.class);
    target.tvBlurCount = Utils.castView(Utils.findRequiredView(source, R.id.tvBlurCount, "field 'tvBlurCount'"), R.id.tvBlurCount, "field 'tvBlurCount'", TextView.class);
    target.btnGallery = Utils.castView(Utils.findRequiredView(source, R.id.btnGallery, "field 'btnGallery'"), R.id.btnGallery, "field 'btnGallery'", ImageButton.class);
    target.collageRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_grid, "field 'collageRecyclerView'"), R.id.recyclerView_grid, "field 'collageRecyclerView'", RecyclerView.class);
    target.colorPicker = Utils.castView(Utils.findRequiredView(source, R.id.line_color_picker, "field 'colorPicker'"), R.id.line_color_picker, "field 'colorPicker'", ColorListPicker.class);
    target.recyclerViewInnerPattern = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_color, "field 'recyclerViewInnerPattern'"), R.id.recyclerView_color, "field 'recyclerViewInnerPattern'", RecyclerView.class);
    target.seekbarBlur = Utils.castView(Utils.findRequiredView(source, R.id.seekbar_collage_blur, "field 'seekbarBlur'"), R.id.seekbar_collage_blur, "field 'seekbarBlur'", SeekBar.class);
    target.seekbarSize = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSize, "field 'seekbarSize'"), R.id.seekBarSize, "field 'seekbarSize'", SeekBar.class);
    // This view gets no type check and no fragment field; it is bound only as a click target, with
    // the chooser logic written inline below.
    view = Utils.findRequiredView(source, R.id.button_collage_pattern_image, "method 'buttonCollagePatternImageClick'");
    buttonCollagePatternImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Let the user pick a pattern image from the gallery
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // galleryCallback is notified before the chooser starts, so it must be set on the fragment
        // by then. The picked image comes back to the fragment's onActivityResult under request
        // code 244, which that handler must match.
        target.galleryCallback.onOpenGallery();
        target.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 244);
      }
    });
  }

  @Override
  public void unbind() {
    FitFragment target = this.target;
    // target is cleared before anything else, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mainLayout = null;
    target.rcvMenu = null;
    target.rcvRatio = null;
    target.rcvImageBlur = null;
    target.hide_color_container = null;
    target.viewBlurContainer = null;
    target.tvBlurCount = null;
    target.btnGallery = null;
    target.collageRecyclerView = null;
    target.colorPicker = null;
    target.recyclerViewInnerPattern = null;
    target.seekbarBlur = null;
    target.seekbarSize = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, so these
    // views no longer keep it reachable.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    btnEraserView.setOnClickListener(null);
    btnEraserView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
    hideColorContainerView.setOnClickListener(null);
    hideColorContainerView = null;
    buttonCollagePatternImageView.setOnClickListener(null);
    buttonCollagePatternImageView = null;
  }
}
