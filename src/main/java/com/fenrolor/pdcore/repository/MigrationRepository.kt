/*
 * Declares a version check and migration that reports progress as LiveData of MigrationState, in
 * two overloads taking a coroutine scope, one also taking a nullable name.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.MigrationState
import kotlinx.coroutines.CoroutineScope

interface MigrationRepository {

    fun checkVersionAndMigrate(coroutineScope: CoroutineScope): LiveData<MigrationState>

    fun checkVersionAndMigrate(coroutineScope: CoroutineScope, name: String?): LiveData<MigrationState>

}
