/* Stand-in for Firebase (not served here): a small in-process replacement of the realtime database, only what the app calls. */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
