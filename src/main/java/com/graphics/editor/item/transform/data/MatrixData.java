package com.graphics.editor.item.transform.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Transform of a sticker or text item: the matrix it is drawn with on screen, the offset of its
 * bitmap inside that matrix, and the matrix it keeps relative to the photo under it.
 */
public class MatrixData implements Parcelable, Serializable {

    /** Screen matrix the item is drawn with. */
    public transient MatrixWrapper matrix = new MatrixWrapper();
    /** Offset of the item's bitmap before the matrix. */
    public float left;
    public float top;
    /** The item's matrix relative to the photo under it; null until the item has one. */
    public transient MatrixWrapper savedMatrix;

    public MatrixData() {
    }

    protected MatrixData(Parcel in) {
        matrix.setValues(in.createFloatArray());
        left = in.readFloat();
        top = in.readFloat();
        if (in.readInt() == 1) {
            savedMatrix = new MatrixWrapper();
            savedMatrix.setValues(in.createFloatArray());
        }
    }

    public MatrixWrapper getMatrix() {
        return matrix;
    }

    public MatrixWrapper getBounds() {
        return savedMatrix;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(matrix.getValuesCopy());
        dest.writeFloat(left);
        dest.writeFloat(top);
        dest.writeInt(savedMatrix != null ? 1 : 0);
        if (savedMatrix != null) {
            dest.writeFloatArray(savedMatrix.getValuesCopy());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Matrix is not Serializable, so both matrices travel as their nine values.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(matrix.getValuesCopy());
        out.writeObject(savedMatrix != null ? savedMatrix.getValuesCopy() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        matrix = new MatrixWrapper();
        matrix.setValues((float[]) in.readObject());
        float[] saved = (float[]) in.readObject();
        if (saved != null) {
            savedMatrix = new MatrixWrapper();
            savedMatrix.setValues(saved);
        }
    }

    public static final Creator<MatrixData> CREATOR = new Creator<MatrixData>() {
        @Override
        public MatrixData createFromParcel(Parcel in) {
            return new MatrixData(in);
        }

        @Override
        public MatrixData[] newArray(int size) {
            return new MatrixData[size];
        }
    };
}
