/*
 * Wraps one private Android preferences file behind typed get and put calls. Objects and lists are
 * turned into Gson JSON and stored in the same string slots, so a getter only works on a key
 * written by the matching putter. Each put ends with apply, which updates the in-memory values at
 * once and writes to disk in the background.
 */
package com.sh.kubetapp.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sh.kubetapp.model.ChanLe;
import com.sh.kubetapp.model.UserModelV5;

import java.util.List;

/**
 * The app's one preferences file. Objects are stored as JSON, so ChanLe keeps its two lists,
 * which its parcel form leaves out. A missing key reads as null for a string or an object and
 * as 0 for a number.
 */
public class MySharedPreferences {
    private static final String PREFERENCES_NAME = "KubetAppPreferences";

    private final SharedPreferences sharedPreferences;
    private final Gson gson = new Gson();

    public MySharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void putUser(String key, UserModelV5 userModelV5) {
        putString(key, gson.toJson(userModelV5));
    }

    public UserModelV5 getUser(String key) {
        // A key that was never written makes getString return null, and Gson turns null JSON text
        // into a null object instead of throwing.
        return gson.fromJson(getString(key), UserModelV5.class);
    }

    public void putChanLe(String key, ChanLe chanLe) {
        putString(key, gson.toJson(chanLe));
    }

    public ChanLe getChanLe(String key) {
        return gson.fromJson(getString(key), ChanLe.class);
    }

    public void putListChanLe(String key, List<ChanLe> listChanLe) {
        putString(key, gson.toJson(listChanLe));
    }

    public List<ChanLe> getListChanLe(String key) {
        // The anonymous TypeToken subclass keeps the element type ChanLe, which a plain List.class
        // would lose, so the elements come back as ChanLe objects rather than generic maps.
        return gson.fromJson(getString(key), new TypeToken<List<ChanLe>>() {
        }.getType());
    }

    /**
     * Once the key is removed, later getters fall back to their defaults: null for strings and
     * objects, 0 for ints and 0L for longs.
     */
    public void clearDataByKey(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
