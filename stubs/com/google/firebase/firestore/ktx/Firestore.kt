// Stand-in for Cloud Firestore's Kotlin extension (com.google.firebase.firestore.ktx), not the
// real library: Firebase.firestore gives the in-process store.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
