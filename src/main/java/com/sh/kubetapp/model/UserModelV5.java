/*
 * Holds user data (name, role, device serial, two date strings, an int game flag and a login flag)
 * with Lombok getters and setters, and implements both Serializable and a hand-written Parcelable
 * round trip. The Parcel constructor reads fields back in the same order that writeToParcel writes
 * them.
 */
package com.sh.kubetapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserModelV5 implements Serializable , Parcelable {
    private String username;
    private String role;
    private int isOpenGame;
    private String serialDevice;
    private String createdDate;
    private String lastLogin;
    /**
     * Lombok names this boolean's accessors isLogin() and setLogin(), without doubling the is
     * prefix.
     */
    private boolean isLogin;

    public UserModelV5() {
    }

    protected UserModelV5(Parcel in) {
        username = in.readString();
        role = in.readString();
        isOpenGame = in.readInt();
        serialDevice = in.readString();
        createdDate = in.readString();
        lastLogin = in.readString();
        // The flag is sent as a single byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        isLogin = in.readByte() != 0;
    }

    public static final Creator<UserModelV5> CREATOR = new Creator<UserModelV5>() {
        @Override
        public UserModelV5 createFromParcel(Parcel in) {
            return new UserModelV5(in);
        }

        @Override
        public UserModelV5[] newArray(int size) {
            return new UserModelV5[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(username);
        parcel.writeString(role);
        parcel.writeInt(isOpenGame);
        parcel.writeString(serialDevice);
        parcel.writeString(createdDate);
        parcel.writeString(lastLogin);
        parcel.writeByte((byte) (isLogin ? 1 : 0));
    }
}
