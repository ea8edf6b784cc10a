/*
 * Data model with a name, a code and two int values; Lombok supplies its accessors, builder and
 * constructors, and Parcelable is written by hand alongside Serializable.
 */
package com.sh.kubetapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class TaiXiu implements Parcelable, Serializable {
    private String name;
    private String code;
    private int tiLeTai;
    private int tiLeXiu;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    protected TaiXiu(Parcel in) {
        name = in.readString();
        code = in.readString();
        tiLeTai = in.readInt();
        tiLeXiu = in.readInt();
    }

    public static final Creator<TaiXiu> CREATOR = new Creator<TaiXiu>() {
        @Override
        public TaiXiu createFromParcel(Parcel in) {
            return new TaiXiu(in);
        }

        @Override
        public TaiXiu[] newArray(int size) {
            return new TaiXiu[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(tiLeTai);
        dest.writeInt(tiLeXiu);
    }
}
