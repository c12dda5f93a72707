/*
 * Finds its icon and label once, after inflation. Every setter and setSelected then runs one
 * refresh that re-derives the icon and text colour from the stored values and the selected state.
 * Because of this, the setters can be called in any order and the last state wins.
 */
package com.garreza.cam.technology.app.editor.feature.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A bottom-menu item: an icon and a label (its first ImageView and TextView children) that switch
 * to their selected drawable and colour while the item is selected.
 */
public class MenuConstrainLayout extends ConstraintLayout {
    public ImageView imageView;
    public TextView textView;
    /**
     * Both colours start as opaque white, so the label shows no selection change until a colour is
     * set.
     */
    public int colorText = 0xFFFFFFFF;
    public int colorTextSelect = 0xFFFFFFFF;
    /**
     * A drawable id of 0 means unset; refresh then leaves the current icon in place.
     */
    public int resDrawableImv;
    public int resDrawableSelect;

    public MenuConstrainLayout(Context context) {
        super(context);
    }

    public MenuConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children are checked, and the first ImageView and the first TextView found
        // are kept; any later child of either kind is ignored.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (imageView == null && child instanceof ImageView) {
                imageView = (ImageView) child;
            } else if (textView == null && child instanceof TextView) {
                textView = (TextView) child;
            }
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setColorText(int color) {
        colorText = color;
        refresh();
    }

    public void setColorTextSelect(int color) {
        colorTextSelect = color;
        refresh();
    }

    public void setResDrawableImv(int res) {
        resDrawableImv = res;
        refresh();
    }

    public void setResDrawableSelect(int res) {
        resDrawableSelect = res;
        refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        // Super runs first so that refresh reads the new state through isSelected.
        super.setSelected(selected);
        refresh();
    }

    /**
     * Before inflation has assigned the children, the null checks leave only the stored values
     * changed.
     */
    private void refresh() {
        int res = isSelected() ? resDrawableSelect : resDrawableImv;
        if (imageView != null && res != 0) {
            imageView.setImageResource(res);
        }
        if (textView != null) {
            textView.setTextColor(isSelected() ? colorTextSelect : colorText);
        }
    }
}
