/*
 * Wires a TypeEffectAdapter.ViewHolder to its row layout. The constructor looks up each view by
 * id, casts it to the field's type and stores it in the holder. imvEffect and backgroundSelected
 * also get debounced click listeners, and those two views are kept here so that unbind can detach
 * the listeners. unbind clears every binding once; calling it a second time throws.
 */
package com.garreza.cam.technology.app.editor.feature.effect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.wysaid.view.ImageGLSurfaceView;

public class TypeEffectAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TypeEffectAdapter.ViewHolder target;
    public View imvEffectView;
    public View backgroundSelectedView;

    public TypeEffectAdapter$ViewHolder_ViewBinding(final TypeEffectAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredView throws an IllegalStateException with this description if the layout
        // lacks the id, so a renamed id fails when the holder is created rather than later.
        View findRequiredView = Utils.findRequiredView(view, R.id.imvEffect, "field 'imvEffect' and method 'onViewClicked'");
        viewHolder.imvEffect = Utils.castView(findRequiredView, R.id.imvEffect, "field 'imvEffect'", RoundedImageView.class);
        // Kept separately because unbind nulls the holder field before detaching this view's
        // listener.
        this.imvEffectView = findRequiredView;
        // DebouncingOnClickListener passes one click through and drops further clicks until it
        // re-enables itself on a later frame.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                view.getId();
            }
        });
        viewHolder.tvEffectTitle = Utils.castView(Utils.findRequiredView(view, R.id.tvEffectTitle, "field 'tvEffectTitle'"), R.id.tvEffectTitle, "field 'tvEffectTitle'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.backgroundSelected, "field 'backgroundSelected' and method 'onViewClicked'");
        viewHolder.backgroundSelected = Utils.castView(findRequiredView2, R.id.backgroundSelected, "field 'backgroundSelected'", RelativeLayout.class);
        this.backgroundSelectedView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                view.getId();
            }
        });
        viewHolder.imvSeting = Utils.castView(Utils.findRequiredView(view, R.id.imvSetting, "field 'imvSeting'"), R.id.imvSetting, "field 'imvSeting'", ImageView.class);
        viewHolder.imageGL = Utils.castView(Utils.findRequiredView(view, R.id.imageGL, "field 'imageGL'"), R.id.imageGL, "field 'imageGL'", ImageGLSurfaceView.class);
        // Stored as a plain View, so no cast is needed.
        viewHolder.imvLoading = Utils.findRequiredView(view, R.id.imvLoading, "field 'imvLoading'");
    }

    @Override
    public void unbind() {
        TypeEffectAdapter.ViewHolder viewHolder = this.target;
        // target doubles as the bound flag: it is null after the first unbind, and any further
        // call reaches the throw.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.imvEffect = null;
            viewHolder.tvEffectTitle = null;
            viewHolder.backgroundSelected = null;
            viewHolder.imvSeting = null;
            viewHolder.imageGL = null;
            viewHolder.imvLoading = null;
            // The listeners are removed through the saved views, because the holder's fields are
            // already null at this point.
            this.imvEffectView.setOnClickListener(null);
            this.imvEffectView = null;
            this.backgroundSelectedView.setOnClickListener(null);
            this.backgroundSelectedView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
