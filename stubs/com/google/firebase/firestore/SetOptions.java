// Stand-in for Cloud Firestore's SetOptions, not the real library: only merge() is used.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public final class SetOptions {
    private static final SetOptions MERGE_ALL_FIELDS = new SetOptions(true);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    @NonNull
    public static SetOptions merge() {
        return MERGE_ALL_FIELDS;
    }
}
