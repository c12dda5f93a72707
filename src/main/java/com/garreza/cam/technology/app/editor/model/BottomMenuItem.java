package com.garreza.cam.technology.app.editor.model;

/**
 * One item of a bottom menu: its icon, the icon shown while it is selected, and its title.
 */
public class BottomMenuItem {
    public int normalIcon;
    public int selectedIcon;
    public String title;

    public BottomMenuItem(int normalIcon, int selectedIcon, String title) {
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.title = title;
    }
}
