// Stand-in for Firebase Realtime Database (firebase-database 19.x), not the real library.
// The entry point: one in-memory database per process that keeps what the app writes and answers
// reads and queries from it. It starts holding what the game's real server holds for the app: the
// version flag version/kontrol = "0-0-com.seldevia.wordgame" (no update due). resetStandIn()
// belongs to the stand-in only: it returns the store to that start (tests call it between cases).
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

    /** Stand-in only: back to the start, the version flag alone. */
    public static void resetStandIn() {
        MemoryStore.reset();
    }
}
