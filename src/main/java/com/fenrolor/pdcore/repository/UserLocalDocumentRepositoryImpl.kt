/*
 * Records pair, sync and unpair requests as epoch-millisecond timestamps inside the "local" map of
 * the project data root document, and can clear the pair and sync ones. Every write is set() with
 * merge, so only the named keys inside "local" change and the rest of the document stays.
 */
package com.fenrolor.pdcore.repository

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.google.android.gms.tasks.Task
import org.joda.time.DateTime

internal class UserLocalDocumentRepositoryImpl(
		private val firestoreService: FirestoreService,
) : UserLocalDocumentRepository {

	/**
	 * The unpair timestamp is left in place.
	 */
	override fun removePairAndSyncRequest(): Task<Void> =
			firestoreService.projectDataRoot()
					.set(
							mapOf(
									FIELD_LOCAL_PATH to mapOf(
											"pairRequestedFromPDTimestamp" to FieldValue.delete(),
											"syncRequestedFromPDTimestamp" to FieldValue.delete(),
									)
							),
							SetOptions.merge(),
					)

	override fun updatePairRequest(): Task<Void> =
			updateRequest("pairRequestedFromPDTimestamp")

	override fun updateSyncRequest(): Task<Void> =
			updateRequest("syncRequestedFromPDTimestamp")

	override fun updateUnpairRequest(): Task<Void> =
			updateRequest("unpairRequestedFromPDTimestamp")

	/**
	 * E.g. a call at millis 1000 merges {local: {request: 1000}}, overwriting any earlier value
	 * for that key only.
	 */
	private fun updateRequest(request: String): Task<Void> {
		val requestListener = mapOf(
				request to DateTime.now().millis
		)
		return firestoreService.projectDataRoot()
				.set(
						mapOf(
								FIELD_LOCAL_PATH to requestListener
						),
						SetOptions.merge(),
				)
	}

	companion object {
		private const val FIELD_LOCAL_PATH = "local"
	}
}
