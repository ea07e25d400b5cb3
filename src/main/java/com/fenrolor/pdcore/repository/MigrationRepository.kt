package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope

interface MigrationRepository {

    fun checkVersionAndMigrate(coroutineScope: CoroutineScope): LiveData<Unit>

    fun checkVersionAndMigrate(coroutineScope: CoroutineScope, name: String): LiveData<Unit>

}
