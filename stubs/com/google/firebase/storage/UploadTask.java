// Stand-in for Cloud Storage for Firebase (firebase-storage 19.x), not the real library.
// The result of StorageReference.putFile: an already finished upload (see StorageReference).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Task<TaskSnapshot> done) {
        super(done);
    }

    /** The state of a finished upload. */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
