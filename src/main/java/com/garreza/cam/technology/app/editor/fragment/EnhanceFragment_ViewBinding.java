/*
 * Connects an inflated enhance layout to an EnhanceFragment. Each required view is looked up by id
 * and type-checked, five of them are stored in the fragment's fields, and six clickable views get
 * debounced listeners that all call onViewClicked. The binding keeps the fragment and those six
 * views so that unbind can clear the five fields and detach every listener. A missing id or a
 * wrong view class stops the constructor with an IllegalStateException, and a second unbind throws
 * the same type.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnhanceFragment_ViewBinding implements Unbinder {
    public EnhanceFragment target;
    /**
     * The six view fields exist only so unbind can detach their listeners.
     */
    public View buttonCancelView;
    public View btnUndoView;
    public View btnRedoView;
    public View buttonDoneView;
    public View btnEnhanceView;
    public View btnSaturationView;

    /**
     * Only btnEnhance, btnSaturation, preImage, sbEnhance and tvCount reach the fragment. The
     * root, cancel, undo, redo, done, header, footer and menu views go into locals, so for them
     * the lookup only verifies presence and type.
     */
    public EnhanceFragment_ViewBinding(final EnhanceFragment target, View source) {
        this.target = target;

        // R.id.layout must be a LinearLayout in this layout.
        LinearLayout rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        ImageButton buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        buttonCancelView = view;
        // Debounced: while one click is pending, further clicks from any debounced view are
        // dropped, so a quick tap on two of these buttons forwards only one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Undo and redo are wired to onViewClicked like the rest; what happens for these ids is
        // decided by that method's switch.
        View view2 = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
        ImageButton btnUndo = Utils.castView(view2, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
        btnUndoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
        ImageButton btnRedo = Utils.castView(view3, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
        btnRedoView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        ImageButton buttonDone = Utils.castView(view4, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        buttonDoneView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        LinearLayout applyHeader = Utils.castView(Utils.findRequiredView(source, R.id.apply_header, "field 'applyHeader'"), R.id.apply_header, "field 'applyHeader'", LinearLayout.class);
        LinearLayout supportFooter = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
        // These two buttons are both stored on the fragment and given listeners, because the
        // fragment changes their selection state and text color.
        View view5 = Utils.findRequiredView(source, R.id.btnEnhance, "field 'btnEnhance' and method 'onViewClicked'");
        target.btnEnhance = Utils.castView(view5, R.id.btnEnhance, "field 'btnEnhance'", Button.class);
        btnEnhanceView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.btnSaturation, "field 'btnSaturation' and method 'onViewClicked'");
        target.btnSaturation = Utils.castView(view6, R.id.btnSaturation, "field 'btnSaturation'", Button.class);
        btnSaturationView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        LinearLayout menu = Utils.castView(Utils.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'", LinearLayout.class);
        // The id previewImage fills the field preImage, and coutEnhance fills tvCount; the ids
        // differ from the field names.
        target.preImage = Utils.castView(Utils.findRequiredView(source, R.id.previewImage, "field 'preImage'"), R.id.previewImage, "field 'preImage'", ImageView.class);
        target.sbEnhance = Utils.castView(Utils.findRequiredView(source, R.id.sbEnhance, "field 'sbEnhance'"), R.id.sbEnhance, "field 'sbEnhance'", SeekBar.class);
        target.tvCount = Utils.castView(Utils.findRequiredView(source, R.id.coutEnhance, "field 'tvCount'"), R.id.coutEnhance, "field 'tvCount'", TextView.class);
    }

    /**
     * Clears the five fragment fields first, then detaches and drops the six listeners in the
     * order they were attached.
     */
    @Override
    public void unbind() {
        EnhanceFragment enhanceFragment = target;
        if (enhanceFragment != null) {
            // Nulling target first makes a repeat call fall through to the throw.
            target = null;
            enhanceFragment.btnEnhance = null;
            enhanceFragment.btnSaturation = null;
            enhanceFragment.preImage = null;
            enhanceFragment.sbEnhance = null;
            enhanceFragment.tvCount = null;
            // Detaching each listener releases the fragment that the anonymous listener captured
            // from the button.
            this.buttonCancelView.setOnClickListener(null);
            this.buttonCancelView = null;
            this.btnUndoView.setOnClickListener(null);
            this.btnUndoView = null;
            this.btnRedoView.setOnClickListener(null);
            this.btnRedoView = null;
            this.buttonDoneView.setOnClickListener(null);
            this.buttonDoneView = null;
            this.btnEnhanceView.setOnClickListener(null);
            this.btnEnhanceView = null;
            this.btnSaturationView.setOnClickListener(null);
            this.btnSaturationView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
