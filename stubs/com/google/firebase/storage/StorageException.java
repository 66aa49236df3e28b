// Stand-in for Cloud Storage for Firebase (firebase-storage 19.x), not the real library.
// The failure of a stand-in upload (unreadable source) or download URL (nothing stored there).
package com.google.firebase.storage;

public class StorageException extends Exception {

    private static final long serialVersionUID = 1L;

    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    StorageException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
