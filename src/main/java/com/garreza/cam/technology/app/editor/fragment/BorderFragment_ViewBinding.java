/*
 * Binds BorderFragment's view fields to its layout and sends clicks on four views to onViewClicked
 * through debounced listeners. The constructor resolves each id in source and checks the view's
 * class. It then either stores the view in a fragment field or keeps it only as a local, and the
 * four clickable views are also held in fields of this object. unbind nulls the fragment fields,
 * removes the four click listeners and releases target, and throws if called twice.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class BorderFragment_ViewBinding implements Unbinder {
    /**
     * Marks that the bindings are live; non-null until the first unbind.
     */
    public BorderFragment target;
    /**
     * The four clickable views, held only so that unbind can remove their listeners.
     */
    public View viewCancel;
    public View viewApply;
    public View viewOutside;
    public View viewInside;

    public BorderFragment_ViewBinding(final BorderFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent from source, and castView throws on a
        // class mismatch; the quoted text names the field in those messages.
        target.rootView = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.layout, "field 'rootView'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.layout, "field 'rootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        // buttonCancel is only a local, but the cast still runs, so the view with this id has to
        // be an ImageButton or binding fails.
        ImageButton buttonCancel = Utils.castView(view, beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        // Stored so that unbind() can remove the listener when unbinding.
        viewCancel = view;
        // The debounced listener ignores clicks until its posted re-enable has run, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonApply, "field 'buttonApply' and method 'onViewClicked'");
        // Handled like buttonCancel: the cast is checked, the view is kept only as a local, and
        // its click source is stored in viewApply.
        ImageButton buttonApply = Utils.castView(view, beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonApply, "field 'buttonApply'", ImageButton.class);
        viewApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.skbOuter = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.skbOuter, "field 'skbOuter'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.skbOuter, "field 'skbOuter'", SeekBar.class);
        target.tvOuterCount = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.tvOuterCount, "field 'tvOuterCount'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.tvOuterCount, "field 'tvOuterCount'", TextView.class);
        target.btnOuterPick = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.btnOuterPick, "field 'btnOuterPick'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.btnOuterPick, "field 'btnOuterPick'", Button.class);
        target.skbInner = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.skbInner, "field 'skbInner'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.skbInner, "field 'skbInner'", SeekBar.class);
        target.tvInnerCount = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.tvInnerCount, "field 'tvInnerCount'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.tvInnerCount, "field 'tvInnerCount'", TextView.class);
        target.btnInnerPick = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.btnInnerPick, "field 'btnInnerPick'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.btnInnerPick, "field 'btnInnerPick'", Button.class);
        target.skbRadius = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.skbRadius, "field 'skbRadius'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.skbRadius, "field 'skbRadius'", SeekBar.class);
        target.tvRadiusCount = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.tvRadiusCount, "field 'tvRadiusCount'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.tvRadiusCount, "field 'tvRadiusCount'", TextView.class);
        // supportFooter must exist and be a LinearLayout, but the fragment has no field for it and
        // nothing else here uses it.
        LinearLayout supportFooter = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.supportFooter, "field 'supportFooter'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
        // buttonOutside is both a fragment field and a click source routed to onViewClicked.
        view = Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonOutside, "field 'buttonOutside' and method 'onViewClicked'");
        target.buttonOutside = Utils.castView(view, beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonOutside, "field 'buttonOutside'", LinearLayout.class);
        viewOutside = view;
        // A view keeps a single click listener, so if BorderFragment.initListeners sets
        // OutsideModeListener on this view later, that listener replaces this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonInside, "field 'buttonInside' and method 'onViewClicked'");
        target.buttonInside = Utils.castView(view, beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonInside, "field 'buttonInside'", LinearLayout.class);
        viewInside = view;
        // The same single-listener rule applies here with InsideModeListener from
        // BorderFragment.initListeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvOuter and tvInner must be present and type-checked, but they are kept only as locals.
        TextView tvOuter = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.tvOuter, "field 'tvOuter'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.tvOuter, "field 'tvOuter'", TextView.class);
        TextView tvInner = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.tvInner, "field 'tvInner'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.tvInner, "field 'tvInner'", TextView.class);
        target.tvRadius = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.tvRadius, "field 'tvRadius'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.tvRadius, "field 'tvRadius'", TextView.class);
        // Bound here, and unbind() sets fml_edit_sponsored back to null.
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BorderFragment target = this.target;
        // Fails on a second call, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only fields the constructor assigned on the fragment are cleared; locals such as
        // buttonCancel, supportFooter, tvOuter and tvInner have nothing to clear.
        target.rootView = null;
        target.skbOuter = null;
        target.tvOuterCount = null;
        target.btnOuterPick = null;
        target.skbInner = null;
        target.tvInnerCount = null;
        target.btnInnerPick = null;
        target.skbRadius = null;
        target.tvRadiusCount = null;
        target.buttonOutside = null;
        target.buttonInside = null;

        target.tvRadius = null;
        target.fml_edit_sponsored = null;

        // Removing the listeners drops the references to the fragment that the anonymous classes
        // captured in the constructor.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewApply.setOnClickListener(null);
        viewApply = null;
        viewOutside.setOnClickListener(null);
        viewOutside = null;
        viewInside.setOnClickListener(null);
        viewInside = null;
    }
}
