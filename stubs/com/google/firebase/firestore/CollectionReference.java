// Stand-in for Cloud Firestore's CollectionReference, not the real library: a collection path
// in the in-process store; as a Query it yields all of the collection's documents.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    @NonNull
    public String getId() {
        return StandInStore.lastSegment(collectionPath);
    }

    @NonNull
    public String getPath() {
        return collectionPath;
    }

    /** A new document with a random 20-character id. */
    @NonNull
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return document(id.toString());
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return firestore.document(collectionPath + "/" + documentPath);
    }
}
