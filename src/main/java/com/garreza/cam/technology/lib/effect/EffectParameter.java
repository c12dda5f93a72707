/*
 * Carries two int choices through a Parcel: writeToParcel writes them, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.garreza.cam.technology.lib.effect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The mask screen's chosen overlay and texture (index 0: none), kept across recreation.
 */
public class EffectParameter implements Parcelable {
    public int overlayIndex;
    public int textureIndex;

    public EffectParameter() {
    }

    /**
     * Reads must follow the write order, overlay before texture; swapping either side would swap
     * the two indices on restore.
     */
    protected EffectParameter(Parcel in) {
        overlayIndex = in.readInt();
        textureIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(overlayIndex);
        dest.writeInt(textureIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EffectParameter> CREATOR = new Creator<EffectParameter>() {
        @Override
        public EffectParameter createFromParcel(Parcel in) {
            return new EffectParameter(in);
        }

        @Override
        public EffectParameter[] newArray(int size) {
            return new EffectParameter[size];
        }
    };
}
