package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import com.garreza.cam.technology.app.editor.common.CircleSizePaint;

import e.b.b_2;
import e.b.c_2;

/**
 * Binds the StickerFragment's view fields from source and routes every click-enabled view to
 * target.onViewClicked. The view* fields keep each clickable view so that a() can detach its
 * listener, even when the fragment has no field for that view.
 */
public class StickerFragment_ViewBinding implements Unbinder {
    public StickerFragment target;
    public View viewButtonCancel;
    public View viewButtonDone;
    public View viewButtonRotateLeft;
    public View viewButtonRotateRight;
    public View viewButtonVertical;
    public View viewButtonHorizontal;
    public View viewImvEraserll;
    public View viewBtnZoom;
    public View viewImvReDrawll;
    public View viewButtonUndo;
    public View viewButtonRedo;

    /**
     * Call this once per inflated view. Every listener created here captures this target
     * parameter, not the this.target field. After a() sets the field to null, any listener still
     * attached would keep calling the fragment.
     */
    public StickerFragment_ViewBinding(final StickerFragment target, View source) {
        this.target = target;

        target.mainEditorView = c_2.a(c_2.b(source, R.id.mainEditorView, "field 'mainEditorView'"), R.id.mainEditorView, "field 'mainEditorView'", RelativeLayout.class);
        View view;
        view = c_2.b(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = c_2.a(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        // Stored separately from target.buttonCancel so that a() can clear the fragment field and
        // still reach the view to remove its listener.
        viewButtonCancel = view;
        // All eleven clickable views share one handler, so onViewClicked has to tell them apart by
        // the view it receives.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = c_2.b(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        target.buttonDone = c_2.a(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        viewButtonDone = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = c_2.b(source, R.id.buttonRotateLeft, "field 'buttonRotateLeft' and method 'onViewClicked'");
        // The result is not assigned to target. The four rotate and flip buttons are reachable
        // only through the view* fields of this class.
        c_2.a(view, R.id.buttonRotateLeft, "field 'buttonRotateLeft'", ImageButton.class);
        viewButtonRotateLeft = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = c_2.b(source, R.id.buttonRotateRight, "field 'buttonRotateRight' and method 'onViewClicked'");
        c_2.a(view, R.id.buttonRotateRight, "field 'buttonRotateRight'", ImageButton.class);
        viewButtonRotateRight = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = c_2.b(source, R.id.buttonVertical, "field 'buttonVertical' and method 'onViewClicked'");
        c_2.a(view, R.id.buttonVertical, "field 'buttonVertical'", ImageButton.class);
        viewButtonVertical = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = c_2.b(source, R.id.buttonHorizontal, "field 'buttonHorizontal' and method 'onViewClicked'");
        c_2.a(view, R.id.buttonHorizontal, "field 'buttonHorizontal'", ImageButton.class);
        viewButtonHorizontal = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.applyHeader = c_2.a(c_2.b(source, R.id.apply_header, "field 'applyHeader'"), R.id.apply_header, "field 'applyHeader'", LinearLayout.class);
        // The results of these two calls are dropped. Neither recycler is set on target, and a()
        // has nothing to clear for them.
        c_2.a(c_2.b(source, R.id.rcyTopicSticker, "field 'rcyTopicSticker'"), R.id.rcyTopicSticker, "field 'rcyTopicSticker'", RecyclerView.class);
        c_2.a(c_2.b(source, R.id.rcyStickerDetails, "field 'rcyDetails'"), R.id.rcyStickerDetails, "field 'rcyDetails'", RecyclerView.class);
        target.llStickerGroup = c_2.a(c_2.b(source, R.id.llStickerGroup, "field 'llStickerGroup'"), R.id.llStickerGroup, "field 'llStickerGroup'", ConstraintLayout.class);
        target.llOptionMenu = c_2.a(c_2.b(source, R.id.llOptionMenu, "field 'llOptionMenu'"), R.id.llOptionMenu, "field 'llOptionMenu'", ConstraintLayout.class);
        target.llOptionSkew = c_2.a(c_2.b(source, R.id.llOptionSkew, "field 'llOptionSkew'"), R.id.llOptionSkew, "field 'llOptionSkew'", ConstraintLayout.class);
        target.llOptionEraser = c_2.a(c_2.b(source, R.id.llOptionEraser, "field 'llOptionEraser'"), R.id.llOptionEraser, "field 'llOptionEraser'", LinearLayout.class);
        target.llOptionBlur = c_2.a(c_2.b(source, R.id.llOptionBlur, "field 'llOptionBlur'"), R.id.llOptionBlur, "field 'llOptionBlur'", ConstraintLayout.class);
        target.llOptionTransparent = c_2.a(c_2.b(source, R.id.llOptionTransparent, "field 'llOptionTransparent'"), R.id.llOptionTransparent, "field 'llOptionTransparent'", ConstraintLayout.class);
        target.llOptionRotate = c_2.a(c_2.b(source, R.id.llOptionRotate, "field 'llOptionRotate'"), R.id.llOptionRotate, "field 'llOptionRotate'", ConstraintLayout.class);
        target.llSkew = c_2.a(c_2.b(source, R.id.llSkew, "field 'llSkew'"), R.id.llSkew, "field 'llSkew'", ConstraintLayout.class);
        target.llEraser = c_2.a(c_2.b(source, R.id.llEraser, "field 'llEraser'"), R.id.llEraser, "field 'llEraser'", ConstraintLayout.class);
        target.llBlur = c_2.a(c_2.b(source, R.id.llBlur, "field 'llBlur'"), R.id.llBlur, "field 'llBlur'", ConstraintLayout.class);
        target.llAdjust = c_2.a(c_2.b(source, R.id.llAdjust, "field 'llAdjust'"), R.id.llAdjust, "field 'llAdjust'", ConstraintLayout.class);
        target.llEffect = c_2.a(c_2.b(source, R.id.llEffect, "field 'llEffect'"), R.id.llEffect, "field 'llEffect'", ConstraintLayout.class);
        target.llTransparent = c_2.a(c_2.b(source, R.id.llTransparent, "field 'llTransparent'"), R.id.llTransparent, "field 'llTransparent'", ConstraintLayout.class);
        target.llRotate = c_2.a(c_2.b(source, R.id.llRotate, "field 'llRotate'"), R.id.llRotate, "field 'llRotate'", ConstraintLayout.class);
        target.llColor = c_2.a(c_2.b(source, R.id.llColor, "field 'llColor'"), R.id.llColor, "field 'llColor'", ConstraintLayout.class);
        // Like the rotate buttons, imvEraserll, btnZoom and imvReDrawll are not set on target.
        // Only the click listener and the stored view remain.
        view = c_2.b(source, R.id.imvEraserll, "field 'imvEraserll' and method 'onViewClicked'");
        c_2.a(view, R.id.imvEraserll, "field 'imvEraserll'", LinearLayout.class);
        this.viewImvEraserll = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = c_2.b(source, R.id.btnZoom, "field 'btnZoom' and method 'onViewClicked'");
        c_2.a(view, R.id.btnZoom, "field 'btnZoom'", LinearLayout.class);
        this.viewBtnZoom = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llOptionColor = c_2.a(c_2.b(source, R.id.llOptionColor, "field 'llOptionColor'"), R.id.llOptionColor, "field 'llOptionColor'", ConstraintLayout.class);
        target.imvEraser = c_2.a(c_2.b(source, R.id.imvEraser, "field 'imvEraser'"), R.id.imvEraser, "field 'imvEraser'", ImageView.class);
        target.txtEraser = c_2.a(c_2.b(source, R.id.txtEraser, "field 'txtEraser'"), R.id.txtEraser, "field 'txtEraser'", TextView.class);
        view = c_2.b(source, R.id.imvReDrawll, "field 'imvReDrawll' and method 'onViewClicked'");
        c_2.a(view, R.id.imvReDrawll, "field 'imvReDrawll'", LinearLayout.class);
        this.viewImvReDrawll = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imvReDraw = c_2.a(c_2.b(source, R.id.imvReDraw, "field 'imvReDraw'"), R.id.imvReDraw, "field 'imvReDraw'", ImageView.class);
        target.textReDraw = c_2.a(c_2.b(source, R.id.textReDraw, "field 'textReDraw'"), R.id.textReDraw, "field 'textReDraw'", TextView.class);
        target.imvZoom = c_2.a(c_2.b(source, R.id.imvZoom, "field 'imvZoom'"), R.id.imvZoom, "field 'imvZoom'", ImageView.class);
        target.textZoom = c_2.a(c_2.b(source, R.id.textZoom, "field 'textZoom'"), R.id.textZoom, "field 'textZoom'", TextView.class);
        target.resetSkew = c_2.a(c_2.b(source, R.id.resetSkew, "field 'resetSkew'"), R.id.resetSkew, "field 'resetSkew'", ConstraintLayout.class);
        target.doneSkew = c_2.a(c_2.b(source, R.id.doneSkew, "field 'doneSkew'"), R.id.doneSkew, "field 'doneSkew'", ImageButton.class);
        target.doneEraser = c_2.a(c_2.b(source, R.id.doneEraser, "field 'doneEraser'"), R.id.doneEraser, "field 'doneEraser'", ImageButton.class);
        target.doneTransparent = c_2.a(c_2.b(source, R.id.doneTransparent, "field 'doneTransparent'"), R.id.doneTransparent, "field 'doneTransparent'", ImageButton.class);
        target.doneBlur = c_2.a(c_2.b(source, R.id.doneBlur, "field 'doneBlur'"), R.id.doneBlur, "field 'doneBlur'", ImageButton.class);
        target.doneRotate = c_2.a(c_2.b(source, R.id.doneRotate, "field 'doneRotate'"), R.id.doneRotate, "field 'doneRotate'", ImageButton.class);
        // Undo and redo are the only click views, besides cancel and done, that are also assigned
        // to fields on target.
        view = c_2.b(source, R.id.buttonUndo, "field 'buttonUndo' and method 'onViewClicked'");
        target.buttonUndo = c_2.a(view, R.id.buttonUndo, "field 'buttonUndo'", ImageButton.class);
        this.viewButtonUndo = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = c_2.b(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
        target.buttonRedo = c_2.a(view, R.id.buttonRedo, "field 'buttonRedo'", ImageButton.class);
        this.viewButtonRedo = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutBottomSticker = c_2.a(c_2.b(source, R.id.fragment_list_sticker, "field 'layoutBottomSticker'"), R.id.fragment_list_sticker, "field 'layoutBottomSticker'", FrameLayout.class);
        target.flEraserSticker = c_2.a(c_2.b(source, R.id.fl_eraser_sticker, "field 'flEraserSticker'"), R.id.fl_eraser_sticker, "field 'flEraserSticker'", FrameLayout.class);
        target.skbStickerOpacity = c_2.a(c_2.b(source, R.id.skbStickerOpacity, "field 'skbStickerOpacity'"), R.id.skbStickerOpacity, "field 'skbStickerOpacity'", AppCompatSeekBar.class);
        target.sbBlur = c_2.a(c_2.b(source, R.id.sbBlurSticker, "field 'sbBlur'"), R.id.sbBlurSticker, "field 'sbBlur'", AppCompatSeekBar.class);
        target.btnShopSticker = c_2.a(c_2.b(source, R.id.btnShopSticker, "field 'btnShopSticker'"), R.id.btnShopSticker, "field 'btnShopSticker'", ImageButton.class);
        target.llShop = c_2.a(c_2.b(source, R.id.llShop, "field 'llShop'"), R.id.llShop, "field 'llShop'", RelativeLayout.class);
        target.reColor = c_2.a(c_2.b(source, R.id.reColor, "field 'reColor'"), R.id.reColor, "field 'reColor'", RecyclerView.class);
        target.btnPicker = c_2.a(c_2.b(source, R.id.btnPicker, "field 'btnPicker'"), R.id.btnPicker, "field 'btnPicker'", ImageButton.class);
        target.btnBackColor = c_2.a(c_2.b(source, R.id.btnBackColor, "field 'btnBackColor'"), R.id.btnBackColor, "field 'btnBackColor'", ImageButton.class);
        target.seekBarSize = c_2.a(c_2.b(source, R.id.seekBarSize, "field 'seekBarSize'"), R.id.seekBarSize, "field 'seekBarSize'", SeekBar.class);
        target.seekBarHardness = c_2.a(c_2.b(source, R.id.seekBarHardness, "field 'seekBarHardness'"), R.id.seekBarHardness, "field 'seekBarHardness'", SeekBar.class);
        // Any field added to this binding also needs a matching null assignment in a(). Otherwise
        // the fragment keeps the view after unbinding.
        target.circleSizePaint = c_2.a(c_2.b(source, R.id.circleSize, "field 'circleSizePaint'"), R.id.circleSize, "field 'circleSizePaint'", CircleSizePaint.class);
    }

    @Override
    public void a() {
        StickerFragment target = this.target;
        // A second call finds target already null and throws instead of running the cleanup twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The field is cleared before the views so that a repeated call fails the null check
            // above. The local copy is still used to null the fragment's fields.
            this.target = null;
            target.mainEditorView = null;
            target.buttonCancel = null;
            target.buttonDone = null;
            target.applyHeader = null;
            target.llStickerGroup = null;
            target.llOptionMenu = null;
            target.llOptionSkew = null;
            target.llOptionEraser = null;
            target.llOptionBlur = null;
            target.llOptionTransparent = null;
            target.llOptionRotate = null;
            target.llSkew = null;
            target.llEraser = null;
            target.llBlur = null;
            target.llAdjust = null;
            target.llEffect = null;
            target.llTransparent = null;
            target.llRotate = null;
            target.llColor = null;
            target.llOptionColor = null;
            target.imvEraser = null;
            target.txtEraser = null;
            target.imvReDraw = null;
            target.textReDraw = null;
            target.imvZoom = null;
            target.textZoom = null;
            target.resetSkew = null;
            target.doneSkew = null;
            target.doneEraser = null;
            target.doneTransparent = null;
            target.doneBlur = null;
            target.doneRotate = null;
            target.buttonUndo = null;
            target.buttonRedo = null;
            target.layoutBottomSticker = null;
            target.flEraserSticker = null;
            target.skbStickerOpacity = null;
            target.sbBlur = null;
            target.btnShopSticker = null;
            target.llShop = null;
            target.reColor = null;
            target.btnPicker = null;
            target.btnBackColor = null;
            target.seekBarSize = null;
            target.seekBarHardness = null;
            target.circleSizePaint = null;
            // Removing the listener matters because each anonymous listener holds the fragment. A
            // view that outlives this binding would otherwise keep it reachable and still deliver
            // clicks.
            this.viewButtonCancel.setOnClickListener(null);
            this.viewButtonCancel = null;
            this.viewButtonDone.setOnClickListener(null);
            this.viewButtonDone = null;
            this.viewButtonRotateLeft.setOnClickListener(null);
            this.viewButtonRotateLeft = null;
            this.viewButtonRotateRight.setOnClickListener(null);
            this.viewButtonRotateRight = null;
            this.viewButtonVertical.setOnClickListener(null);
            this.viewButtonVertical = null;
            this.viewButtonHorizontal.setOnClickListener(null);
            this.viewButtonHorizontal = null;
            this.viewImvEraserll.setOnClickListener(null);
            this.viewImvEraserll = null;
            this.viewBtnZoom.setOnClickListener(null);
            this.viewBtnZoom = null;
            this.viewImvReDrawll.setOnClickListener(null);
            this.viewImvReDrawll = null;
            this.viewButtonUndo.setOnClickListener(null);
            this.viewButtonUndo = null;
            this.viewButtonRedo.setOnClickListener(null);
            this.viewButtonRedo = null;
        }
    }
}
