// Stand-in for the Firebase Realtime Database's DataSnapshot (not served by any registry here):
// the JSON node read, mapped to a class with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** The node as an instance of valueType, or null when the node is missing. */
    public <T> T getValue(Class<T> valueType) {
        if (node == null || node.isJsonNull()) {
            return null;
        }
        return new Gson().fromJson(node, valueType);
    }
}
