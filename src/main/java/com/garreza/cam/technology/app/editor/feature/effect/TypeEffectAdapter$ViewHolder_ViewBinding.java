package com.garreza.cam.technology.app.editor.feature.effect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import e.b.b_2;
import e.b.c_2;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Binds the row views to ViewHolder fields and releases them in a().
 */
public class TypeEffectAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TypeEffectAdapter.ViewHolder target;
    public View imvEffectView;
    public View backgroundSelectedView;

    public TypeEffectAdapter$ViewHolder_ViewBinding(final TypeEffectAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // A View holds one click listener, so any later setOnClickListener on imvEffect replaces
        // the one set here.
        View findRequiredView = c_2.b(view, R.id.imvEffect, "field 'imvEffect' and method 'onViewClicked'");
        viewHolder.imvEffect = c_2.a(findRequiredView, R.id.imvEffect, "field 'imvEffect'", RoundedImageView.class);
        this.imvEffectView = findRequiredView;
        findRequiredView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                // Reading the id has no other effect, so this listener does nothing beyond
                // occupying the slot.
                view.getId();
            }
        });
        viewHolder.tvEffectTitle = c_2.a(c_2.b(view, R.id.tvEffectTitle, "field 'tvEffectTitle'"), R.id.tvEffectTitle, "field 'tvEffectTitle'", TextView.class);
        View findRequiredView2 = c_2.b(view, R.id.backgroundSelected, "field 'backgroundSelected' and method 'onViewClicked'");
        viewHolder.backgroundSelected = c_2.a(findRequiredView2, R.id.backgroundSelected, "field 'backgroundSelected'", RelativeLayout.class);
        this.backgroundSelectedView = findRequiredView2;
        findRequiredView2.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                view.getId();
            }
        });
        // The field is spelled imvSeting while the id is R.id.imvSetting. Renaming either needs
        // this line changed too.
        viewHolder.imvSeting = c_2.a(c_2.b(view, R.id.imvSetting, "field 'imvSeting'"), R.id.imvSetting, "field 'imvSeting'", ImageView.class);
        viewHolder.imageGL = c_2.a(c_2.b(view, R.id.imageGL, "field 'imageGL'"), R.id.imageGL, "field 'imageGL'", ImageGLSurfaceView.class);
        // Kept as a plain View, so no type is checked for imvLoading.
        viewHolder.imvLoading = c_2.b(view, R.id.imvLoading, "field 'imvLoading'");
    }

    /**
     * Valid once per binding. A second call finds target null and throws IllegalStateException.
     */
    @Override
    public void a() {
        TypeEffectAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // target is cleared first so the null check catches repeat calls.
            this.target = null;
            viewHolder.imvEffect = null;
            viewHolder.tvEffectTitle = null;
            viewHolder.backgroundSelected = null;
            viewHolder.imvSeting = null;
            viewHolder.imageGL = null;
            viewHolder.imvLoading = null;
            // Removing the listeners stops the views from keeping the anonymous listener objects
            // alive.
            this.imvEffectView.setOnClickListener(null);
            this.imvEffectView = null;
            this.backgroundSelectedView.setOnClickListener(null);
            this.backgroundSelectedView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
