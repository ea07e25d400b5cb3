/*
 * Keeps user settings in Firestore documents supplied by FirestoreService. Most reads are exposed
 * as LiveData through DocumentLiveDataNative, and writes are suspend calls that await the
 * Firestore task. Encryption state comes from the periodDataEncrypted field of the project data
 * root, and key store operations use the service's key alias. Data deletion is sent through
 * CommandsService, while a separate deletion-flag document is observed, awaited and then cleared.
 * encryptionStatus is the only state held and is created on first request.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.repository.model.UserData
import com.fenrolor.pdcore.repository.model.asEncryptedMap
import com.fenrolor.pdcore.utils.DocumentLiveDataNative
import com.fenrolor.pdcore.utils.Encryption
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import timber.log.Timber

internal class SettingsRepositoryImpl(
    internal val firestoreService: FirestoreService,
    private val commandsService: CommandsService
) : SettingsRepository {
    /**
     * Only getEncryptionStatus sets this, so reading it anywhere else first would throw.
     */
    private lateinit var encryptionStatus: MediatorLiveData<EncryptionStatus>

    @Suppress("UNCHECKED_CAST")
    override fun getOnboardingUserConfiguration(): LiveData<OnboardingUserConfiguration?> =
        DocumentLiveDataNative(firestoreService.onboardingDocument(), OnboardingUserConfiguration::class.java, true) as LiveData<OnboardingUserConfiguration?>

    /**
     * Switches to a fresh document source whenever the auth user changes. A missing flag stays
     * null.
     */
    override fun getEncryptionFlag(): LiveData<Boolean?> =
        AuthLiveData().switchMap(ProjectUserDataLoader(this))

    /**
     * A missing document or field maps to false here, whereas getEncryptionFlag leaves a missing
     * flag as null.
     */
    override fun getIsEncrypted(): LiveData<Boolean?> {
        @Suppress("UNCHECKED_CAST")
        return (DocumentLiveDataNative(firestoreService.projectDataRoot(), UserData::class.java, true) as LiveData<UserData?>)
            .map { it?.periodDataEncrypted ?: false }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getUserData(): LiveData<UserData?> {
        // Each call builds a new document LiveData, so callers that want one shared source should
        // keep the returned instance.
        return DocumentLiveDataNative(firestoreService.projectDataRoot(), UserData::class.java, true) as LiveData<UserData?>
    }

    override suspend fun setEncryptionFlag(value: Boolean) {
        // A Firestore update fails if the root document doesn't exist, because update never
        // creates a document.
        firestoreService.projectDataRoot().update("periodDataEncrypted", value).await()
    }

    override fun deleteEncryptionKey() {
        // This uses the same alias as storeEncryptedUserId, so it removes the key that call
        // encrypts with.
        Encryption.removeKeyStoreKey(firestoreService.keyAlias())
    }

    override fun getEncryptionStatus(): LiveData<EncryptionStatus> {
        // The first call wires up the mediator, and later calls return the same instance, so the
        // flag source is added only once.
        if (!::encryptionStatus.isInitialized) {
            val source = MediatorLiveData<EncryptionStatus>()
            // A true flag is Encrypted; a false or missing flag is NotEncrypted.
            source.addSource(getEncryptionFlag(), EncryptionStatusSetter(source))
            encryptionStatus = source
        }
        return encryptionStatus
    }

    override suspend fun storeEncryptedUserId() {
        // The uid is wrapped in double quotes before encryption, so abc becomes "abc".
        val unencryptedMap = "\"${firestoreService.uid()}\""
        val encryptedMap = Encryption.encrypt(unencryptedMap, firestoreService.keyAlias()).asEncryptedMap()
        // The result is stored as a map under encryptedUserId and replaces any earlier value.
        firestoreService.projectDataRoot().update("encryptedUserId", encryptedMap).await()
    }

    override suspend fun deleteEncryptedUserId() {
        // FieldValue.delete removes only this field and leaves the rest of the root document
        // intact.
        firestoreService.projectDataRoot().update(mapOf("encryptedUserId" to FieldValue.delete())).await()
    }

    override suspend fun hasOnboardingData(): Boolean {
        try {
            // exists() is false only when a load succeeds and finds no document.
            val result = firestoreService.onboardingDocument().get().await()
            return result.exists()
        } catch (e: FirebaseFirestoreException) {
            // A failed load is treated as if onboarding data exists.
            Timber.d("Failed to load onboarding document!")
            Timber.d(e.message)
            return true
        }
    }

    override fun getDeletionFlag(): LiveData<Boolean?> {
        // Any non-empty document sets the flag; an empty one reads as false. A missing document,
        // an error or loading all read as null (no deletion asked).
        @Suppress("UNCHECKED_CAST")
        return (DocumentLiveDataNative(firestoreService.deletionFlagDocument(), Map::class.java, true) as LiveData<Map<*, *>?>).map { result ->
            result?.isNotEmpty()
        }
    }

    override suspend fun waitForDeleteFlagToBeSet() {
        // The wait resumes on the first snapshot with non-empty data or on an error; empty or
        // missing snapshots keep it waiting.
        suspendCancellableCoroutine<Unit> { continuation ->
            lateinit var unregisterListener: ListenerRegistration
            val listener = EventListener<DocumentSnapshot> { snapshot, exception ->
                if (snapshot != null && snapshot.data?.isNotEmpty() == true) {
                    unregisterListener.remove()
                    continuation.resume(Unit)
                } else if (exception != null) {
                    unregisterListener.remove()
                    continuation.resumeWithException(exception)
                }
            }
            unregisterListener = firestoreService.deletionFlagDocument()
                .addSnapshotListener(MetadataChanges.INCLUDE, listener)
            // Cancelling the coroutine removes the listener so it doesn't outlive the wait.
            continuation.invokeOnCancellation { unregisterListener.remove() }
        }
    }

    override suspend fun deleteAllData() {
        // Both delete paths go through CommandsService and differ only in the instruction passed.
        commandsService.deleteData(DeleteInstructions.All)
    }

    override suspend fun deleteSpecificCategories(categories: List<DeleteInstructions.Category>) {
        commandsService.deleteData(DeleteInstructions.Specific(categories))
    }

    override suspend fun clearDeletionFlag() {
        // After this delete, getDeletionFlag reads null again.
        firestoreService.deletionFlagDocument().delete().await()
    }
}
