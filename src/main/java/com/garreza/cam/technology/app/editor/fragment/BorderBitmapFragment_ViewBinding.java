/*
 * Connects BorderBitmapFragment's view fields to the views in its layout and routes clicks on
 * btnCancelCrop1 and btnNext to onViewClicked. The constructor looks up each required view, checks
 * its class and assigns the field. unbind reverses this by nulling those fields and detaching the
 * two click listeners. target keeps the fragment reachable for unbind and also marks whether the
 * bindings are still live.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BorderBitmapFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null to detect a repeat call.
     */
    public BorderBitmapFragment target;
    public View viewCancel;
    public View viewNext;

    public BorderBitmapFragment_ViewBinding(final BorderBitmapFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not a SeekBar; the quoted strings name the field in those error messages.
        target.seekBarHardness = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.seekBarHardness, "field 'seekBarHardness'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.seekBarHardness, "field 'seekBarHardness'", SeekBar.class);
        target.seekBarHardness1 = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.seekBarHardness1, "field 'seekBarHardness1'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.seekBarHardness1, "field 'seekBarHardness1'", SeekBar.class);
        target.seekBarHardness2 = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.seekBarHardness2, "field 'seekBarHardness2'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.seekBarHardness2, "field 'seekBarHardness2'", SeekBar.class);
        target.llBottom = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.llBottom, "field 'llBottom'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.llBottom, "field 'llBottom'", RelativeLayout.class);
        target.rootImage = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.rootImage, "field 'rootImage'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.rootImage, "field 'rootImage'", RelativeLayout.class);
        target.textHardness = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.textHardness, "field 'textHardness'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.textHardness, "field 'textHardness'", TextView.class);
        // textHardness1 and textHardness2 are kept only as locals. The fragment has no fields for
        // them, so unbind() has nothing to clear for them.
        TextView textHardness1 = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.textHardness1, "field 'textHardness1'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.textHardness1, "field 'textHardness1'", TextView.class);
        TextView textHardness2 = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.textHardness2, "field 'textHardness2'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.textHardness2, "field 'textHardness2'", TextView.class);
        target.btnPickerColor = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.btnPickerColor, "field 'btnPickerColor'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.btnPickerColor, "field 'btnPickerColor'", ImageButton.class);
        target.reColor = Utils.castView(Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.reColor, "field 'reColor'"), beautycam.technology.ltd.live.face.sticker.camera.R.id.reColor, "field 'reColor'", RecyclerView.class);
        view = Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.btnCancelCrop1, "method 'onViewClicked'");
        // Kept in a field so that unbind() can detach the click listener later.
        viewCancel = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
        // thread has run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same lookup and debounced routing as the cancel button; both clicks end in the one
        // switch in onViewClicked.
        view = Utils.findRequiredView(source, beautycam.technology.ltd.live.face.sticker.camera.R.id.btnNext, "method 'onViewClicked'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BorderBitmapFragment target = this.target;
        // A second unbind fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer holds the fragment.
        this.target = null;
        target.seekBarHardness = null;
        target.seekBarHardness1 = null;
        target.seekBarHardness2 = null;
        target.llBottom = null;
        target.rootImage = null;
        target.textHardness = null;

        target.btnPickerColor = null;
        target.reColor = null;

        // Detaching the listeners drops the references to target that the anonymous classes
        // captured in the constructor.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
