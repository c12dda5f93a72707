package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import e.b.c_2;

/**
 * Binds viewPager and recyclerView on StickerMenuFragment. Calling a() more than once throws.
 */
public class StickerMenuFragment_ViewBinding implements Unbinder {

    public StickerMenuFragment target;

    public StickerMenuFragment_ViewBinding(StickerMenuFragment target, View source) {
        this.target = target;

        target.viewPager = c_2.a(c_2.b(source, R.id.view_pagger, "field 'viewPager'"), R.id.view_pagger, "field 'viewPager'", ViewPager.class);
        target.recyclerView = c_2.a(c_2.b(source, R.id.rcv_data, "field 'recyclerView'"), R.id.rcv_data, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void a() {
        // Nulling target first makes a second call fail the check instead of clearing the fields
        // again.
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
