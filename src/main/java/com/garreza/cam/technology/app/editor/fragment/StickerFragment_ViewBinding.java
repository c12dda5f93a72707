/*
 * Connects StickerFragment to its inflated layout and later releases it. The constructor looks up
 * each id under source and checks the view's class. It then stores the view on a fragment field,
 * keeps it only in one of the view* fields for its click listener, or does both; unbind() undoes
 * exactly those steps. State is split between the fragment's fields and this object's target and
 * view* fields, so the constructor runs once per inflated layout and unbind() at most once after
 * it. If a view is missing or has the wrong class, the constructor throws part way, and fragment
 * fields assigned before that point stay set.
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

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import com.garreza.cam.technology.app.editor.common.CircleSizePaint;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the StickerFragment's view fields from source and routes every click-enabled view to
 * target.onViewClicked. The view* fields keep each clickable view so that unbind() can detach its
 * listener, even when the fragment has no field for that view.
 */
public class StickerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which treats null here as "already cleared" and
     * throws on a second call.
     */
    public StickerFragment target;
    /**
     * Like the ten view* fields after it, this is set just before the view gets its listener and
     * is read only by unbind(), which removes the listener and then nulls the field.
     * findRequiredView throws instead of returning null, so all eleven are non-null once the
     * constructor has returned.
     */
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
     * parameter, not the this.target field. After unbind() sets the field to null, any listener still
     * attached would keep calling the fragment.
     */
    public StickerFragment_ViewBinding(final StickerFragment target, View source) {
        // Assigned before any lookup; if a lookup below throws, this binding is never returned to
        // a caller, so unbind() can never run on a half-built binding.
        this.target = target;

        // ButterKnife's findRequiredView throws IllegalStateException when the id is absent from
        // source, and castView throws when the view is not of the requested class; the quoted
        // description is what those error messages name.
        target.mainEditorView = Utils.castView(Utils.findRequiredView(source, R.id.mainEditorView, "field 'mainEditorView'"), R.id.mainEditorView, "field 'mainEditorView'", RelativeLayout.class);
        View view;
        // The description names both the field and the click method, so a failure here reports
        // that both bindings depend on this id.
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        // Stored separately from target.buttonCancel so that unbind() can clear the fragment field and
        // still reach the view to remove its listener.
        viewButtonCancel = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its
        // re-enable runnable has run on the main thread. That gate is shared by all such
        // listeners, so two quick taps on different buttons here deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven clickable views end in this one method, and the clicked view is the
                // only argument, so onViewClicked gets no other hint of which one was pressed; a
                // new clickable view has to be handled there as well.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        target.buttonDone = Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        viewButtonDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonRotateLeft, "field 'buttonRotateLeft' and method 'onViewClicked'");
        // The cast result is discarded, so this call only checks that buttonRotateLeft is an
        // ImageButton and throws otherwise. The next three buttons and the three LinearLayout rows
        // further down follow the same pattern.
        Utils.castView(view, R.id.buttonRotateLeft, "field 'buttonRotateLeft'", ImageButton.class);
        viewButtonRotateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonRotateRight, "field 'buttonRotateRight' and method 'onViewClicked'");
        Utils.castView(view, R.id.buttonRotateRight, "field 'buttonRotateRight'", ImageButton.class);
        viewButtonRotateRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonVertical, "field 'buttonVertical' and method 'onViewClicked'");
        Utils.castView(view, R.id.buttonVertical, "field 'buttonVertical'", ImageButton.class);
        viewButtonVertical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonHorizontal, "field 'buttonHorizontal' and method 'onViewClicked'");
        Utils.castView(view, R.id.buttonHorizontal, "field 'buttonHorizontal'", ImageButton.class);
        viewButtonHorizontal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // applyHeader and the panels below are stored only as references; this binding attaches no
        // listener to any of them.
        target.applyHeader = Utils.castView(Utils.findRequiredView(source, R.id.apply_header, "field 'applyHeader'"), R.id.apply_header, "field 'applyHeader'", LinearLayout.class);
        // The results of these two calls are dropped. Neither recycler is set on target, and unbind()
        // has nothing to clear for them.
        Utils.castView(Utils.findRequiredView(source, R.id.rcyTopicSticker, "field 'rcyTopicSticker'"), R.id.rcyTopicSticker, "field 'rcyTopicSticker'", RecyclerView.class);
        // The id is rcyStickerDetails while the description says 'rcyDetails', so an error from
        // this lookup names the latter.
        Utils.castView(Utils.findRequiredView(source, R.id.rcyStickerDetails, "field 'rcyDetails'"), R.id.rcyStickerDetails, "field 'rcyDetails'", RecyclerView.class);
        // The class given to castView has to match both the layout's view tag and the fragment's
        // field type. llOptionEraser is a LinearLayout while its sibling option panels are
        // ConstraintLayouts, so changing one tag in the layout also means changing its class here.
        target.llStickerGroup = Utils.castView(Utils.findRequiredView(source, R.id.llStickerGroup, "field 'llStickerGroup'"), R.id.llStickerGroup, "field 'llStickerGroup'", ConstraintLayout.class);
        target.llOptionMenu = Utils.castView(Utils.findRequiredView(source, R.id.llOptionMenu, "field 'llOptionMenu'"), R.id.llOptionMenu, "field 'llOptionMenu'", ConstraintLayout.class);
        target.llOptionSkew = Utils.castView(Utils.findRequiredView(source, R.id.llOptionSkew, "field 'llOptionSkew'"), R.id.llOptionSkew, "field 'llOptionSkew'", ConstraintLayout.class);
        target.llOptionEraser = Utils.castView(Utils.findRequiredView(source, R.id.llOptionEraser, "field 'llOptionEraser'"), R.id.llOptionEraser, "field 'llOptionEraser'", LinearLayout.class);
        target.llOptionBlur = Utils.castView(Utils.findRequiredView(source, R.id.llOptionBlur, "field 'llOptionBlur'"), R.id.llOptionBlur, "field 'llOptionBlur'", ConstraintLayout.class);
        target.llOptionTransparent = Utils.castView(Utils.findRequiredView(source, R.id.llOptionTransparent, "field 'llOptionTransparent'"), R.id.llOptionTransparent, "field 'llOptionTransparent'", ConstraintLayout.class);
        target.llOptionRotate = Utils.castView(Utils.findRequiredView(source, R.id.llOptionRotate, "field 'llOptionRotate'"), R.id.llOptionRotate, "field 'llOptionRotate'", ConstraintLayout.class);
        target.llSkew = Utils.castView(Utils.findRequiredView(source, R.id.llSkew, "field 'llSkew'"), R.id.llSkew, "field 'llSkew'", ConstraintLayout.class);
        target.llEraser = Utils.castView(Utils.findRequiredView(source, R.id.llEraser, "field 'llEraser'"), R.id.llEraser, "field 'llEraser'", ConstraintLayout.class);
        target.llBlur = Utils.castView(Utils.findRequiredView(source, R.id.llBlur, "field 'llBlur'"), R.id.llBlur, "field 'llBlur'", ConstraintLayout.class);
        target.llAdjust = Utils.castView(Utils.findRequiredView(source, R.id.llAdjust, "field 'llAdjust'"), R.id.llAdjust, "field 'llAdjust'", ConstraintLayout.class);
        target.llEffect = Utils.castView(Utils.findRequiredView(source, R.id.llEffect, "field 'llEffect'"), R.id.llEffect, "field 'llEffect'", ConstraintLayout.class);
        target.llTransparent = Utils.castView(Utils.findRequiredView(source, R.id.llTransparent, "field 'llTransparent'"), R.id.llTransparent, "field 'llTransparent'", ConstraintLayout.class);
        target.llRotate = Utils.castView(Utils.findRequiredView(source, R.id.llRotate, "field 'llRotate'"), R.id.llRotate, "field 'llRotate'", ConstraintLayout.class);
        target.llColor = Utils.castView(Utils.findRequiredView(source, R.id.llColor, "field 'llColor'"), R.id.llColor, "field 'llColor'", ConstraintLayout.class);
        // The listener goes on imvEraserll, while imvEraser and txtEraser, bound below, get none;
        // btnZoom with imvZoom and textZoom, and imvReDrawll with imvReDraw and textReDraw, are
        // split the same way.
        view = Utils.findRequiredView(source, R.id.imvEraserll, "field 'imvEraserll' and method 'onViewClicked'");
        Utils.castView(view, R.id.imvEraserll, "field 'imvEraserll'", LinearLayout.class);
        this.viewImvEraserll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnZoom, "field 'btnZoom' and method 'onViewClicked'");
        Utils.castView(view, R.id.btnZoom, "field 'btnZoom'", LinearLayout.class);
        this.viewBtnZoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llOptionColor = Utils.castView(Utils.findRequiredView(source, R.id.llOptionColor, "field 'llOptionColor'"), R.id.llOptionColor, "field 'llOptionColor'", ConstraintLayout.class);
        target.imvEraser = Utils.castView(Utils.findRequiredView(source, R.id.imvEraser, "field 'imvEraser'"), R.id.imvEraser, "field 'imvEraser'", ImageView.class);
        target.txtEraser = Utils.castView(Utils.findRequiredView(source, R.id.txtEraser, "field 'txtEraser'"), R.id.txtEraser, "field 'txtEraser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imvReDrawll, "field 'imvReDrawll' and method 'onViewClicked'");
        Utils.castView(view, R.id.imvReDrawll, "field 'imvReDrawll'", LinearLayout.class);
        this.viewImvReDrawll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imvReDraw = Utils.castView(Utils.findRequiredView(source, R.id.imvReDraw, "field 'imvReDraw'"), R.id.imvReDraw, "field 'imvReDraw'", ImageView.class);
        target.textReDraw = Utils.castView(Utils.findRequiredView(source, R.id.textReDraw, "field 'textReDraw'"), R.id.textReDraw, "field 'textReDraw'", TextView.class);
        target.imvZoom = Utils.castView(Utils.findRequiredView(source, R.id.imvZoom, "field 'imvZoom'"), R.id.imvZoom, "field 'imvZoom'", ImageView.class);
        target.textZoom = Utils.castView(Utils.findRequiredView(source, R.id.textZoom, "field 'textZoom'"), R.id.textZoom, "field 'textZoom'", TextView.class);
        // resetSkew and the five done* buttons after it are bound for their references only; this
        // binding sends none of their clicks to onViewClicked.
        target.resetSkew = Utils.castView(Utils.findRequiredView(source, R.id.resetSkew, "field 'resetSkew'"), R.id.resetSkew, "field 'resetSkew'", ConstraintLayout.class);
        target.doneSkew = Utils.castView(Utils.findRequiredView(source, R.id.doneSkew, "field 'doneSkew'"), R.id.doneSkew, "field 'doneSkew'", ImageButton.class);
        target.doneEraser = Utils.castView(Utils.findRequiredView(source, R.id.doneEraser, "field 'doneEraser'"), R.id.doneEraser, "field 'doneEraser'", ImageButton.class);
        target.doneTransparent = Utils.castView(Utils.findRequiredView(source, R.id.doneTransparent, "field 'doneTransparent'"), R.id.doneTransparent, "field 'doneTransparent'", ImageButton.class);
        target.doneBlur = Utils.castView(Utils.findRequiredView(source, R.id.doneBlur, "field 'doneBlur'"), R.id.doneBlur, "field 'doneBlur'", ImageButton.class);
        target.doneRotate = Utils.castView(Utils.findRequiredView(source, R.id.doneRotate, "field 'doneRotate'"), R.id.doneRotate, "field 'doneRotate'", ImageButton.class);
        // Besides cancel and done, undo and redo are the only clickable views also stored on the
        // fragment, so unbind() clears each of them twice: the fragment field and the view* field.
        view = Utils.findRequiredView(source, R.id.buttonUndo, "field 'buttonUndo' and method 'onViewClicked'");
        target.buttonUndo = Utils.castView(view, R.id.buttonUndo, "field 'buttonUndo'", ImageButton.class);
        this.viewButtonUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
        target.buttonRedo = Utils.castView(view, R.id.buttonRedo, "field 'buttonRedo'", ImageButton.class);
        this.viewButtonRedo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field and id names differ here and in several lines below (flEraserSticker and
        // fl_eraser_sticker, sbBlur and sbBlurSticker, circleSizePaint and circleSize), so finding
        // a view in the layout needs the id, not the field name.
        target.layoutBottomSticker = Utils.castView(Utils.findRequiredView(source, R.id.fragment_list_sticker, "field 'layoutBottomSticker'"), R.id.fragment_list_sticker, "field 'layoutBottomSticker'", FrameLayout.class);
        target.flEraserSticker = Utils.castView(Utils.findRequiredView(source, R.id.fl_eraser_sticker, "field 'flEraserSticker'"), R.id.fl_eraser_sticker, "field 'flEraserSticker'", FrameLayout.class);
        // castView uses Class.cast, which accepts subclasses, so an AppCompatSeekBar in the layout
        // also passes the plain SeekBar checks for seekBarSize and seekBarHardness; the reverse
        // does not hold.
        target.skbStickerOpacity = Utils.castView(Utils.findRequiredView(source, R.id.skbStickerOpacity, "field 'skbStickerOpacity'"), R.id.skbStickerOpacity, "field 'skbStickerOpacity'", AppCompatSeekBar.class);
        target.sbBlur = Utils.castView(Utils.findRequiredView(source, R.id.sbBlurSticker, "field 'sbBlur'"), R.id.sbBlurSticker, "field 'sbBlur'", AppCompatSeekBar.class);
        target.btnShopSticker = Utils.castView(Utils.findRequiredView(source, R.id.btnShopSticker, "field 'btnShopSticker'"), R.id.btnShopSticker, "field 'btnShopSticker'", ImageButton.class);
        target.llShop = Utils.castView(Utils.findRequiredView(source, R.id.llShop, "field 'llShop'"), R.id.llShop, "field 'llShop'", RelativeLayout.class);
        target.reColor = Utils.castView(Utils.findRequiredView(source, R.id.reColor, "field 'reColor'"), R.id.reColor, "field 'reColor'", RecyclerView.class);
        target.btnPicker = Utils.castView(Utils.findRequiredView(source, R.id.btnPicker, "field 'btnPicker'"), R.id.btnPicker, "field 'btnPicker'", ImageButton.class);
        target.btnBackColor = Utils.castView(Utils.findRequiredView(source, R.id.btnBackColor, "field 'btnBackColor'"), R.id.btnBackColor, "field 'btnBackColor'", ImageButton.class);
        target.seekBarSize = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSize, "field 'seekBarSize'"), R.id.seekBarSize, "field 'seekBarSize'", SeekBar.class);
        target.seekBarHardness = Utils.castView(Utils.findRequiredView(source, R.id.seekBarHardness, "field 'seekBarHardness'"), R.id.seekBarHardness, "field 'seekBarHardness'", SeekBar.class);
        // Any field added to this binding also needs a matching null assignment in unbind(). Otherwise
        // the fragment keeps the view after unbinding.
        target.circleSizePaint = Utils.castView(Utils.findRequiredView(source, R.id.circleSize, "field 'circleSizePaint'"), R.id.circleSize, "field 'circleSizePaint'", CircleSizePaint.class);
    }

    /**
     * Call only after the constructor has returned; a second call finds target null and throws
     * IllegalStateException before touching any field or view.
     */
    @Override
    public void unbind() {
        // Kept in a local because this.target is cleared first and the fragment's fields are then
        // reached through this copy.
        StickerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clears every fragment field the constructor assigned, down to circleSizePaint; views
            // the constructor never stored on the fragment, such as the rotate buttons, have no
            // field to clear.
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
            // Each listener captured the fragment through the constructor's target parameter, so
            // removing it stops later clicks from reaching onViewClicked. It comes before the null
            // assignment because the fragment's fields are already cleared and this field is the
            // binding's last handle on the view.
            this.viewButtonCancel.setOnClickListener(null);
            this.viewButtonCancel = null;
            this.viewButtonDone.setOnClickListener(null);
            this.viewButtonDone = null;
            // For buttonRotateLeft through imvReDrawll the fragment has no field at all, so these
            // view* fields are the only way this binding reaches those views.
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
            // Undo and redo are the last to be detached; after this, no view holds a listener
            // created by this binding.
            this.viewButtonUndo.setOnClickListener(null);
            this.viewButtonUndo = null;
            this.viewButtonRedo.setOnClickListener(null);
            this.viewButtonRedo = null;
        }
    }
}
