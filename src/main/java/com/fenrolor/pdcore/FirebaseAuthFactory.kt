/*
 * Supplies the FirebaseAuth object returned by getInstance and ignores both lambda parameters.
 */
package com.fenrolor.pdcore

import com.google.firebase.auth.FirebaseAuth

val FirebaseAuthFactory: (nb.a_2, kb.a_2) -> FirebaseAuth =
    { _, _ ->
        FirebaseAuth.getInstance()
    }
