/*
 * Reads and writes per-day notes events in Firestore through FirestoreService, serializing them
 * with one Moshi adapter. Each write stores either the plain JSON map or an iv/data pair from
 * Encryption under the service's key alias, and every written map gets analytics metadata from
 * appNameAndVersion. encryptAll and decryptAll read the collection in one form, extract every
 * document and rewrite them all in a single batch, so a conversion either fully happens or reports
 * false. Reads return LiveData wrappers, and getAll switches on AuthLiveData through
 * NotesEventLiveDataLambda.
 */
package com.fenrolor.pdcore.repository

import timber.log.Timber
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.addAnalyticsMetadata
import com.fenrolor.pdcore.repository.model.asEncryptedMap
import com.fenrolor.pdcore.utils.DocumentLiveDataNative
import com.fenrolor.pdcore.utils.Encryption
import com.fenrolor.pdcore.utils.QueryLiveDataNative
import com.fenrolor.pdcore.utils.extractWith
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import kotlinx.coroutines.tasks.await
import org.joda.time.Days
import org.joda.time.LocalDate

internal class NotesEventRepositoryImpl(
    internal val firestoreService: FirestoreService,
    private val firestore: FirebaseFirestore,
    moshi: Moshi,
    private val appNameAndVersion: String
) : NotesEventRepository {

    /**
     * Null fields are written as explicit nulls instead of being left out, in both toJson strings
     * and toJsonValue maps.
     */
    private val notesEventAdapter = moshi.adapter(NotesEvent::class.java).serializeNulls()

    override suspend fun encryptAll(): Boolean = encryptOrDecrypt(true)

    override suspend fun decryptAll(): Boolean = encryptOrDecrypt(false)

    /**
     * If the note events are already (en|de)crypted, then it does nothing and returns true. If any of the note events
     * cannot be (en|de)crypted, then nothing will be (en|de)crypted and it returns false.
     */
    private suspend fun encryptOrDecrypt(encrypt: Boolean): Boolean {
        // Passes the inverse of encrypt; batchSave passes encrypt itself when choosing the target
        // document, so source and target are addressed from opposite sides of the same flag.
        val collection = firestoreService.noteEventCollection(!encrypt).get().await()
        if (collection.isEmpty) {
            // An empty source counts as success, since there is nothing to convert.
            return true
        }

        // If any document fails extraction, nothing is converted and this returns false.
        val notes = collection.mapNotNull { it.extractWith<NotesEvent>(notesEventAdapter, firestoreService.keyAlias()) }
        // For example, 5 documents but only 4 extracted notes means one failed, so the batch is
        // never started.
        if (notes.size != collection.size()) {
            return false
        }

        // Any exception from the batch commit is logged and turned into false, so callers only
        // ever see the Boolean.
        return try {
            batchSave(encrypt, notes)
            true
        } catch (e: Exception) {
            Timber.d(e, "Encrypting note events failed!")
            false
        }
    }

    override fun get(date: LocalDate): LiveData<NotesEvent> =
        DocumentLiveDataNative(firestoreService.noteEventDocument(date), NotesEvent::class.java, true)

    /**
     * The query runs from count days before date up to date; with count 3 it starts three days
     * earlier, and whether the ends are inclusive depends on noteEventDateIntervalQuery.
     */
    override fun getWithPreviousDays(date: LocalDate, count: Int): LiveData<List<NotesEvent>> = QueryLiveDataNative(
        firestoreService.noteEventDateIntervalQuery(date.minus(Days.days(count)), date), NotesEvent::class.java)

    /**
     * Each call makes a new AuthLiveData; every value it emits is mapped by
     * NotesEventLiveDataLambda to a fresh source, which the result then mirrors in place of the
     * previous one.
     */
    override fun getAll(): LiveData<List<NotesEvent>> = AuthLiveData().switchMap(NotesEventLiveDataLambda(this))

    override fun save(date: LocalDate, notesEvent: NotesEvent) {
        // Whether to encrypt comes from the service's current mode, not from the caller.
        val encrypted = firestoreService.isEncrypted()
        val keyAlias = firestoreService.keyAlias()
        val json =
            if (encrypted) {
                // The whole event is serialized to one JSON string and encrypted as a unit, so the
                // stored document holds only iv and data, not individual fields.
                val encryptedData = Encryption.encrypt(notesEventAdapter.toJson(notesEvent), keyAlias)
                mapOf("iv" to encryptedData.iv, "data" to encryptedData.data)
            }
            else notesEventAdapter.toJsonValue(notesEvent) as Map<*, *>
        // set without merge options replaces the whole document for that date. The returned Task
        // is not awaited, so this returns before the write completes and failures are not reported
        // to the caller.
        firestoreService.noteEventDocument(date).set(json.addAnalyticsMetadata(appNameAndVersion))
    }

    /**
     * All writes go into one WriteBatch that commits atomically; await suspends until the commit
     * and rethrows on failure, which encryptOrDecrypt catches. Source documents are not deleted
     * here, only target documents are written.
     */
    private suspend fun batchSave(encrypt: Boolean, notesEvents: List<NotesEvent>): Void? =
        firestore.runBatch { batch ->
            notesEvents.forEach { notesEvent ->
                val json =
                    if (encrypt) Encryption.encrypt(notesEventAdapter.toJson(notesEvent), firestoreService.keyAlias()).asEncryptedMap()
                    else notesEventAdapter.toJsonValue(notesEvent) as Map<*, *>
                // The target is addressed by the date stored inside each event plus the encrypt
                // flag, not by the source document's ID.
                batch.set(firestoreService.noteEventDocument(notesEvent.date, encrypt), json.addAnalyticsMetadata(appNameAndVersion))
            }
        }.await()

    override fun deleteWeight(date: LocalDate) = deleteField(date, "weight")

    override fun deleteTemperature(date: LocalDate) = deleteField(date, "temperature")

    private fun deleteField(date: LocalDate, fieldName: String) {
        // An update with FieldValue.delete removes only that field; Firestore rejects update on a
        // missing document, and since the Task is not awaited that failure is not surfaced here.
        val notesEventUpdate = hashMapOf<String, Any>(fieldName to FieldValue.delete())
        firestoreService.noteEventDocument(date).update(notesEventUpdate)
    }

}
