/*
 * Keeps pregnancy records in Firestore, stored either as plain Moshi JSON values or as encrypted
 * maps, with the collection chosen by an encryption flag. Saves, deletes and field edits all go
 * through update. It reads the current collection, collects references to documents whose decoded
 * startDate is in the removal list, and passes them with the new records to batchUpdate, which
 * deletes and writes in one Firestore batch. Each edit decodes the stored records, finds one by
 * startDate, builds a new Pregnancy with the changed fields, and swaps the old document for a new
 * one, so startDate serves as the record's identity.
 */
package com.fenrolor.pdcore.repository

import timber.log.Timber
import com.fenrolor.pdcore.repository.model.Child
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.repository.model.PregnancySymptom
import com.fenrolor.pdcore.repository.model.asEncryptedMap
import com.fenrolor.pdcore.utils.Encryption
import com.fenrolor.pdcore.utils.extractWith
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import kotlinx.coroutines.tasks.await
import org.joda.time.LocalDate

class PregnancyRepositoryImpl(
    internal val firestoreService: FirestoreService,
    private val firestore: FirebaseFirestore,
    moshi: Moshi
) : PregnancyRepository {
    /**
     * The same adapter decodes stored documents and encodes records for writing.
     */
    private val pregnancyAdapter = moshi.adapter(Pregnancy::class.java)

    override suspend fun save(pregnancy: Pregnancy) {
        // No start dates are removed, so saving a pregnancy whose startDate already exists adds
        // another document beside the old one.
        update(emptyList(), listOf(pregnancy))
    }

    override suspend fun delete(startDate: LocalDate) {
        // Removes every document whose decoded startDate equals startDate. If none match, the
        // batch commits with no changes.
        update(listOf(startDate), emptyList())
    }

    override suspend fun save(
        pregnancies: List<Pregnancy>,
        isEncrypted: Boolean
    ) {
        // Writes straight to the collection picked by isEncrypted, without reading existing
        // documents or consulting firestoreService.isEncrypted().
        batchUpdate(emptyList(), pregnancies, isEncrypted)
    }

    override suspend fun updatePastPregnancy(startDate: LocalDate, endDate: LocalDate) {
        val snapshot = firestoreService.pregnancyCollection().get().await()
        // Documents that fail to decode become null and never match. If several records share the
        // startDate, the first one found wins.
        val pregnancy = snapshot?.map {
            it.extractWith(
                pregnancyAdapter,
                firestoreService.keyAlias()
            )
        }?.firstOrNull {
            it?.startDate == startDate
        }
        pregnancy?.let {
            // Each child gets endDate as its third field. A null children list stays null.
            val children = it.children?.map { child ->
                Child(child.name, child.weight, endDate)
            }
            val pregnancyWithChildren = Pregnancy(
                it.startDate,
                it.dueDate,
                endDate,
                children,
                it.conceptionType,
                it.deliveryType,
                it.symptoms,
                it.dateCreated
            )
            // Old documents with this startDate are deleted and the rebuilt record is added in the
            // same batch. Nothing is written when no record matched.
            update(listOf(pregnancyWithChildren.startDate), listOf(pregnancyWithChildren))
        }
    }

    override suspend fun updatePregnancy(
        startDate: LocalDate,
        endDate: LocalDate?,
        children: List<Child>?,
        deliveryType: DeliveryType?,
        symptoms: List<PregnancySymptom>
    ) {
        val snapshot = firestoreService.pregnancyCollection().get().await()
        val pregnancy = snapshot?.map {
            it.extractWith(
                pregnancyAdapter,
                firestoreService.keyAlias()
            )
        }?.firstOrNull {
            it?.startDate == startDate
        }
        pregnancy?.let {
            val pregnancyWithChildren = Pregnancy(
                it.startDate,
                it.dueDate,
                endDate ?: it.endDate,
                children,
                it.conceptionType,
                deliveryType,
                symptoms,
                it.dateCreated
            )
            update(listOf(pregnancyWithChildren.startDate), listOf(pregnancyWithChildren))
        }
    }

    override suspend fun updatePregnancy(startDate: LocalDate, dueDate: LocalDate) {
        val snapshot = firestoreService.pregnancyCollection().get().await()
        val pregnancy = snapshot?.map {
            it.extractWith(
                pregnancyAdapter,
                firestoreService.keyAlias()
            )
        }?.firstOrNull {
            it?.startDate == startDate
        }
        pregnancy?.let {
            val pregnancyWithDueDate = Pregnancy(
                it.startDate,
                dueDate,
                it.endDate,
                it.children,
                it.conceptionType,
                it.deliveryType,
                it.symptoms,
                it.dateCreated
            )
            update(listOf(pregnancyWithDueDate.startDate), listOf(pregnancyWithDueDate))
        }
    }

    override suspend fun delete(id: String) {
        // The id must be a date string that Joda's LocalDate.parse accepts, otherwise it throws
        // IllegalArgumentException.
        delete(LocalDate.parse(id))
    }

    override suspend fun encryptAll() = encryptOrDecrypt(true)

    override suspend fun decryptAll() = encryptOrDecrypt(false)

    // Reads the pregnancies stored in the opposite encryption state and writes them again in the requested one.
    private suspend fun encryptOrDecrypt(shouldEncrypt: Boolean): Boolean =
        firestoreService.pregnancyCollection(!shouldEncrypt).get().await().let { snapshot ->
            if (snapshot.isEmpty) return true
            // Documents that cannot be decoded are dropped.
            val allPregnancies = snapshot.mapNotNull { doc ->
                doc.extractWith(pregnancyAdapter, firestoreService.keyAlias())
            }
            if (allPregnancies.isEmpty()) return true
            try {
                // The source documents are not passed for removal, so this call only writes copies
                // into the target collection.
                batchUpdate(emptyList(), allPregnancies, shouldEncrypt)
            } catch (e: Exception) {
                // Any failure during the batch is logged and reported to the caller as false
                // instead of being thrown.
                Timber.d(e, "Encrypting periods failed!")
                return false
            }
            true
        }

    /**
     * switchMap rebuilds the pregnancy source whenever the auth state emits.
     */
    override fun getAll(): LiveData<List<Pregnancy>> = AuthLiveData().switchMap(PregnancyLiveDataFactory(this))

    override fun get(id: LocalDate): LiveData<Pregnancy?> {
        // Maps the full list down to the one record matching id, so it refreshes whenever getAll
        // does.
        return getAll().map(PregnancyStartDateMatcher(id))
    }

    internal suspend fun update(
        pregnanciesToRemove: List<LocalDate>,
        pregnanciesToAdd: List<Pregnancy>
    ) {
        val pregnancySnapshot = firestoreService.pregnancyCollection().get().await()
        if (pregnancySnapshot != null) {
            val pregnancyDocumentReferences: List<DocumentReference> =
                pregnancySnapshot.filter { snapshot ->
                    val pregnancy = snapshot.extractWith(
                        pregnancyAdapter,
                        firestoreService.keyAlias()
                    )
                    // The == true check makes undecodable documents, or ones with a null
                    // startDate, count as not matching.
                    pregnancy?.startDate?.let {
                        pregnanciesToRemove.contains(
                            it
                        )
                    } == true
                }.map { it.reference }
            // The encryption flag is read at write time and decides both the data format and the
            // target collection.
            val isEncrypted = firestoreService.isEncrypted()
            batchUpdate(pregnancyDocumentReferences, pregnanciesToAdd, isEncrypted)
        }
    }

    /**
     * runBatch commits all deletes and sets together, and await suspends until the commit finishes
     * or rethrows its failure.
     */
    private suspend fun batchUpdate(
        removeReferences: List<DocumentReference>,
        pregnanciesToAdd: List<Pregnancy>,
        isEncrypted: Boolean
    ) = firestore.runBatch { batch ->
        removeReferences.forEach { removeReference ->
            batch.delete(removeReference)
        }
        pregnanciesToAdd.forEach {
            // Encrypted mode encrypts the record's JSON string with the key alias and wraps the
            // result as a map. Plain mode stores Moshi's JSON value tree.
            val finalData: Any? = if (isEncrypted) {
                Encryption.encrypt(pregnancyAdapter.toJson(it), firestoreService.keyAlias())
                    .asEncryptedMap()
            } else {
                pregnancyAdapter.toJsonValue(it)
            }
            // A record that encodes to null is skipped silently.
            if (finalData != null) {
                val document = firestoreService.pregnancyCollection(isEncrypted).document()
                batch.set(document, finalData)
            }
        }
    }.await()
}
