// Stand-in for Cloud Storage for Firebase (firebase-storage 19.x), not the real library.
// A path in the stand-in's bucket. putFile reads a file:// (or plain path) Uri's bytes and keeps
// them under <java.io.tmpdir>/standin-storage/<path>; getDownloadUrl gives that file's file:// Uri,
// or fails with StorageException.ERROR_OBJECT_NOT_FOUND when nothing was uploaded there.
// content:// Uris are not read (the stand-in has no Context); such an upload fails.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder();
        for (String part : (path + "/" + pathString).split("/")) {
            if (!part.isEmpty()) {
                sb.append(sb.length() > 0 ? "/" : "").append(part);
            }
        }
        return new StorageReference(sb.toString());
    }

    private File storedFile() {
        return new File(new File(System.getProperty("java.io.tmpdir"), "standin-storage"), path);
    }

    public UploadTask putFile(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.equals("file")) {
            return new UploadTask(Tasks.<UploadTask.TaskSnapshot>forException(new StorageException(
                    StorageException.ERROR_UNKNOWN, "The storage stand-in reads only file:// Uris, not " + uri)));
        }
        File target = storedFile();
        try {
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(uri.getPath());
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            return new UploadTask(Tasks.<UploadTask.TaskSnapshot>forException(
                    new StorageException(StorageException.ERROR_UNKNOWN, e.toString())));
        }
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    public Task<Uri> getDownloadUrl() {
        File file = storedFile();
        if (!file.isFile()) {
            return Tasks.forException(new StorageException(
                    StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location."));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }
}
