/*
 * Routes Firestore snapshot callbacks to their owners: kind 0 updates the encryption flag on a
 * FirestoreServiceImpl, and kinds 1 to 3 forward the snapshot and error unchanged to live-data
 * holders. Only kind 0 acts on the error itself; the other kinds leave error handling to the
 * receiving owner.
 */
package com.fenrolor.pdcore.repository;

import com.fenrolor.pdcore.utils.DocumentLiveDataNative;
import com.fenrolor.pdcore.utils.QueryLiveDataNative;
import com.fenrolor.pdcore.utils.QueryLiveDataReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Map;

import timber.log.Timber;

/**
 * Snapshot listener shared by four owner types. Kind decides the owner cast, so a mismatched kind
 * and owner throws ClassCastException. Kinds 0 and 1 receive document snapshots (c9.g_2) and the
 * others query snapshots (c9.x_2).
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
            case 0: {
                // The same steps as FirestoreServiceImpl's own encryption flag listener.
                FirestoreServiceImpl service = (FirestoreServiceImpl) owner;
                // Any error ends the call with the flag at its last value; only PERMISSION_DENIED
                // also removes the registration, and the null check skips removal when none is
                // stored.
                if (firebaseFirestoreException != null) {
                    if (firebaseFirestoreException.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                        Timber.tag("Encryption");
                        Timber.i("Missing permissions to read encryption flag!", new Object[0]);
                        Timber.tag("Encryption");
                        Timber.d("Seems like user is logged out, removing listener!", new Object[0]);
                        if (service.getEncryptionListenerRegistration() != null) {
                            service.getEncryptionListenerRegistration().remove();
                        }
                    }
                    return;
                }
                // Example: a field holding Boolean true or the string "TRUE" gives true; "yes", a
                // missing field, or a null snapshot or data map gives false.
                Map<String, Object> data = obj != null ? ((DocumentSnapshot) obj).getData() : null;
                Object encryptionFlag = data != null ? data.get("periodDataEncrypted") : null;
                service.updateEncryptionFlag(encryptionFlag != null && Boolean.parseBoolean(encryptionFlag.toString()));
                return;
            }
            // The owner gets the snapshot and error exactly as delivered, including a null
            // snapshot alongside an error.
            case 1:
                ((DocumentLiveDataNative) owner).onSnapshotEvent((DocumentSnapshot) obj, firebaseFirestoreException);
                return;
            case 2:
                ((QueryLiveDataNative) owner).handleQueryResult((QuerySnapshot) obj, firebaseFirestoreException);
                return;
            default:
                ((QueryLiveDataReference) owner).onSnapshot((QuerySnapshot) obj, firebaseFirestoreException);
                return;
        }
    }
}
