// Stand-in for Firebase Realtime Database (com.google.firebase.database.DatabaseReference): a path
// in the in-memory tree of the FirebaseDatabase stand-in. Listeners are called on the main
// thread, first with the current value, then after each change that touches their path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String key : segments(path)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(key);
        }
        return sb.toString();
    }

    static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        if (path != null) {
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    public DatabaseReference child(String pathString) {
        // The key's characters go unchecked here, whereas Firebase throws a DatabaseException for
        // '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, normalize(path + "/" + pathString));
    }

    /** A child with a new unique key that sorts by creation time, like Firebase push ids. */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        // Draws fresh random characters on every call, whereas Firebase increments the previous
        // random part within one millisecond, so ids pushed in the same millisecond still sort in
        // order.
        for (int i = 8; i < 20; i++) {
            id[i] = PUSH_CHARS.charAt(RANDOM.nextInt(64));
        }
        return child(new String(id));
    }

    public String getKey() {
        List<String> keys = segments(path);
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    public void setValue(Object value) {
        database.set(path, new Gson().toJsonTree(value));
        for (Map.Entry<String, List<ValueEventListener>> e : database.listenersAffectedBy(path).entrySet()) {
            for (ValueEventListener listener : e.getValue()) {
                notify(e.getKey(), listener);
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        notify(path, listener);
        return listener;
    }

    private void notify(final String listenerPath, final ValueEventListener listener) {
        final JsonElement value = database.get(listenerPath);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(value));
            }
        });
    }
}
