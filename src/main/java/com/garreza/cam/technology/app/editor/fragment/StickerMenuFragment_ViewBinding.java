/*
 * Fills the two @BindView fields of StickerMenuFragment by id from the inflated view, and the
 * constructor throws when either view is missing or of another class. No listeners are attached,
 * so unbind() only clears references.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds viewPager and recyclerView on StickerMenuFragment. Calling unbind() more than once throws.
 */
public class StickerMenuFragment_ViewBinding implements Unbinder {

    public StickerMenuFragment target;

    public StickerMenuFragment_ViewBinding(StickerMenuFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pagger, "field 'viewPager'"), R.id.view_pagger, "field 'viewPager'", ViewPager.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rcv_data, "field 'recyclerView'"), R.id.rcv_data, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before this.target is nulled, so the fragment's fields can still be
        // cleared through it.
        StickerMenuFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.viewPager = null;
            target.recyclerView = null;
        }
    }
}
