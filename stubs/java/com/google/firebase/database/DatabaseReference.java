// Stand-in for Firebase Realtime Database's DatabaseReference: a value listener reads the node
// once over HTTP (GET <database url>/<path>.json) and gets the answer on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Firebase keeps a value listener registered and calls it again on each later change, but this
     * stub calls it once, with one snapshot or one error, and never again.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        String url = database.url() + "/" + path + ".json";
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(listener, null, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        post(listener, null, "HTTP " + response.code() + " for " + url);
                        return;
                    }
                    post(listener, new DataSnapshot(key(), new JSONTokener(body).nextValue()), null);
                } catch (IOException | JSONException e) {
                    post(listener, null, e.toString());
                } finally {
                    response.close();
                }
            }
        });
        return listener;
    }

    private String key() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void post(final ValueEventListener listener, final DataSnapshot snapshot, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (snapshot != null) {
                    listener.onDataChange(snapshot);
                } else {
                    listener.onCancelled(new DatabaseError(error));
                }
            }
        });
    }
}
