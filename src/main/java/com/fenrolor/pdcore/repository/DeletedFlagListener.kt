/*
 * Suspends a coroutine until a watched document reports isDeleted as true, then resumes it and
 * removes the snapshot listener through the shared registration holder, which is read only when an
 * event arrives.
 */
package com.fenrolor.pdcore.repository

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

class DeletedFlagListener(
    private val continuation: Continuation<Unit>,
    private val registration: Ref.ObjectRef<ListenerRegistration>
) : EventListener<DocumentSnapshot> {
    override fun onEvent(
        snapshot: DocumentSnapshot?,
        exception: FirebaseFirestoreException?
    ) {
        // A listener error ends the wait with that exception and unregisters; the return stops the
        // same event from reaching a second resume.
        exception?.let {
            continuation.resumeWithException(it)
            registration.element?.remove()
            return
        }
        // A missing snapshot, missing field, non-Boolean value or false is ignored, so the
        // listener keeps waiting for later events.
        val isDeleted = (snapshot?.data?.get("isDeleted") as? Boolean)
        isDeleted?.let {
            if (it) {
                continuation.resume(Unit)
                registration.element?.remove()
            }
        }
    }
}
