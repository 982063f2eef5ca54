/* Stand-in for Firebase (not served here): a small in-process replacement of the realtime database, only what the app calls. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return instance;
    }
}
