package com.garreza.cam.technology.app.editor.model;

/**
 * One swatch of a colour palette: a "#RRGGBB" string, or "none" for the no-colour item.
 */
public class ColorItem {
    public String color;
    public boolean selected;

    public ColorItem(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
