/*
 * Wires DrawImageFragment to its layout: each required view is looked up under the source root,
 * type-checked and, where the fragment has a field for it, written into that field. Back, done,
 * undo and redo get debounced click listeners that call onViewClicked, and their views are kept
 * here so unbind() can detach them. unbind() nulls every field the constructor wrote and may run
 * only once.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrawImageFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind(), whose null check relies on it to refuse a second call.
     */
    public DrawImageFragment target;

    /**
     * Kept only so unbind() can remove their listeners. btnBack has no field on the fragment, so
     * this is the only reference to it.
     */
    public View btnBackView;
    public View btnDoneView;
    public View btnUndoView;
    public View btnRedoView;

    /**
     * Views are looked up in the order written. The first id that is missing from the layout or
     * has the wrong type throws, leaving every later field unassigned.
     */
    public DrawImageFragment_ViewBinding(final DrawImageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        // Cast only to check the type; the result is not stored.
        Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        // The anonymous listener reaches the fragment through the final target parameter, not
        // through this.target. Nulling the field in unbind() therefore does not release it; only
        // clearing the listener does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        // Done, undo and redo are both stored on the fragment and given a listener here.
        // onViewClicked ignores their ids, and later setOnClickListener calls on these buttons
        // replace this listener.
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", ImageButton.class);
        btnDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
        target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
        btnUndoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
        target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
        btnRedoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rootImage, "field 'rootImage'");
        target.rootImage = Utils.castView(view, R.id.rootImage, "field 'rootImage'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUndo'");
        // The masks are kept as plain View with no cast, so any view type under these ids is
        // accepted.
        target.maskUndo = view;
        view = Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'");
        target.maskRedo = view;
        view = Utils.findRequiredView(source, R.id.llDraw, "field 'llDraw'");
        target.llDraw = Utils.castView(view, R.id.llDraw, "field 'llDraw'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.llEraser, "field 'llEraser'");
        target.llEraser = Utils.castView(view, R.id.llEraser, "field 'llEraser'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.llText, "field 'llText'");
        target.llText = Utils.castView(view, R.id.llText, "field 'llText'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.imvDraw, "field 'imvDraw'");
        target.imvDraw = Utils.castView(view, R.id.imvDraw, "field 'imvDraw'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvDraw, "field 'tvDraw'");
        target.tvDraw = Utils.castView(view, R.id.tvDraw, "field 'tvDraw'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imvEraser, "field 'imvEraser'");
        target.imvEraser = Utils.castView(view, R.id.imvEraser, "field 'imvEraser'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvEraser, "field 'tvEraser'");
        target.tvEraser = Utils.castView(view, R.id.tvEraser, "field 'tvEraser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imvText, "field 'imvText'");
        target.imvText = Utils.castView(view, R.id.imvText, "field 'imvText'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvText, "field 'tvText'");
        target.tvText = Utils.castView(view, R.id.tvText, "field 'tvText'", TextView.class);
        // The two seek bar titles are only checked for type; the fragment has no fields for them.
        view = Utils.findRequiredView(source, R.id.sbTitle, "field 'tvSbTitle'");
        Utils.castView(view, R.id.sbTitle, "field 'tvSbTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textAmount, "field 'tvAmount'");
        target.tvAmount = Utils.castView(view, R.id.textAmount, "field 'tvAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.seekBarAmount, "field 'sbSize'");
        target.sbSize = Utils.castView(view, R.id.seekBarAmount, "field 'sbSize'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.sbTitleHardness, "field 'tvSbTitleHardness'");
        Utils.castView(view, R.id.sbTitleHardness, "field 'tvSbTitleHardness'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textAmountHardness, "field 'tvAmountHardness'");
        target.tvAmountHardness = Utils.castView(view, R.id.textAmountHardness, "field 'tvAmountHardness'", TextView.class);
        view = Utils.findRequiredView(source, R.id.seekBarAmountHardness, "field 'sbHardness'");
        target.sbHardness = Utils.castView(view, R.id.seekBarAmountHardness, "field 'sbHardness'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.BtnPreview, "field 'btnPreview'");
        target.btnPreview = Utils.castView(view, R.id.BtnPreview, "field 'btnPreview'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.circleSize, "field 'circleSizePaint'");
        target.circleSizePaint = Utils.castView(view, R.id.circleSize, "field 'circleSizePaint'", CircleSizePaint.class);
        view = Utils.findRequiredView(source, R.id.llSb, "field 'llSb'");
        target.llSb = Utils.castView(view, R.id.llSb, "field 'llSb'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llShape, "field 'llShape'");
        target.llShape = Utils.castView(view, R.id.llShape, "field 'llShape'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.imvShape, "field 'imvShape'");
        target.imvShape = Utils.castView(view, R.id.imvShape, "field 'imvShape'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvShape, "field 'tvShape'");
        target.tvShape = Utils.castView(view, R.id.tvShape, "field 'tvShape'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'");
        // Last lookup. Any view added to this list needs a matching null assignment in unbind().
        target.fml_edit_sponsored = Utils.castView(view, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be cleared before the fragment's view fields
        // are nulled.
        DrawImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These 26 assignments cover every fragment field the constructor wrote, so the fragment
        // no longer holds the bound views.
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
        target.fml_edit_sponsored = null;

        // Passing null clears the single click listener each view holds. On done, undo and redo,
        // that includes a listener set later by the fragment's initListeners.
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
