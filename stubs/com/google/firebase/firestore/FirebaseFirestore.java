// Stand-in for Cloud Firestore's FirebaseFirestore, not the real library: one in-process store
// (StandInStore) for the whole process, with the entry points the app calls.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final StandInStore store = new StandInStore(this);

    private FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        // Empty segments are dropped, so "a//b" is taken as "a/b"; Firestore throws
        // IllegalArgumentException for a path containing //.
        String path = StandInStore.normalizePath(collectionPath);
        if (StandInStore.segments(path) % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + StandInStore.segments(path));
        }
        return new CollectionReference(this, path);
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        String path = StandInStore.normalizePath(documentPath);
        if (path.isEmpty() || StandInStore.segments(path) % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + StandInStore.segments(path));
        }
        return new DocumentReference(this, path);
    }

    @NonNull
    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    @NonNull
    public Task<Void> runBatch(@NonNull WriteBatch.Function batchFunction) {
        WriteBatch batch = batch();
        batchFunction.apply(batch);
        return batch.commit();
    }
}
