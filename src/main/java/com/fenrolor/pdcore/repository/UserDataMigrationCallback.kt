/*
 * Decides the migration state from loaded user data: encryption setup required, supported, or
 * migrating. On the first two outcomes it detaches the user data source from the state mediator
 * and clears the repository's getUserDataTask. While migrating, the source stays attached, so this
 * runs again on later updates until the events version becomes supported.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.fenrolor.pdcore.repository.model.MigrationState
import com.fenrolor.pdcore.repository.model.UserData
import com.fenrolor.pdcore.utils.Encryption
import kotlinx.coroutines.CoroutineScope

class UserDataMigrationCallback(private val migrationRepository: MigrationRepositoryImpl,
        private val state: MediatorLiveData<MigrationState>,
        private val userData: LiveData<Any>,
        private val coroutineScope: CoroutineScope) : (UserData) -> Unit {

    override fun invoke(data: UserData) {
        // A null flag counts as not encrypted.
        val periodDataEncrypted = data.periodDataEncrypted == true
        val keyMissing = !Encryption.existsKeyStoreKey(migrationRepository.firestoreService.keyAlias())
        // Encrypted period data cannot be read without a local key, so encryption has to be set up first
        if (periodDataEncrypted && keyMissing) {
            state.postValue(MigrationState.EncryptionSetupRequired)
            // Detaching stops further calls for this source, since no later update can change this
            // outcome without a key.
            state.removeSource(userData)
            migrationRepository.getUserDataTask = null
            return
        }
        val supportedVersion = migrationRepository.isEventsVersionSupported(data.events_version)
        migrationRepository.log().a("Events version = ${data.events_version}")
        if (supportedVersion) {
            state.removeSource(userData)
            state.postValue(MigrationState.Supported)
            migrationRepository.getUserDataTask = null
            // Periods are checked and sanitized only after the events version is known to be
            // supported.
            migrationRepository.checkAndSanitizePeriods(coroutineScope)
        } else {
            state.postValue(MigrationState.Migrating)
            // The flag makes the note-events migration start only once, although this callback
            // runs again for each update while the source stays attached.
            if (!migrationRepository.eventsMigrationRequested) {
                migrationRepository.eventsMigrationRequested = true
                migrationRepository.handleNoteEventsMigration(data.events_version)
            }
        }
    }
}
