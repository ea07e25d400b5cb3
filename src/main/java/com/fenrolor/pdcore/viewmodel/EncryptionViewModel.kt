/*
 * Switches on-device encryption of period, note-event and pregnancy data on or off, and checks a
 * password against an encrypted user id stored in Firestore. turnOnEncryption and
 * turnOffEncryption each start one coroutine that runs a fixed chain: periods, then note events,
 * then pregnancies, then a clean-up step. The clean-up deletes the other form of the data, waits
 * for the delete flag, clears it and then sets the encryption flag. Every stage reports to the
 * shared encryptionProcessState, and a repository returning false or throwing ends the chain with
 * Failed. Password rules are purely local checks on length and character classes.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.DeleteInstructions
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.model.UserData
import com.fenrolor.pdcore.utils.Encryption
import com.google.firebase.FirebaseException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import com.fenrolor.pdcore.repository.EncryptionStatus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

class EncryptionViewModel(
    val moshi: Moshi,
    private val firestoreService: FirestoreService,
    internal val periodRepository: PeriodRepository,
    private val notesEventRepository: NotesEventRepository,
    private val pregnancyRepository: PregnancyRepository,
    private val settingsRepository: SettingsRepository,
    private val encryptedPrefsRepository: PasscodeLockRepository
) : ViewModel() {

    /**
     * Written only with postValue from coroutines, so LiveData may merge quickly posted states and
     * observers can miss intermediate stages, though the last posted state is delivered.
     */
    private val encryptionProcessState = MutableLiveData<EncryptionState>()
    /**
     * Converts the Firestore root document map into UserData inside
     * generateKeyIfPasswordIsCorrect.
     */
    private val userDataAdapter: JsonAdapter<UserData> = moshi.adapter(
        UserData::class.java
    )

    /**
     * Encrypting and Decrypting are posted first, the CleanUp states once all three repositories
     * succeed, and SuccessfullyEncrypted or SuccessfullyDecrypted only after the encryption flag
     * is written.
     */
    sealed class EncryptionState {
        object Encrypting : EncryptionState()

        object EncryptionCleanUp : EncryptionState()

        object DecryptionCleanUp : EncryptionState()

        object Decrypting : EncryptionState()

        object SuccessfullyDecrypted : EncryptionState()

        object SuccessfullyEncrypted : EncryptionState()

        object Failed : EncryptionState()
    }

    /**
     * isPasswordValid returns only the first rule that fails, so at most one error is reported at
     * a time.
     */
    sealed class ValidationError {
        object NotLongEnough : ValidationError()

        object AtLeastOneUppercase : ValidationError()

        object AtLeastOneLowercase : ValidationError()

        object AtLeastOneDigit : ValidationError()

        object CantBeWhitespace : ValidationError()

        object NotMatchingRepeatedValue : ValidationError()
    }

    fun getEncryption(): LiveData<EncryptionStatus> {
        return settingsRepository.getEncryptionStatus()
    }

    /**
     * Returns the same instance for the ViewModel's whole life, so one observer sees both
     * encryption and decryption runs.
     */
    fun getEncryptionProcessState(): MutableLiveData<EncryptionState> {
        return encryptionProcessState
    }

    /**
     * Returns at once; work continues in viewModelScope. The outer catch also receives
     * non-Firebase exceptions thrown anywhere in the chain, including the clean-up.
     */
    fun turnOnEncryption() {
        viewModelScope.launch {
            try {
                encryptionProcessState.postValue(EncryptionState.Encrypting)
                if (periodRepository.encryptAll()) {
                    afterPeriodEncryption()
                } else {
                    encryptionProcessState.postValue(EncryptionState.Failed)
                }
            } catch (e: Exception) {
                encryptionProcessState.postValue(EncryptionState.Failed)
                Timber.e(e, "Exception encryptAll(Periods) turnOnEncryption()!")
            }
        }
    }

    /**
     * Mirrors turnOnEncryption, ending in afterSuccessfulDecryption.
     */
    fun turnOffEncryption() {
        viewModelScope.launch {
            try {
                encryptionProcessState.postValue(EncryptionState.Decrypting)
                if (periodRepository.decryptAll()) {
                    afterPeriodDecryption()
                } else {
                    encryptionProcessState.postValue(EncryptionState.Failed)
                }
            } catch (e: Exception) {
                encryptionProcessState.postValue(EncryptionState.Failed)
                Timber.e(e, "Exception decryptAll(Periods) turnOffEncryption()!")
            }
        }
    }

    /**
     * Runs only after every repository has decrypted, so the encrypted copies deleted here are no
     * longer the only copy of the data.
     */
    private suspend fun afterSuccessfulDecryption() {
        encryptionProcessState.postValue(EncryptionState.DecryptionCleanUp)
        val categoriesToDelete = listOf(
            DeleteInstructions.Category.CYCLE_ENCRYPTED,
            DeleteInstructions.Category.NOTE_EVENTS_ENCRYPTED,
            DeleteInstructions.Category.PREGNANCY_ENCRYPTED
        )
        try {
            settingsRepository.apply {
                deleteEncryptedUserId()
                deleteSpecificCategories(categoriesToDelete)
            }

            Timber.d("Waiting for delete flag to be set...")
            // Deletion must be confirmed before the flag is cleared and the encryption flag turned
            // off. Otherwise the setting could say "not encrypted" while encrypted categories
            // still exist.
            settingsRepository.waitForDeleteFlagToBeSet()
            Timber.d("Clearing deletion flag...")
            settingsRepository.clearDeletionFlag()
            Timber.d("Decryption completed!")
            settingsRepository.setEncryptionFlag(false)
            encryptionProcessState.postValue(EncryptionState.SuccessfullyDecrypted)
        } catch (e: FirebaseException) {
            Timber.e(e, "Failed to clean up non encrypted data!")
            encryptionProcessState.postValue(EncryptionState.Failed)
        }

    }

    /**
     * Last repository step of encryption; pregnancy data is processed after periods and note
     * events.
     */
    private suspend fun afterNoteEventEncryption() {
        if (pregnancyRepository.encryptAll()) {
            afterSuccessfulEncryption()
        } else {
            encryptionProcessState.postValue(EncryptionState.Failed)
        }
    }

    private suspend fun afterNoteEventDecryption() {
        if (pregnancyRepository.decryptAll()) {
            afterSuccessfulDecryption()
        } else {
            encryptionProcessState.postValue(EncryptionState.Failed)
        }
    }

    /**
     * Stores the encrypted user id that generateKeyIfPasswordIsCorrect later decrypts to check a
     * password, then deletes the plaintext categories.
     */
    private suspend fun afterSuccessfulEncryption() {
        encryptionProcessState.postValue(EncryptionState.EncryptionCleanUp)
        val categoriesToDelete = listOf(
            DeleteInstructions.Category.CYCLE,
            DeleteInstructions.Category.NOTE_EVENTS,
            DeleteInstructions.Category.PREGNANCY
        )
        try {
            settingsRepository.apply {
                storeEncryptedUserId()
                deleteSpecificCategories(categoriesToDelete)
            }
            Timber.d("Waiting for delete flag to be set...")
            settingsRepository.waitForDeleteFlagToBeSet()
            Timber.d("Clearing deletion flag...")
            settingsRepository.clearDeletionFlag()
            Timber.d("Encryption completed!")
            settingsRepository.setEncryptionFlag(true)
            encryptionProcessState.postValue(EncryptionState.SuccessfullyEncrypted)
        } catch (e: FirebaseException) {
            Timber.e(e, "Failed to clean up non encrypted data!")
            encryptionProcessState.postValue(EncryptionState.Failed)
        }
    }

    /**
     * Internal rather than private, so callers inside the module can start the chain from the
     * note-event step after periods are done.
     */
    internal suspend fun afterPeriodEncryption() {
        if (notesEventRepository.encryptAll()) {
            afterNoteEventEncryption()
        } else {
            encryptionProcessState.postValue(EncryptionState.Failed)
        }
    }

    internal suspend fun afterPeriodDecryption() {
        if (notesEventRepository.decryptAll()) {
            afterNoteEventDecryption()
        } else {
            encryptionProcessState.postValue(EncryptionState.Failed)
        }
    }

    /**
     * Creates a new LiveData for each call; a thrown exception is reported as false.
     */
    fun checkIfPasswordIsCorrect(password: String): LiveData<Boolean> {
        val isPasswordValid = MutableLiveData<Boolean>()

        viewModelScope.launch {
            try {
                isPasswordValid.postValue(generateKeyIfPasswordIsCorrect(password))
            } catch (e: Exception) {
                Timber.e(e, "Exception checkIfPasswordIsCorrect()!")
                isPasswordValid.postValue(false)
            }
        }

        return isPasswordValid
    }

    /**
     * Every false return calls deleteEncryptionKey: a missing document, a missing encryptedUserId,
     * or a decryption that does not match the uid. Exceptions from the Firestore read propagate to
     * the caller.
     */
    internal suspend fun generateKeyIfPasswordIsCorrect(password: String): Boolean {
        val doc = firestoreService.projectDataRoot().get().await().data

        val userData = doc?.let {
            userDataAdapter.fromJsonValue(it)
        } ?: run {
            settingsRepository.deleteEncryptionKey()
            return false
        }

        val encryptedUserId = userData.encryptedUserId ?: run {
            settingsRepository.deleteEncryptionKey()
            return false
        }

        val originalUserId = firestoreService.uid()
        // The key derived from the password must exist under keyAlias before Encryption.decrypt,
        // which decrypts with that alias.
        generateKeyForPassword(password)
        val decryptedUserId = Encryption.decrypt(
            Encryption.EncryptedData(
                encryptedUserId.iv,
                encryptedUserId.data
            ),
            firestoreService.keyAlias()
        )

        // The password is correct only if the stored encryptedUserId decrypts to the current uid,
        // ignoring surrounding whitespace and the quotes storeEncryptedUserId wraps it in. A null
        // decryption counts as a mismatch.
        return if (originalUserId == decryptedUserId?.trim()?.removeSurrounding("\"")) {
            true
        } else {
            settingsRepository.deleteEncryptionKey()
            false
        }
    }


    /**
     * Clears Firestore service state and removes the stored passcode.
     */
    fun onLoggedOut() {
        firestoreService.onCleanUp()
        encryptedPrefsRepository.removePasscode()
    }

    fun onUserAvailable() {
        firestoreService.onUserAvailable()
    }

    /**
     * The key is derived from the password and the current uid, the same uid that
     * generateKeyIfPasswordIsCorrect compares against.
     */
    fun generateKeyForPassword(password: String) {
        Encryption.generateSecretKey(
            firestoreService.keyAlias(),
            password,
            firestoreService.uid()
        )
    }

    /**
     * Strength rules take priority over matching: ("abc", "xyz") yields NotLongEnough, and
     * ("Abcde1", "Abcde2") yields NotMatchingRepeatedValue. lessRestrictive keeps its default, so
     * a digit is always required here.
     */
    fun validateInputs(value: String, valueRepeated: String): ValidationError? {
        return isPasswordValid(value)?.let {
            it
        } ?: if (value != valueRepeated) {
            ValidationError.NotMatchingRepeatedValue
        } else {
            null
        }
    }

    /**
     * True only when the encryption flag is true and no keystore key exists for keyAlias. A null
     * or false flag maps to false, and so does a true flag once a key is present.
     */
    fun shouldAskForPassword(): LiveData<Boolean> {
        return settingsRepository.getEncryptionFlag().map { encryptionFlag: Boolean? ->
            encryptionFlag?.takeIf { encryptionFlag }?.let {
                // If password is available on device, then no need for user to input it again
                !Encryption.existsKeyStoreKey(firestoreService.keyAlias())
            } ?: false
        }
    }

    /**
     * if {lessRestrictive} is true, then the requirement to have at least one number is disabled
     */
    fun isPasswordValid(value: String, lessRestrictive: Boolean = false): ValidationError? {
        // Checks run in this order, so "abcdef" gives AtLeastOneUppercase, and "Abcdef" gives
        // AtLeastOneDigit unless lessRestrictive is true, when it returns null. Case and digit
        // tests use Kotlin's Unicode-aware Char checks.
        if (value.length < 6) {
            return ValidationError.NotLongEnough
        }

        if (!value.any { c -> c.isUpperCase() }) {
            return ValidationError.AtLeastOneUppercase
        }

        if (!value.any { c -> c.isLowerCase() }) {
            return ValidationError.AtLeastOneLowercase
        }

        if (!lessRestrictive && !value.any { c -> c.isDigit() }) {
            return ValidationError.AtLeastOneDigit
        }

        return null
    }
}
