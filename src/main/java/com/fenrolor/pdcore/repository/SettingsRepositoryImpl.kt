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
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.tasks.await
import logging.Logger

internal class SettingsRepositoryImpl(
    private val firestoreService: FirestoreService,
    private val commandsService: CommandsService
) : SettingsRepository {
    /**
     * Built on the first getEncryptionStatus call, then the same instance is returned to every
     * later caller.
     */
    private lateinit var encryptionStatus: MediatorLiveData<Resource<Unit?>>

    override fun getOnboardingUserConfiguration(): LiveData<Resource<OnboardingUserConfiguration?>> =
        DocumentLiveDataNative(firestoreService.onboardingDocument(), OnboardingUserConfiguration::class.java, true)

    override fun getEncryptionFlag(): LiveData<Resource<Boolean>> {
        val firebaseUserLiveData = AuthLiveData()
        // Switches to a fresh document source whenever the auth user changes. A signed-out user
        // gives an error.
        return firebaseUserLiveData.switchMap { firebaseUser ->
            if (firebaseUser != null) {
                DocumentLiveDataNative(firestoreService.projectDataRoot(), UserData::class.java, false).map { userData ->
                    when {
                        // A present document with a null flag stays Loading instead of defaulting
                        // to false.
                        userData is Resource.Success && userData.data?.periodDataEncrypted != null -> {
                            Resource.Success(userData.data.periodDataEncrypted)
                        }

                        userData is Resource.Error -> {
                            Resource.Error<Boolean>(userData.error)
                        }

                        else -> {
                            Resource.Loading()
                        }
                    }
                }
            } else {
                MutableLiveData(Resource.Error(Resource.Error.Reason.ERROR_UNKNOWN))
            }
        }
    }

    override fun getIsEncrypted(): LiveData<Resource<Boolean>> {
        return DocumentLiveDataNative(firestoreService.projectDataRoot(), UserData::class.java, false)
            .map {
                // Unlike getEncryptionFlag, a missing flag here reads as not encrypted.
                when (it) {
                    is Resource.Success -> Resource.Success(it.data?.periodDataEncrypted ?: false)
                    is Resource.Error -> Resource.Error(it.error)
                    is Resource.Loading -> Resource.Loading()
                }
            }
    }

    override fun getUserData(): LiveData<Resource<UserData?>> {
        return DocumentLiveDataNative(firestoreService.projectDataRoot(), UserData::class.java, false)
    }

    override suspend fun setEncryptionFlag(value: Boolean) {
        // Firestore update fails if the document does not exist yet.
        firestoreService.projectDataRoot().update("periodDataEncrypted", value).await()
    }

    override fun deleteEncryptionKey() {
        Encryption.removeKeyStoreKey(firestoreService.keyAlias())
    }

    override fun getEncryptionStatus(): LiveData<Resource<Unit?>> {
        if (!::encryptionStatus.isInitialized) {
            val source = MediatorLiveData<Resource<Unit?>>()
            // A true flag is success. A false flag or any error reports ENCRYPTION_FAILED.
            source.addSource(getEncryptionFlag()) { flag ->
                source.value =
                    when (flag) {
                        is Resource.Success -> {
                            when (flag.data) {
                                true -> {
                                    Resource.Success(null)
                                }

                                false -> {
                                    Resource.Error(Resource.Error.Reason.ENCRYPTION_FAILED)
                                }

                                null -> {
                                    Resource.Loading()
                                }
                            }
                        }

                        is Resource.Error -> {
                            Resource.Error(Resource.Error.Reason.ENCRYPTION_FAILED)
                        }

                        is Resource.Loading -> {
                            Resource.Loading()
                        }
                    }
            }
            encryptionStatus = source
        }
        return encryptionStatus
    }

    override suspend fun storeEncryptedUserId() {
        // The uid is wrapped in double quotes before encryption, so the stored plaintext is a
        // quoted string.
        val unencryptedMap = "\"${firestoreService.uid()}\""
        val encryptedMap = Encryption.encrypt(unencryptedMap, firestoreService.keyAlias()).asEncryptedMap()
        firestoreService.projectDataRoot().update("encryptedUserId", encryptedMap)
    }

    override suspend fun deleteEncryptedUserId() {
        // FieldValue.delete() removes the field instead of setting it to null.
        firestoreService.projectDataRoot().update(mapOf("encryptedUserId" to FieldValue.delete())).await()
    }

    override suspend fun hasOnboardingData(): Boolean {
        try {
            val result = firestoreService.onboardingDocument().get().await()
            return result.exists()
        } catch (e: FirebaseFirestoreException) {
            // A failed load is treated as if onboarding data exists.
            Logger.log("Failed to load onboarding document!")
            Logger.log(e.message)
            return true
        }
    }

    override fun getDeletionFlag(): LiveData<Boolean> {
        // Any non-empty document sets the flag. A missing document, an error or loading all read
        // as false.
        return DocumentLiveDataNative(firestoreService.deletionFlagDocument(), Map::class.java, true).map { result ->
            when (result) {
                is Resource.Success -> !result.data.isNullOrEmpty()
                is Resource.Error -> false
                is Resource.Loading -> false
            }
        }
    }

    override suspend fun waitForDeleteFlagToBeSet() {
        suspendCoroutine { continuation ->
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
        }
    }

    override suspend fun deleteAllData() {
        commandsService.deleteData(DeleteInstructions.All)
    }

    override suspend fun deleteSpecificCategories(categories: List<DeleteInstructions.Category>) {
        commandsService.deleteData(DeleteInstructions.Specific(categories))
    }

    override suspend fun clearDeletionFlag() {
        // After this delete, getDeletionFlag reads false again.
        firestoreService.deletionFlagDocument().delete().await()
    }
}
