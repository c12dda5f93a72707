/*
 * Wires an inflated effect-editor layout into an EffectFragment. The constructor looks up each
 * required view by id, checks its type and stores it in the matching fragment field. It also
 * attaches debounced click listeners to the cancel and done buttons, and both forward to the
 * fragment's onViewClicked. The binding keeps the fragment and the two clickable views so that
 * unbind can later null every field it assigned and detach both listeners. unbind may run only
 * once, because the second call finds the fragment reference already gone and throws.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release all of the
 * fragment's bound views through a single unbind call.
 */
public class EffectFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind treats null here as the marker
     * that the bindings were already cleared.
     */
    public EffectFragment target;
    /**
     * Held only so unbind can remove the cancel listener; the fragment gets no field for this
     * button.
     */
    public View buttonCancelView;
    /**
     * Same role as buttonCancelView, for the done button.
     */
    public View buttonDoneView;

    /**
     * Every lookup goes through findRequiredView and castView. If the layout lacks an id, or holds
     * a view of another class, construction stops with an IllegalStateException whose message
     * carries the quoted field description. Fields assigned before the failing line stay assigned.
     */
    public EffectFragment_ViewBinding(final EffectFragment target, View source) {
        this.target = target;

        // The root is bound as a RelativeLayout, so a layout whose R.id.layout is another kind of
        // ViewGroup fails the cast here.
        target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        // The cast result stays in a local, so this line only verifies that the view is an
        // ImageButton; the listener is set on the raw View.
        ImageButton buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        buttonCancelView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous
        // debounced click is still pending. A fast double tap across cancel and done therefore
        // forwards only one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both buttons forward to the same onViewClicked with the clicked view, leaving
                // the fragment to tell them apart.
                target.onViewClicked(view);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        ImageButton buttonDone = Utils.castView(view2, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        buttonDoneView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The two RecyclerViews are only bound here; no adapter or listener is attached in this
        // class.
        target.rcvFilter = Utils.castView(Utils.findRequiredView(source, R.id.rcvFilter, "field 'rcvFilter'"), R.id.rcvFilter, "field 'rcvFilter'", RecyclerView.class);
        target.rcvMenu = Utils.castView(Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
        // The four LinearLayouts with ids supportFooter1 to supportFooter4 fill layoutSupport1 to
        // layoutSupport4 in that order.
        target.layoutSupport1 = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter1, "field 'layoutSupport1'"), R.id.supportFooter1, "field 'layoutSupport1'", LinearLayout.class);
        target.layoutSupport2 = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter2, "field 'layoutSupport2'"), R.id.supportFooter2, "field 'layoutSupport2'", LinearLayout.class);
        target.layoutSupport3 = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter3, "field 'layoutSupport3'"), R.id.supportFooter3, "field 'layoutSupport3'", LinearLayout.class);
        target.layoutSupport4 = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter4, "field 'layoutSupport4'"), R.id.supportFooter4, "field 'layoutSupport4'", LinearLayout.class);
        // The labels, count labels and seek bars below share one suffix set: 1_1, 2_1 to 2_2, 3_1
        // to 3_3 and 4_1 to 4_4. That is ten of each, thirty views in all, and each id fills the
        // field of the same name.
        target.tv1_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv1_1, "field 'tv1_1'"), R.id.tv1_1, "field 'tv1_1'", TextView.class);
        target.tv2_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv2_1, "field 'tv2_1'"), R.id.tv2_1, "field 'tv2_1'", TextView.class);
        target.tv2_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv2_2, "field 'tv2_2'"), R.id.tv2_2, "field 'tv2_2'", TextView.class);
        target.tv3_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv3_1, "field 'tv3_1'"), R.id.tv3_1, "field 'tv3_1'", TextView.class);
        target.tv3_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv3_2, "field 'tv3_2'"), R.id.tv3_2, "field 'tv3_2'", TextView.class);
        target.tv3_3 = Utils.castView(Utils.findRequiredView(source, R.id.tv3_3, "field 'tv3_3'"), R.id.tv3_3, "field 'tv3_3'", TextView.class);
        target.tv4_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_1, "field 'tv4_1'"), R.id.tv4_1, "field 'tv4_1'", TextView.class);
        target.tv4_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_2, "field 'tv4_2'"), R.id.tv4_2, "field 'tv4_2'", TextView.class);
        target.tv4_3 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_3, "field 'tv4_3'"), R.id.tv4_3, "field 'tv4_3'", TextView.class);
        target.tv4_4 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_4, "field 'tv4_4'"), R.id.tv4_4, "field 'tv4_4'", TextView.class);
        target.tvCount1_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount1_1, "field 'tvCount1_1'"), R.id.tvCount1_1, "field 'tvCount1_1'", TextView.class);
        target.tvCount2_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount2_1, "field 'tvCount2_1'"), R.id.tvCount2_1, "field 'tvCount2_1'", TextView.class);
        target.tvCount2_2 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount2_2, "field 'tvCount2_2'"), R.id.tvCount2_2, "field 'tvCount2_2'", TextView.class);
        target.tvCount3_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount3_1, "field 'tvCount3_1'"), R.id.tvCount3_1, "field 'tvCount3_1'", TextView.class);
        target.tvCount3_2 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount3_2, "field 'tvCount3_2'"), R.id.tvCount3_2, "field 'tvCount3_2'", TextView.class);
        target.tvCount3_3 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount3_3, "field 'tvCount3_3'"), R.id.tvCount3_3, "field 'tvCount3_3'", TextView.class);
        target.tvCount4_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_1, "field 'tvCount4_1'"), R.id.tvCount4_1, "field 'tvCount4_1'", TextView.class);
        target.tvCount4_2 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_2, "field 'tvCount4_2'"), R.id.tvCount4_2, "field 'tvCount4_2'", TextView.class);
        target.tvCount4_3 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_3, "field 'tvCount4_3'"), R.id.tvCount4_3, "field 'tvCount4_3'", TextView.class);
        target.tvCount4_4 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_4, "field 'tvCount4_4'"), R.id.tvCount4_4, "field 'tvCount4_4'", TextView.class);
        target.sk1_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk1_1, "field 'sk1_1'"), R.id.sk1_1, "field 'sk1_1'", SeekBar.class);
        target.sk2_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk2_1, "field 'sk2_1'"), R.id.sk2_1, "field 'sk2_1'", SeekBar.class);
        target.sk2_2 = Utils.castView(Utils.findRequiredView(source, R.id.sk2_2, "field 'sk2_2'"), R.id.sk2_2, "field 'sk2_2'", SeekBar.class);
        target.sk3_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk3_1, "field 'sk3_1'"), R.id.sk3_1, "field 'sk3_1'", SeekBar.class);
        target.sk3_2 = Utils.castView(Utils.findRequiredView(source, R.id.sk3_2, "field 'sk3_2'"), R.id.sk3_2, "field 'sk3_2'", SeekBar.class);
        target.sk3_3 = Utils.castView(Utils.findRequiredView(source, R.id.sk3_3, "field 'sk3_3'"), R.id.sk3_3, "field 'sk3_3'", SeekBar.class);
        target.sk4_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_1, "field 'sk4_1'"), R.id.sk4_1, "field 'sk4_1'", SeekBar.class);
        target.sk4_2 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_2, "field 'sk4_2'"), R.id.sk4_2, "field 'sk4_2'", SeekBar.class);
        target.sk4_3 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_3, "field 'sk4_3'"), R.id.sk4_3, "field 'sk4_3'", SeekBar.class);
        target.sk4_4 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_4, "field 'sk4_4'"), R.id.sk4_4, "field 'sk4_4'", SeekBar.class);
        // imageGL must be an org.wysaid ImageGLSurfaceView and gpuImage a plain ImageView; both
        // become fragment fields.
        target.mImageGLView = Utils.castView(Utils.findRequiredView(source, R.id.imageGL, "field 'mImageGLView'"), R.id.imageGL, "field 'mImageGLView'", ImageGLSurfaceView.class);
        target.gpuImage = Utils.castView(Utils.findRequiredView(source, R.id.gpuImage, "field 'gpuImage'"), R.id.gpuImage, "field 'gpuImage'", ImageView.class);
        // The view with id llSb lands in the field viewSupportShowing, so searching the layout by
        // the field name will not find it.
        target.viewSupportShowing = Utils.castView(Utils.findRequiredView(source, R.id.llSb, "field 'viewSupportShowing'"), R.id.llSb, "field 'viewSupportShowing'", RelativeLayout.class);
        // btnEraser is bound as a field only; unlike cancel and done, no click listener is
        // attached here.
        target.btnEraser = Utils.castView(Utils.findRequiredView(source, R.id.btnEraser, "field 'btnEraser'"), R.id.btnEraser, "field 'btnEraser'", ImageButton.class);
    }

    /**
     * Clears every fragment field the constructor set and detaches both listeners; calling it a
     * second time throws IllegalStateException.
     */
    @Override
    public void unbind() {
        EffectFragment effectFragment = target;
        if (effectFragment != null) {
            // The reference is cleared first, so a second unbind sees null and reaches the throw
            // instead of touching the fragment again.
            target = null;
            // After this block the fragment holds none of the views the constructor assigned.
            effectFragment.rootView = null;
            effectFragment.rcvFilter = null;
            effectFragment.rcvMenu = null;
            effectFragment.layoutSupport1 = null;
            effectFragment.layoutSupport2 = null;
            effectFragment.layoutSupport3 = null;
            effectFragment.layoutSupport4 = null;
            effectFragment.tv1_1 = null;
            effectFragment.tv2_1 = null;
            effectFragment.tv2_2 = null;
            effectFragment.tv3_1 = null;
            effectFragment.tv3_2 = null;
            effectFragment.tv3_3 = null;
            effectFragment.tv4_1 = null;
            effectFragment.tv4_2 = null;
            effectFragment.tv4_3 = null;
            effectFragment.tv4_4 = null;
            effectFragment.tvCount1_1 = null;
            effectFragment.tvCount2_1 = null;
            effectFragment.tvCount2_2 = null;
            effectFragment.tvCount3_1 = null;
            effectFragment.tvCount3_2 = null;
            effectFragment.tvCount3_3 = null;
            effectFragment.tvCount4_1 = null;
            effectFragment.tvCount4_2 = null;
            effectFragment.tvCount4_3 = null;
            effectFragment.tvCount4_4 = null;
            effectFragment.sk1_1 = null;
            effectFragment.sk2_1 = null;
            effectFragment.sk2_2 = null;
            effectFragment.sk3_1 = null;
            effectFragment.sk3_2 = null;
            effectFragment.sk3_3 = null;
            effectFragment.sk4_1 = null;
            effectFragment.sk4_2 = null;
            effectFragment.sk4_3 = null;
            effectFragment.sk4_4 = null;
            effectFragment.mImageGLView = null;
            effectFragment.gpuImage = null;
            effectFragment.viewSupportShowing = null;
            effectFragment.btnEraser = null;
            // Removing each listener breaks the link from the button back to the fragment, which
            // the anonymous listener captured, before the binding drops its own reference to the
            // view.
            this.buttonCancelView.setOnClickListener(null);
            this.buttonCancelView = null;
            this.buttonDoneView.setOnClickListener(null);
            this.buttonDoneView = null;
            return;
        }
        // Reached only when target is already null, which means on a repeat unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
