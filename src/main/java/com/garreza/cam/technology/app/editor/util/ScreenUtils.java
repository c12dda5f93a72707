package com.garreza.cam.technology.app.editor.util;

public class ScreenUtils {
}
