// Stand-in for Firebase Authentication (firebase-auth 19.x), not the real library.
// A signed-in user; the stand-in's users are anonymous and carry only their id.
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract String getUid();
}
