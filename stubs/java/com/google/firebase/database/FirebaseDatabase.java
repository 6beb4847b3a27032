// Stand-in for Firebase Realtime Database's FirebaseDatabase: reads go to the database's REST
// interface at the URL of the string resource "firebase_database_url".
package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Context context;

    private FirebaseDatabase(Context context) {
        this.context = context;
    }

    /** The database of the context kept by FirebaseApp.initializeApp. */
    public static synchronized FirebaseDatabase getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseDatabase(context);
        }
        return instance;
    }

    /** Nothing is cached on disk by this stand-in. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    String url() {
        return context.getString(context.getResources().getIdentifier("firebase_database_url", "string", context.getPackageName()));
    }
}
