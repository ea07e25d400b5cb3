/*
 * Builds a NotesEventRepositoryImpl from a FirestoreService, a FirebaseFirestore and an L_2,
 * fetched by class through scope.a in that constructor order, plus the appNameAndVersion string
 * handed over when the factory is constructed.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.NotesEventRepositoryImpl
import com.google.firebase.firestore.FirebaseFirestore
import ea.L_2

/**
 * Because the appNameAndVersion string must be given when the factory is created, this is a class
 * rather than a singleton object.
 */
internal class NotesEventRepositoryFactory(private val appNameAndVersion: String) :
    Function2<nb.a_2, kb.a_2, NotesEventRepository> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): NotesEventRepository =
        NotesEventRepositoryImpl(
            scope.a(null, FirestoreService::class, null),
            scope.a(null, FirebaseFirestore::class, null),
            scope.a(null, L_2::class, null),
            appNameAndVersion
        )
}
