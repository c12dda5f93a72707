package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;

import com.garreza.cam.technology.app.widget.customtext.AutoResizeTextView;

import e.b.b_2;
import e.b.c_2;

/**
 * Binds CalloutFragment's views from source and sends clicks on both buttons to onViewClicked. a()
 * undoes this and may run only once.
 */
public class CalloutFragment_ViewBinding implements Unbinder {
    public CalloutFragment target;

    public View buttonCancelView;
    public View buttonDoneView;

    public CalloutFragment_ViewBinding(final CalloutFragment target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, R.id.layout, "field 'rootView'");
        c_2.a(view, R.id.layout, "field 'rootView'", LinearLayout.class);
        view = c_2.b(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        c_2.a(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        // The fragment has no field for this button, so the view is kept here only so that a() can
        // remove its listener.
        buttonCancelView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        c_2.a(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        buttonDoneView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.rcvCallout, "field 'rcvCallout'");
        target.rcvCallout = c_2.a(view, R.id.rcvCallout, "field 'rcvCallout'", RecyclerView.class);
        view = c_2.b(source, R.id.resizeText, "field 'resizeTextView'");
        target.resizeTextView = c_2.a(view, R.id.resizeText, "field 'resizeTextView'", AutoResizeTextView.class);
        view = c_2.b(source, R.id.inputText, "field 'inputText'");
        target.inputText = c_2.a(view, R.id.inputText, "field 'inputText'", EditText.class);
    }

    @Override
    public void a() {
        CalloutFragment target = this.target;
        // A second call to a() throws here, because the previous call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvCallout = null;
        target.resizeTextView = null;
        target.inputText = null;

        // The anonymous listeners capture target, so removing them stops the button views from
        // holding the fragment after unbinding.
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;
        buttonDoneView.setOnClickListener(null);
        buttonDoneView = null;
    }
}
