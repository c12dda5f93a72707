package com.garreza.cam.technology.app.editor.base.presenter;

import android.content.Context;

import app.editor.base.ActivityConfig;
import com.garreza.cam.technology.app.editor.base.view.EditorView;

/**
 * Presenter of an editor screen: holds the context and the view it is attached to.
 */
public class EditorPresenter extends ActivityConfig<EditorView> {
    public final Context context;

    public EditorPresenter(Context context, EditorView view) {
        this.context = context;
        attachView(view);
    }
}
