// Stand-in for Firebase Realtime Database (firebase-database 19.x), not the real library.
// The entry point: one in-memory database per process, starting empty, that keeps what the app
// writes and answers reads and queries from it. resetStandIn() belongs to the stand-in only: it
// empties the store (tests call it between cases).
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    /** Stand-in only: empties the store. */
    public static void resetStandIn() {
        MemoryStore.reset();
    }
}
