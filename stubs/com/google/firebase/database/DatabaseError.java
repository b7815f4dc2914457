// Stand-in for the Firebase Realtime Database's DatabaseError (not served by any registry here):
// why a read was cancelled.
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
