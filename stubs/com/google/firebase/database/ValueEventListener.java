/*
 * Stands in for Firebase Realtime Database: what a single-value read answers to.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
