// Stand-in for Firebase Realtime Database (firebase-database 19.x), not the real library.
// The error type of ValueEventListener.onCancelled; the in-memory stand-in never produces one.
package com.google.firebase.database;

public class DatabaseError {

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
