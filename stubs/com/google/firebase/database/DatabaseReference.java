// Stand-in for the Firebase Realtime Database's DatabaseReference (not served by any registry
// here): reads its node from the JSON file named by the system property firebase.database.file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the node once on a background thread and answers on the main looper: onDataChange with
     * the node (a missing node gives a snapshot holding null), or onCancelled when the file is not
     * set, missing or unreadable.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final DataSnapshot snapshot = new DataSnapshot(readNode());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataChange(snapshot);
                        }
                    });
                } catch (Exception e) {
                    final String message = e.getMessage() != null ? e.getMessage() : e.toString();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancelled(new DatabaseError(message));
                        }
                    });
                }
            }
        }, "database-read");
        reader.setDaemon(true);
        reader.start();
    }

    private JsonElement readNode() throws Exception {
        String fileName = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (fileName == null || fileName.isEmpty()) {
            throw new IllegalStateException("No database file: system property "
                    + FirebaseDatabase.FILE_PROPERTY + " is not set");
        }
        File file = new File(fileName);
        if (!file.exists()) {
            throw new IllegalStateException("Database file not found: " + file);
        }
        JsonElement node;
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            node = JsonParser.parseReader(in);
        } catch (Exception e) {
            throw new IllegalStateException("Database file unreadable: " + file + ": " + e.getMessage(), e);
        }
        // Walk down one key per path segment; empty segments ("/a//b/") are skipped.
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            JsonObject object = node.getAsJsonObject();
            node = object.get(key);
        }
        return node;
    }
}
