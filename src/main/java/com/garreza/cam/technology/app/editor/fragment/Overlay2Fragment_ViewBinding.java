/*
 * Binds an Overlay2Fragment's view fields to views found by id under a source view, and clears
 * them again on unbind. The constructor looks up five required views and casts each one to its
 * field's type. If an id is missing or a view has another type, Butter Knife throws an
 * IllegalStateException, so the layout must contain all five. No click listeners are attached, so
 * unbind only has to null the fields.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class Overlay2Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  public Overlay2Fragment target;

  public Overlay2Fragment_ViewBinding(Overlay2Fragment target, View source) {
    this.target = target;

    target.btnBack = Utils.castView(Utils.findRequiredView(source, R.id.buttonCancel, "field 'btnBack'"), R.id.buttonCancel, "field 'btnBack'", ImageButton.class);
    target.btnDone = Utils.castView(Utils.findRequiredView(source, R.id.buttonSave, "field 'btnDone'"), R.id.buttonSave, "field 'btnDone'", ImageButton.class);
    target.reOverlay = Utils.castView(Utils.findRequiredView(source, R.id.reOverlay, "field 'reOverlay'"), R.id.reOverlay, "field 'reOverlay'", RecyclerView.class);
    target.layout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", FrameLayout.class);
    target.sbOpacity = Utils.castView(Utils.findRequiredView(source, R.id.sbOpacity, "field 'sbOpacity'"), R.id.sbOpacity, "field 'sbOpacity'", SeekBar.class);
  }

  @Override
  public void unbind() {
    Overlay2Fragment target = this.target;
    // A repeated unbind finds target already cleared and throws instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnDone = null;
    target.reOverlay = null;
    target.layout = null;
    target.sbOpacity = null;
  }
}
