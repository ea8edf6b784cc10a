/*
 * Data model with a name, a code, three int counters and two integer lists. Lombok generates its
 * accessors, builder and constructors, and Serializable is declared as well. Parcelable support is
 * written by hand so instances can be flattened into an Android Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel stores values in sequence
 * without field names.
 */
package com.sh.kubetapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ChanLe implements Parcelable, Serializable {
    private String name;
    private String code;
    private int soLanQuayChan;
    private int soLanQuayLe;
    private int tongSoLanQuay;
    private List<Integer> listTileChan;
    private List<Integer> listTiLeLe;

    protected ChanLe(Parcel in) {
        name = in.readString();
        code = in.readString();
        soLanQuayChan = in.readInt();
        soLanQuayLe = in.readInt();
        tongSoLanQuay = in.readInt();
        // readArrayList returns a new ArrayList, or null if writeList was given null, so either
        // list may be null after unparceling.
        listTileChan = in.readArrayList(Integer.class.getClassLoader());
        listTiLeLe = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<ChanLe> CREATOR = new Creator<ChanLe>() {
        @Override
        public ChanLe createFromParcel(Parcel in) {
            return new ChanLe(in);
        }

        @Override
        public ChanLe[] newArray(int size) {
            return new ChanLe[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(soLanQuayChan);
        dest.writeInt(soLanQuayLe);
        dest.writeInt(tongSoLanQuay);
        dest.writeList(listTileChan);
        dest.writeList(listTiLeLe);
    }
}
