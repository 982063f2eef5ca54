/* Stand-in for Firebase (not served here): a small in-process replacement of the realtime database, only what the app calls. */
package com.google.firebase.database;

import com.google.gson.JsonObject;

/**
 * One JSON tree held in memory for the whole process.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
