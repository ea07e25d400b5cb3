// Stand-in for Cloud Firestore's WriteBatch, not the real library: collects writes and applies
// them all at once (or none, when an update finds no document) on commit().
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    public interface Function {
        void apply(@NonNull WriteBatch batch);
    }

    private final FirebaseFirestore firestore;
    private final List<StandInStore.Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * Each writing method here checks only that commit() has not run yet; the real WriteBatch also
     * rejects a document reference from a different Firestore instance with an
     * IllegalArgumentException, a check this stub never makes.
     */
    private void check() {
        if (committed) throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data) {
        check();
        writes.add(StandInStore.set(documentRef.getPath(), data, false));
        return this;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data, @NonNull SetOptions options) {
        check();
        writes.add(StandInStore.set(documentRef.getPath(), data, options.merge));
        return this;
    }

    @NonNull
    public WriteBatch update(@NonNull DocumentReference documentRef, @NonNull Map<String, Object> data) {
        check();
        writes.add(StandInStore.update(documentRef.getPath(), DocumentReference.updates(data)));
        return this;
    }

    @NonNull
    public WriteBatch update(@NonNull DocumentReference documentRef, @NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        check();
        writes.add(StandInStore.update(documentRef.getPath(), DocumentReference.updates(field, value, moreFieldsAndValues)));
        return this;
    }

    @NonNull
    public WriteBatch delete(@NonNull DocumentReference documentRef) {
        check();
        writes.add(StandInStore.delete(documentRef.getPath()));
        return this;
    }

    @NonNull
    public Task<Void> commit() {
        check();
        committed = true;
        return firestore.store.commit(writes);
    }
}
