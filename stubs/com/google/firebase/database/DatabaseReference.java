// Stand-in for Firebase Realtime Database (firebase-database 19.x), not the real library.
// A location in the in-memory store: child paths, push keys, and writes (setValue) that take
// effect at once; each
// write returns a completed Task, whose listeners the real Task API runs on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.List;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime = -1;
    private static final int[] lastPushRandom = new int[12];

    DatabaseReference(String path) {
        super(MemoryStore.join("", path));
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(MemoryStore.join(path, pathString));
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        List<String> keys = MemoryStore.segments(path);
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /** A child with a new key: 8 characters of the current time, then 12 random ones, so keys sort by creation. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    public Task<Void> setValue(Object value) {
        MemoryStore.write(path, MemoryStore.normalize(value));
        return Tasks.forResult(null);
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            // Same millisecond: count the random part up by one so the key still sorts after the last.
            int i = lastPushRandom.length - 1;
            while (i >= 0 && lastPushRandom[i] == 63) {
                lastPushRandom[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastPushRandom[i]++;
            }
        } else {
            for (int i = 0; i < lastPushRandom.length; i++) {
                lastPushRandom[i] = RANDOM.nextInt(64);
            }
            lastPushTime = now;
        }
        char[] key = new char[20];
        long t = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (t % 64));
            t /= 64;
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        }
        return new String(key);
    }
}
