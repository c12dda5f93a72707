/*
 * Binds FrameChildFragment's single RecyclerView from the rcv_data id, failing if the layout lacks
 * it, and clears that field on unbind.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrameChildFragment_ViewBinding implements Unbinder {
  public FrameChildFragment target;

  public FrameChildFragment_ViewBinding(FrameChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rcv_data, "field 'recyclerView'"), R.id.rcv_data, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FrameChildFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
  }
}
