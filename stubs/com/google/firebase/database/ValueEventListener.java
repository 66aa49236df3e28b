// Stand-in for Firebase Realtime Database (firebase-database 19.x), not the real library.
// Receives the data at a location or query; the stand-in never cancels, so onCancelled is not called.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
