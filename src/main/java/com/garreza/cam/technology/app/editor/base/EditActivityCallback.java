package com.garreza.cam.technology.app.editor.base;

import app.editor.base.BaseView;

/**
 * The view side of the editor's presenter (EditActivity).
 */
public interface EditActivityCallback extends BaseView {
}
