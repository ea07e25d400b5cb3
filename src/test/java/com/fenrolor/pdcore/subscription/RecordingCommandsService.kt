/*
 * Fakes the command queue: each purchase call is recorded as a receipt, program and offer triple,
 * in call order. The account calls do nothing, and the report and migration requests throw.
 */
package com.fenrolor.pdcore.subscription

import com.fenrolor.pdcore.repository.CommandsService
import com.fenrolor.pdcore.repository.DeleteInstructions
import com.google.android.gms.tasks.Task
import java.time.LocalDate

/** Test double of the command queue: records the purchase commands it is given. */
class RecordingCommandsService : CommandsService {
    val purchases = mutableListOf<Triple<String, String, String>>()

    override suspend fun cancelAccountRemoval(taskCompletion: (Boolean) -> Unit) = Unit
    override suspend fun deleteData(instructions: DeleteInstructions) = Unit
    override suspend fun initiateAccountRemoval(taskCompletion: (Boolean) -> Unit) = Unit
    override fun purchase(receipt: String, programId: String, offer: String) {
        purchases += Triple(receipt, programId, offer)
    }
    /**
     * Throws, so a test that reaches this request fails instead of getting a fake Task.
     */
    override fun requestPeriodDiaryReport(startDate: LocalDate, reportType: String): Task<Void> = throw UnsupportedOperationException()
    override fun requestPeriodMigration(): Task<Void> = throw UnsupportedOperationException()
}
