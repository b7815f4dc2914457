// Stand-in for the Firebase Realtime Database's ValueEventListener (not served by any registry
// here): the answer to a read, delivered on the main looper.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
