/*
 * Declares the commands the app can send: account removal and its cancellation, data deletion,
 * subscription purchase, and requests for a diary report or period migration.
 */
package com.fenrolor.pdcore.repository

import com.google.android.gms.tasks.Task
import java.time.LocalDate

interface CommandsService {
    suspend fun cancelAccountRemoval(taskCompletion: (Boolean) -> Unit = {})

    suspend fun deleteData(instructions: DeleteInstructions)

    suspend fun initiateAccountRemoval(taskCompletion: (Boolean) -> Unit = {})

    fun purchase(
        receipt: String,
        programId: String,
        offer: String
    )

    fun requestPeriodDiaryReport(
        startDate: LocalDate,
        reportType: String = "PD"
    ): Task<Void>

    fun requestPeriodMigration(): Task<Void>
}
