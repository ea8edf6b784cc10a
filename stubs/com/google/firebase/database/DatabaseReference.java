/*
 * Stands in for Firebase Realtime Database: a path into the in-memory tree of FirebaseDatabase.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** The holder's key "" for the root, then each segment of the path. */
    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        keys.add("");
        for (String key : path.split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return keys;
    }

    /** Replaces the node at this path, creating the nodes above it; null removes it. */
    public void setValue(Object value) {
        synchronized (database) {
            List<String> keys = keys();
            JsonObject parent = database.holder;
            for (String key : keys.subList(0, keys.size() - 1)) {
                JsonElement node = parent.get(key);
                if (node == null || !node.isJsonObject()) {
                    node = new JsonObject();
                    parent.add(key, node);
                }
                parent = node.getAsJsonObject();
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) {
                parent.remove(last);
            } else {
                parent.add(last, FirebaseDatabase.GSON.toJsonTree(value));
            }
        }
    }

    /** Hands a copy of the node at this path to the listener, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(read())));
    }

    private JsonElement read() {
        synchronized (database) {
            JsonElement node = database.holder;
            for (String key : keys()) {
                if (node == null || !node.isJsonObject()) return null;
                node = node.getAsJsonObject().get(key);
            }
            return node == null ? null : node.deepCopy();
        }
    }
}
