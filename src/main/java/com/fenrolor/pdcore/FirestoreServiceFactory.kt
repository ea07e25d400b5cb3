/*
 * Creates a FirestoreServiceImpl from a FirebaseAuth and a FirebaseFirestore, each looked up by
 * class through scope.a, and six factories in this package request a FirestoreService by class in
 * turn.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

internal object FirestoreServiceFactory :
    Function2<nb.a_2, kb.a_2, FirestoreService> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): FirestoreService =
        FirestoreServiceImpl(
            scope.a(null, FirebaseAuth::class, null),
            scope.a(null, FirebaseFirestore::class, null)
        )
}
