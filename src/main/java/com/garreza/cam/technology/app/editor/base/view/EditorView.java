package com.garreza.cam.technology.app.editor.base.view;

import app.editor.base.BaseView;

/**
 * View side of an editor screen's presenter.
 */
public interface EditorView extends BaseView {
}
