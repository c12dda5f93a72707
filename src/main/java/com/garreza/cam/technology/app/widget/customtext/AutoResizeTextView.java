package com.garreza.cam.technology.app.widget.customtext;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shrinks its text size until the text fits inside its padded size, then tells
 * its resize listener.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /** Told each time the text has been fitted again. */
    public interface OnTextResizeListener {
        void onTextResize();
    }

    public static final float MIN_TEXT_SIZE = 8f;

    public OnTextResizeListener mTextResizeListener;
    /** Largest size the text is fitted from, in px; each setTextSize call sets it. */
    public float maxTextSize;
    public boolean needsResize = true;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public void setmTextResizeListener(OnTextResizeListener listener) {
        mTextResizeListener = listener;
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        needsResize = true;
        requestLayout();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsResize = true;
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || needsResize) {
            int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
            resizeText(width, height);
        }
    }

    /** Sets the largest text size, from maxTextSize down, at which the text fits width x height. */
    public void resizeText(int width, int height) {
        CharSequence text = getText();
        if (text == null || text.length() == 0 || width <= 0 || height <= 0 || maxTextSize <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float low = MIN_TEXT_SIZE;
        float high = maxTextSize;
        // Binary search on the size: the text fits when its laid-out height and widest word fit.
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            if (fits(text, paint, mid, width, height)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        float size = fits(text, paint, high, width, height) ? high : low;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        needsResize = false;
        if (mTextResizeListener != null) {
            mTextResizeListener.onTextResize();
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        if (layout.getHeight() > height) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getLineWidth(i) > width) {
                return false;
            }
        }
        return true;
    }
}
