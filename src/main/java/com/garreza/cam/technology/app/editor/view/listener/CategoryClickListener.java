package com.garreza.cam.technology.app.editor.view.listener;

public interface CategoryClickListener {
}
