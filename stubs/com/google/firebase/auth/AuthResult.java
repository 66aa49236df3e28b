// Stand-in for Firebase Authentication (firebase-auth 19.x), not the real library.
// The result of a sign-in: the user it signed in.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
