/*
 * Holds per-user storage state as version counters and migration and encryption flags; every field
 * has a default, so UserData() is a valid uninitialized record.
 */
package com.fenrolor.pdcore.repository.model

data class UserData(
    val events_version : Int = 0,
    val pregnancies_version : Int? = null,
    val periodsMigrated : Boolean? = null,
    val initialized: Boolean = false,
    val migrationFixAttemptedOn: String? = null,
    val detectedProblematicPeriods: Int? = null,
    val periodDataEncrypted: Boolean? = null,
    val encryptedUserId: Encrypted ? = null
)
