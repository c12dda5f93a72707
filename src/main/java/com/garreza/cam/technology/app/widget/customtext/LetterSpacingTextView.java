package com.garreza.cam.technology.app.widget.customtext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose letter spacing can be given as tracking, in thousandths of an em, as design
 * tools give it.
 */
public class LetterSpacingTextView extends AppCompatTextView {

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the spacing from tracking in 1/1000 em; 40 gives 0.04 em. */
    public void setLetterSpacing(int tracking) {
        setLetterSpacing(tracking / 1000f);
    }
}
