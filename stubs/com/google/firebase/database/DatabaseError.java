/*
 * Stands in for Firebase Realtime Database: the error a cancelled read carries. The in-memory
 * tree has no rules and no connection to lose, so no read is cancelled.
 */
package com.google.firebase.database;

public class DatabaseError {
}
