/*
 * Looks up the callout screen's views under a root view, checks the type of each, and writes the
 * recycler, the auto-resizing text view and the input field into the fragment. The two buttons are
 * stored only in this binder, so unbind() clears their listeners itself before dropping them.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import com.garreza.cam.technology.app.widget.customtext.AutoResizeTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds CalloutFragment's views from source and sends clicks on both buttons to onViewClicked. unbind()
 * undoes this and may run only once.
 */
public class CalloutFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which treats null as its already-cleared marker.
     */
    public CalloutFragment target;

    public View buttonCancelView;
    public View buttonDoneView;

    public CalloutFragment_ViewBinding(final CalloutFragment target, View source) {
        this.target = target;

        View view;
        // The root layout is looked up and type-checked but never stored, so a missing or wrongly
        // typed layout still fails here with an exception that names the field.
        view = Utils.findRequiredView(source, R.id.layout, "field 'rootView'");
        Utils.castView(view, R.id.layout, "field 'rootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        // The fragment has no field for this button, so the view is kept here only so that unbind() can
        // remove its listener.
        buttonCancelView = view;
        // Butter Knife's debouncing listener filters rapid repeated clicks before doClick passes
        // the view on to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        buttonDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three lookups are the only ones assigned to the fragment, and unbind() nulls
        // exactly these three.
        view = Utils.findRequiredView(source, R.id.rcvCallout, "field 'rcvCallout'");
        target.rcvCallout = Utils.castView(view, R.id.rcvCallout, "field 'rcvCallout'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.resizeText, "field 'resizeTextView'");
        target.resizeTextView = Utils.castView(view, R.id.resizeText, "field 'resizeTextView'", AutoResizeTextView.class);
        view = Utils.findRequiredView(source, R.id.inputText, "field 'inputText'");
        target.inputText = Utils.castView(view, R.id.inputText, "field 'inputText'", EditText.class);
    }

    @Override
    public void unbind() {
        CalloutFragment target = this.target;
        // A second call to unbind() throws here, because the previous call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvCallout = null;
        target.resizeTextView = null;
        target.inputText = null;

        // Clearing the listeners drops the anonymous listeners, which reach the fragment through
        // the captured target, before the views themselves are released.
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;
        buttonDoneView.setOnClickListener(null);
        buttonDoneView = null;
    }
}
