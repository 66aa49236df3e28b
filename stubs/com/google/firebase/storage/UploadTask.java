// Stand-in for Cloud Storage for Firebase (firebase-storage 19.x), not the real library.
// The result of StorageReference.putFile: an already finished upload (see StorageReference).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Task<TaskSnapshot> done) {
        super(done);
    }

    /** The state of an upload; the stand-in's uploads are complete, so both counts are the file size. */
    public static class TaskSnapshot {
        private final long bytes;

        TaskSnapshot(long bytes) {
            this.bytes = bytes;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }
    }
}
