package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import com.garreza.cam.technology.app.editor.common.CircleSizePaint;

import e.b.b_2;
import e.b.c_2;

/**
 * Binds DrawImageFragment's views from source and sends Back, Done, Undo and Redo clicks to
 * onViewClicked. a() reverses this and may run only once.
 */
public class DrawImageFragment_ViewBinding implements Unbinder {
    public DrawImageFragment target;

    public View btnBackView;
    public View btnDoneView;
    public View btnUndoView;
    public View btnRedoView;

    public DrawImageFragment_ViewBinding(final DrawImageFragment target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        c_2.a(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        // The fragment has no field for Back, so this reference exists only so that a() can remove
        // the listener.
        btnBackView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = c_2.a(view, R.id.btnDone, "field 'btnDone'", ImageButton.class);
        btnDoneView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
        target.btnUndo = c_2.a(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
        btnUndoView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
        target.btnRedo = c_2.a(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
        btnRedoView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.rootImage, "field 'rootImage'");
        target.rootImage = c_2.a(view, R.id.rootImage, "field 'rootImage'", RelativeLayout.class);
        view = c_2.b(source, R.id.maskUndo, "field 'maskUndo'");
        // maskUndo and maskRedo are stored as plain View, with no class argument given.
        target.maskUndo = view;
        view = c_2.b(source, R.id.maskRedo, "field 'maskRedo'");
        target.maskRedo = view;
        view = c_2.b(source, R.id.llDraw, "field 'llDraw'");
        target.llDraw = c_2.a(view, R.id.llDraw, "field 'llDraw'", ConstraintLayout.class);
        view = c_2.b(source, R.id.llEraser, "field 'llEraser'");
        target.llEraser = c_2.a(view, R.id.llEraser, "field 'llEraser'", ConstraintLayout.class);
        view = c_2.b(source, R.id.llText, "field 'llText'");
        target.llText = c_2.a(view, R.id.llText, "field 'llText'", ConstraintLayout.class);
        view = c_2.b(source, R.id.imvDraw, "field 'imvDraw'");
        target.imvDraw = c_2.a(view, R.id.imvDraw, "field 'imvDraw'", ImageView.class);
        view = c_2.b(source, R.id.tvDraw, "field 'tvDraw'");
        target.tvDraw = c_2.a(view, R.id.tvDraw, "field 'tvDraw'", TextView.class);
        view = c_2.b(source, R.id.imvEraser, "field 'imvEraser'");
        target.imvEraser = c_2.a(view, R.id.imvEraser, "field 'imvEraser'", ImageView.class);
        view = c_2.b(source, R.id.tvEraser, "field 'tvEraser'");
        target.tvEraser = c_2.a(view, R.id.tvEraser, "field 'tvEraser'", TextView.class);
        view = c_2.b(source, R.id.imvText, "field 'imvText'");
        target.imvText = c_2.a(view, R.id.imvText, "field 'imvText'", ImageView.class);
        view = c_2.b(source, R.id.tvText, "field 'tvText'");
        target.tvText = c_2.a(view, R.id.tvText, "field 'tvText'", TextView.class);
        view = c_2.b(source, R.id.sbTitle, "field 'tvSbTitle'");
        c_2.a(view, R.id.sbTitle, "field 'tvSbTitle'", TextView.class);
        view = c_2.b(source, R.id.textAmount, "field 'tvAmount'");
        target.tvAmount = c_2.a(view, R.id.textAmount, "field 'tvAmount'", TextView.class);
        view = c_2.b(source, R.id.seekBarAmount, "field 'sbSize'");
        target.sbSize = c_2.a(view, R.id.seekBarAmount, "field 'sbSize'", SeekBar.class);
        view = c_2.b(source, R.id.sbTitleHardness, "field 'tvSbTitleHardness'");
        c_2.a(view, R.id.sbTitleHardness, "field 'tvSbTitleHardness'", TextView.class);
        view = c_2.b(source, R.id.textAmountHardness, "field 'tvAmountHardness'");
        target.tvAmountHardness = c_2.a(view, R.id.textAmountHardness, "field 'tvAmountHardness'", TextView.class);
        view = c_2.b(source, R.id.seekBarAmountHardness, "field 'sbHardness'");
        target.sbHardness = c_2.a(view, R.id.seekBarAmountHardness, "field 'sbHardness'", SeekBar.class);
        view = c_2.b(source, R.id.BtnPreview, "field 'btnPreview'");
        target.btnPreview = c_2.a(view, R.id.BtnPreview, "field 'btnPreview'", ImageButton.class);
        view = c_2.b(source, R.id.circleSize, "field 'circleSizePaint'");
        target.circleSizePaint = c_2.a(view, R.id.circleSize, "field 'circleSizePaint'", CircleSizePaint.class);
        view = c_2.b(source, R.id.llSb, "field 'llSb'");
        target.llSb = c_2.a(view, R.id.llSb, "field 'llSb'", LinearLayout.class);
        view = c_2.b(source, R.id.llShape, "field 'llShape'");
        target.llShape = c_2.a(view, R.id.llShape, "field 'llShape'", ConstraintLayout.class);
        view = c_2.b(source, R.id.imvShape, "field 'imvShape'");
        target.imvShape = c_2.a(view, R.id.imvShape, "field 'imvShape'", ImageView.class);
        view = c_2.b(source, R.id.tvShape, "field 'tvShape'");
        target.tvShape = c_2.a(view, R.id.tvShape, "field 'tvShape'", TextView.class);
        view = c_2.b(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'");
        target.fml_edit_sponsored = c_2.a(view, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void a() {
        DrawImageFragment target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields below, so a repeated call fails at the check above.
        this.target = null;

        target.btnDone = null;
        target.btnUndo = null;
        target.btnRedo = null;
        target.rootImage = null;
        target.maskUndo = null;
        target.maskRedo = null;
        target.llDraw = null;
        target.llEraser = null;
        target.llText = null;
        target.imvDraw = null;
        target.tvDraw = null;
        target.imvEraser = null;
        target.tvEraser = null;
        target.imvText = null;
        target.tvText = null;
        target.tvAmount = null;
        target.sbSize = null;
        target.tvAmountHardness = null;
        target.sbHardness = null;
        target.btnPreview = null;
        target.circleSizePaint = null;
        target.llSb = null;
        target.llShape = null;
        target.imvShape = null;
        target.tvShape = null;

        // Each of these four listeners captures target. Removing them and dropping the views keeps
        // the view tree from holding the fragment after unbinding.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
        btnUndoView.setOnClickListener(null);
        btnUndoView = null;
        btnRedoView.setOnClickListener(null);
        btnRedoView = null;
    }
}
