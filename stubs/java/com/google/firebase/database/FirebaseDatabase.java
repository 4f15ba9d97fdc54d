// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): the
// Firebase server can't be had here, so the database is an in-memory JSON tree for the app's
// lifetime (values are stored as gson trees, as the real one stores them as JSON).
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final JsonObject root = new JsonObject();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }

    synchronized JsonElement get(String path) {
        JsonElement node = root;
        for (String key : DatabaseReference.segments(path)) {
            if (!node.isJsonObject() || !node.getAsJsonObject().has(key)) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node.deepCopy();
    }

    synchronized void set(String path, JsonElement value) {
        List<String> keys = DatabaseReference.segments(path);
        JsonObject parent = root;
        for (int i = 0; i < keys.size() - 1; i++) {
            JsonElement child = parent.get(keys.get(i));
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(keys.get(i), child);
            }
            parent = child.getAsJsonObject();
        }
        // A write to the root path is dropped here, whereas Firebase replaces the whole tree.
        if (keys.isEmpty()) {
            return;
        }
        if (value == null || value.isJsonNull()) {
            // The parent stays as an empty object, whereas Firebase keeps no empty nodes, so the
            // emptied parent would disappear there too.
            parent.remove(keys.get(keys.size() - 1));
        } else {
            parent.add(keys.get(keys.size() - 1), value);
        }
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
    }

    /** Listeners at the changed path, above it or below it see the change. */
    synchronized Map<String, List<ValueEventListener>> listenersAffectedBy(String path) {
        Map<String, List<ValueEventListener>> affected = new HashMap<>();
        for (Map.Entry<String, List<ValueEventListener>> e : listeners.entrySet()) {
            String p = e.getKey();
            if (p.equals(path) || path.startsWith(p + "/") || p.startsWith(path + "/") || p.isEmpty() || path.isEmpty()) {
                affected.put(p, new ArrayList<>(e.getValue()));
            }
        }
        return affected;
    }
}
