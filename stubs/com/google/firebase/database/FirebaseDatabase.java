// Stand-in for the Firebase Realtime Database (not served by any registry here): a small
// replacement whose database is a JSON file named by the system property firebase.database.file.
package com.google.firebase.database;

public final class FirebaseDatabase {
    /** System property naming the JSON file that holds the whole database. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** A reference to the node at path; "a/b" is key b inside key a. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
