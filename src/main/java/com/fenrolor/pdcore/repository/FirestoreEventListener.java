package com.fenrolor.pdcore.repository;

import com.fenrolor.pdcore.utils.DocumentLiveDataNative;
import com.fenrolor.pdcore.utils.QueryLiveDataNative;
import com.fenrolor.pdcore.utils.QueryLiveDataReference;
import com.google.firebase.firestore.FirebaseFirestoreException;

/**
 * Snapshot listener shared by four owner types. Kind decides the owner cast, so a mismatched kind
 * and owner throws ClassCastException. Kinds 0 and 1 receive c9.g_2 values and the others receive
 * c9.x_2.
 */
public final class FirestoreEventListener implements c9.h_2 {
    public final int kind;
    public final Object owner;

    public FirestoreEventListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        int i = this.kind;
        Object owner = this.owner;
        switch (i) {
            case 0:
                FirestoreServiceImpl.handleEncryptionFlagSnapshot((FirestoreServiceImpl) owner, (c9.g_2) obj, firebaseFirestoreException);
                return;
            case 1:
                DocumentLiveDataNative.onSnapshotEvent((DocumentLiveDataNative) owner, (c9.g_2) obj, firebaseFirestoreException);
                return;
            case 2:
                QueryLiveDataNative.handleQueryResult((QueryLiveDataNative) owner, (c9.x_2) obj, firebaseFirestoreException);
                return;
            default:
                QueryLiveDataReference.onSnapshot((QueryLiveDataReference) owner, (c9.x_2) obj, firebaseFirestoreException);
                return;
        }
    }
}
