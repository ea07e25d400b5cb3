// Stand-in for Cloud Firestore's DocumentReference, not the real library: a path into the
// in-process store, with the reads, writes and listeners the app calls.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return StandInStore.lastSegment(path);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public CollectionReference getParent() {
        return new CollectionReference(firestore, StandInStore.parentOf(path));
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        // The task is already complete when returned here, whereas Firestore's get() completes
        // later, once the cache or server answers.
        return Tasks.forResult(firestore.store.documentSnapshot(this));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return firestore.store.commit(Collections.singletonList(StandInStore.set(path, data, false)));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        return firestore.store.commit(Collections.singletonList(StandInStore.set(path, data, options.merge)));
    }

    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        return firestore.store.commit(Collections.singletonList(StandInStore.update(path, updates(data))));
    }

    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        return firestore.store.commit(Collections.singletonList(StandInStore.update(path, updates(field, value, moreFieldsAndValues))));
    }

    @NonNull
    public Task<Void> delete() {
        return firestore.store.commit(Collections.singletonList(StandInStore.delete(path)));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return firestore.store.listen(this, null, listener);
    }

    /** Metadata-only changes don't happen in the stand-in, so both choices behave alike. */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull MetadataChanges metadataChanges, @NonNull EventListener<DocumentSnapshot> listener) {
        return firestore.store.listen(this, null, listener);
    }

    /** Field paths with dots name nested fields. */
    static Map<List<String>, Object> updates(Map<String, Object> data) {
        Map<List<String>, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            out.put(Arrays.asList(e.getKey().split("\\.")), StandInStore.normalize(e.getValue()));
        }
        return out;
    }

    static Map<List<String>, Object> updates(String field, Object value, Object[] more) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // An odd trailing element is dropped without error here; Firestore throws
        // IllegalArgumentException when the extra field names and values don't pair up.
        for (int i = 0; i + 1 < more.length; i += 2) {
            data.put(String.valueOf(more[i]), more[i + 1]);
        }
        return updates(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
