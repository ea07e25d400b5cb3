// Stand-in for Cloud Firestore's FieldPath, not the real library: a field name given segment by
// segment (no dot splitting).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public final class FieldPath {
    final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = segments;
    }

    @NonNull
    public static FieldPath of(@NonNull String... fieldNames) {
        return new FieldPath(Arrays.asList(fieldNames));
    }

    @NonNull
    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
