// Stand-in for Cloud Firestore's FieldValue, not the real library: the delete() marker, which
// removes a field in update() and in set(..., SetOptions.merge()).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public abstract class FieldValue {
    private static final FieldValue DELETE = new FieldValue() {
        @Override
        public String toString() {
            return "FieldValue.delete()";
        }
    };

    FieldValue() {
    }

    @NonNull
    public static FieldValue delete() {
        return DELETE;
    }
}
