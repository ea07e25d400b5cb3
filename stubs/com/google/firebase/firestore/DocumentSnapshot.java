// Stand-in for Cloud Firestore's DocumentSnapshot, not the real library: a copy of one stored
// document (or of its absence) at the time it was read.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Map;

public class DocumentSnapshot {
    private static final Object MISSING = new Object();

    private final DocumentReference reference;
    @Nullable
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, @Nullable Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    @NonNull
    public DocumentReference getReference() {
        return reference;
    }

    @NonNull
    public SnapshotMetadata getMetadata() {
        return SnapshotMetadata.SYNCED;
    }

    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) StandInStore.copy(data);
    }

    public boolean contains(@NonNull String field) {
        // A field stored as null counts as absent here, so contains gives false; Firestore's
        // contains gives true for a field that exists with a null value.
        return get(field) != null;
    }

    @Nullable
    public Object get(@NonNull String field) {
        return data == null ? null : StandInStore.copy(StandInStore.field(data, Arrays.asList(field.split("\\."))));
    }

    @Nullable
    public Object get(@NonNull FieldPath fieldPath) {
        return data == null ? null : StandInStore.copy(StandInStore.field(data, fieldPath.segments));
    }

    @Nullable
    public String getString(@NonNull String field) {
        return (String) get(field);
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    @Nullable
    public Double getDouble(@NonNull String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.doubleValue();
    }

    @Nullable
    public Boolean getBoolean(@NonNull String field) {
        return (Boolean) get(field);
    }

    /** What listeners compare to tell whether the document changed. */
    Object content() {
        return data == null ? MISSING : data;
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }
}
