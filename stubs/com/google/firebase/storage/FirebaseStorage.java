// Stand-in for Cloud Storage for Firebase (firebase-storage 19.x), not the real library.
// No network: uploaded bytes are kept as files under <java.io.tmpdir>/standin-storage/<path>,
// and a download URL is the file:// Uri of that file.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
