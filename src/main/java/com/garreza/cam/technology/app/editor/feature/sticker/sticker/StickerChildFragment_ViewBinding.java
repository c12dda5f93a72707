/*
 * Connects StickerChildFragment's recyclerView field to the view with id rcv_data inside the given
 * root, failing if that view is missing or is not a RecyclerView. unbind clears the field and may
 * run only once; a second call throws IllegalStateException.
 */
package com.garreza.cam.technology.app.editor.feature.sticker.sticker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StickerChildFragment_ViewBinding implements Unbinder {
  public StickerChildFragment target;

  public StickerChildFragment_ViewBinding(StickerChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rcv_data, "field 'recyclerView'"), R.id.rcv_data, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StickerChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
