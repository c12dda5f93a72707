package com.graphics.editor.item.transform.data;

import android.graphics.Matrix;

/**
 * A Matrix that a sticker or text item keeps as its transform.
 */
public class MatrixWrapper extends Matrix {

    public MatrixWrapper() {
        super();
    }

    public MatrixWrapper(Matrix src) {
        super(src);
    }

    public float[] getValuesCopy() {
        float[] values = new float[9];
        getValues(values);
        return values;
    }
}
