/*
 * EditText that draws an outline stroke behind its text or hint. When the relevant stroke width is
 * positive, each onDraw draws the text with the paint in STROKE style and the stroke colour into
 * an offscreen bitmap. That bitmap is copied onto the real canvas, the colour is restored, and the
 * text is drawn again filled on top. The isDrawingStroke flag is set for the whole pass so that
 * the temporary colour swaps do not call invalidate. Widths set through the dp setters are
 * converted to pixels with scaledDensity.
 */
package com.garreza.cam.technology.app.editor.feature.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import beautycam.technology.ltd.live.face.sticker.camera.R;


public class StrokedEditText extends EditText {

	public int currentTextColor;
	/**
	 * strokeCanvas draws into strokeBitmap; both are created on the first stroke pass and reused,
	 * replaced when the size check in onDraw fails.
	 */
	public Canvas strokeCanvas;
	public Bitmap strokeBitmap;

	public int strokeColor;
	public float strokeWidth;

	public int hintStrokeColor;
	public float hintStrokeWidth;

	public boolean isDrawingStroke = false;

	public StrokedEditText(Context context, AttributeSet attrs) {
		// editTextStyle is the default style attribute, so the view keeps the normal EditText look
		// before the stroke attributes are applied.
		super(context, attrs, R.attr.editTextStyle, 0);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokedEditText);

			// Styleable indices: 2 is the text stroke colour, 3 its width, 0 the hint stroke
			// colour and 1 the hint width; the defaults are the current colours and a width of 0,
			// which disables the stroke.
			strokeColor = a.getColor(2,getCurrentTextColor());
			strokeWidth = a.getFloat(3, 0);

			hintStrokeColor = a.getColor(0,
					getCurrentHintTextColor());
			hintStrokeWidth = a.getFloat(1, 0);

			a.recycle();
		}else{

			strokeColor = getCurrentTextColor();
			strokeWidth = 0;

			hintStrokeColor = getCurrentHintTextColor();
			hintStrokeWidth = 0;

		}

		// The widths just read are treated as dp and replaced by pixels. For example, 2 at
		// scaledDensity 3 gives (int)(6 + 0.5) = 6.
		setStrokeWidth(strokeWidth);
		setHintStrokeWidth(hintStrokeWidth);

	}


	public int getColorText() {
		// currentTextColor is only set by a stroke pass (none while the width is 0).
		return isDrawingStroke ? currentTextColor : getCurrentTextColor();
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	@Override
	public void invalidate() {
		// Colour changes during the stroke pass must not trigger a redraw
		if(isDrawingStroke) {
			return;
		}

		super.invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {

		// The hint is stroked only when one is set and the text is empty; otherwise the typed text
		// is the one stroked.
		boolean isHint = getHint() != null && getText().length() == 0;

		if ((isHint && hintStrokeWidth > 0) || (!isHint && strokeWidth > 0)) {

			Paint paint = getPaint();

			isDrawingStroke = true;

			Rect localRect = new Rect();

			String text = getText().toString();

			if (text.isEmpty()) {
				//If text is empty size the stroke bitmap from the canvas
				if (strokeBitmap == null) {
					// With no text there are no bounds to measure, so the canvas width is used;
					// the height is twice the canvas height.
					strokeBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight() * 2, Bitmap.Config.ARGB_8888);
					strokeCanvas = new Canvas(strokeBitmap);
				} else if (strokeCanvas.getWidth() != localRect.right
						|| strokeCanvas.getHeight() != canvas.getHeight()) {

					strokeBitmap.recycle();
					strokeBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight() * 2, Bitmap.Config.ARGB_8888);
					strokeCanvas.setBitmap(strokeBitmap);
				}
			} else {
				//Otherwise get bounds of EditText text
				paint.getTextBounds(text, 0, text.length(), localRect);

				if (strokeBitmap == null) {
					// The width is 1.5 times the right edge of the text bounds, with a minimum of
					// 1. For example, a right edge of 200 gives 300, and a right edge of 0 gives
					// 1, because a zero-width bitmap cannot be created.
					strokeBitmap = Bitmap.createBitmap(Math.max(1, (int)(localRect.right * 1.5f)), canvas.getHeight() * 2, Bitmap.Config.ARGB_8888);
					strokeCanvas = new Canvas(strokeBitmap);
				} else if (strokeCanvas.getWidth() != localRect.right
						|| strokeCanvas.getHeight() != canvas.getHeight()) {

					strokeBitmap.recycle();
					strokeBitmap = Bitmap.createBitmap(Math.max(1, (int)(localRect.right * 1.5f)), canvas.getHeight() * 2, Bitmap.Config.ARGB_8888);
					strokeCanvas.setBitmap(strokeBitmap);
				}
			}


			if (isHint) {
				// The fill colour is saved here before it is replaced by the stroke colour, so
				// that it can be restored after the stroke is drawn.
				currentTextColor = getCurrentHintTextColor();
			} else {
				currentTextColor = getCurrentTextColor();
			}


			// Clears the previous frame's outline, since the bitmap is reused between draws.
			strokeBitmap.eraseColor(Color.TRANSPARENT);

			paint.setStyle(Paint.Style.STROKE);

			if(isHint) {
				paint.setStrokeWidth(hintStrokeWidth);
				// setHintTextColor and setTextColor request a redraw, which the invalidate
				// override ignores while isDrawingStroke is true.
				setHintTextColor(hintStrokeColor);
			} else {
				paint.setStrokeWidth(strokeWidth);
				setTextColor(strokeColor);
			}

			//Draw the stroke
			super.onDraw(strokeCanvas);
			// The outline is drawn at the origin before the fill pass, so the filled text lands on
			// top of it.
			canvas.drawBitmap(strokeBitmap, 0, 0, null);

			//Set the text color back in order to draw the regular text
			if(isHint) {
				setHintTextColor(currentTextColor);
			} else {
				setTextColor(currentTextColor);
			}

			// getPaint is the view's shared paint, so it must go back to FILL or the normal text
			// would also be drawn as an outline.
			paint.setStyle(Paint.Style.FILL);
			super.onDraw(canvas);

			isDrawingStroke = false;

		} else {
			super.onDraw(canvas);
		}
	}

	public void setHintStrokeColor(int hintStrokeColor) {
		this.hintStrokeColor = hintStrokeColor;
	}

	public void setHintStrokeWidth(float dp) {
		// dp is converted to pixels with the same rounding as setStrokeWidth.
		this.hintStrokeWidth = (int) (dp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

	public void setStrokeWidth(float dp) {
		this.strokeWidth = (int) (dp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/**
	 * Unlike setStrokeWidth, this stores the value as pixels with no dp conversion and redraws
	 * right away.
	 */
	public void set_strokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}
}
