// Stand-in for Cloud Firestore's MetadataChanges, not the real library.
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE,
    INCLUDE
}
