/*
 * Returns FirebaseFirestore.getInstance(), the default Firestore instance, without drawing
 * anything from the scope.
 */
package com.fenrolor.pdcore

import com.google.firebase.firestore.FirebaseFirestore

internal object FirebaseFirestoreFactory :
    Function2<nb.a_2, kb.a_2, FirebaseFirestore> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): FirebaseFirestore =
        FirebaseFirestore.getInstance()
}
