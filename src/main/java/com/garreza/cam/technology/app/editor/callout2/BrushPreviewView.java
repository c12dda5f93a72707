package com.garreza.cam.technology.app.editor.callout2;

import android.content.Context;
import android.graphics.Bitmap;

import app.editor.core.studio.main.tools.views.callout2.DrawView;

/**
 * The brush dialog's sample stroke: a DrawView on its own blank bitmap, drawn at 1:1 and as big
 * as that bitmap.
 */
public class BrushPreviewView extends DrawView {

    public BrushPreviewView(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }
}
