// Stand-in for Cloud Firestore's SnapshotMetadata, not the real library: the in-process store
// has no server, so every snapshot is final and never from a cache.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    static final SnapshotMetadata SYNCED = new SnapshotMetadata();

    private SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }

    public boolean isFromCache() {
        return false;
    }
}
