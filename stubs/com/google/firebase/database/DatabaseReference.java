// Stand-in for the Firebase Realtime Database's DatabaseReference, not the real library: a
// path into the in-process tree, with the writes the app makes.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.List;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    @Nullable
    public String getKey() {
        List<String> segs = StandInTree.segments(path);
        return segs.isEmpty() ? null : segs.get(segs.size() - 1);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        // No path characters are checked here; the real child() throws DatabaseException for a
        // path holding '.', '#', '$', '[' or ']'.
        List<String> segs = StandInTree.segments(path);
        segs.addAll(StandInTree.segments(pathString));
        return new DatabaseReference(database, String.join("/", segs));
    }

    /** A child with a new unique key; keys made later sort after the earlier ones. */
    @NonNull
    public DatabaseReference push() {
        return child(nextPushId());
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        return database.tree.set(path, value);
    }

    private static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] time = new char[8];
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        StringBuilder id = new StringBuilder(new String(time));
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) {
                lastRandom[i] = 0;
                i--;
            }
            if (i >= 0) lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) id.append(PUSH_CHARS.charAt(lastRandom[i]));
        return id.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // The real toString() gives the node's full database URL, not this made-up scheme.
        return "stand-in-database:/" + path;
    }
}
