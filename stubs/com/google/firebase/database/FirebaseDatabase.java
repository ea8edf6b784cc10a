/*
 * Stands in for Firebase Realtime Database, whose library and server can't be had here: the whole
 * database is one in-memory JSON tree (Gson's) per process, empty when the app starts.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Holds the root node under the key "", so that the root can be replaced like any node. */
    final JsonObject holder = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
