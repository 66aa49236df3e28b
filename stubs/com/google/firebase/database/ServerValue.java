// Stand-in for Firebase Realtime Database (firebase-database 19.x), not the real library.
// TIMESTAMP is a placeholder value; the stand-in's store writes System.currentTimeMillis() in its place.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
