/*
 * A function object that gives NotesEventRepositoryImpl a live list of note events read from its
 * Firestore service.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.utils.QueryLiveDataNative

internal class NotesEventLiveDataLambda(
    private val owner: NotesEventRepositoryImpl,
) : (String?) -> LiveData<List<NotesEvent>> {
    override fun invoke(query: String?): LiveData<List<NotesEvent>> {
        // Checked first because noteEventCollection reaches uid(), which in FirestoreServiceImpl
        // throws NoUidException when no user is signed in.
        return if (owner.firestoreService.isUidAvailable()) {
            QueryLiveDataNative(
                query = owner.firestoreService.noteEventCollection(),
                NotesEvent::class.java,
            )
        } else {
            // This LiveData is never given a value here, so observers get no emission from it.
            MutableLiveData<List<NotesEvent>>()
        }
    }
}
