package com.garreza.cam.technology.app.editor.model;

public class ColorItem {
}
