/*
 * Sends user commands by converting each command object to a map with Jackson and pushing it as a
 * new child under the Realtime Database queue path. Every command carries the signed-in user's id
 * from uId, which throws NoUidException when no user is signed in, so each public method fails
 * before writing anything in that case. The Task that sendCommand returns, and the callbacks built
 * on it, report only whether the queue write succeeded. They do not report whether the command was
 * acted on. The two account methods pass that result to a callback; deleteData and purchase
 * discard it.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.cqrs.commands.Command
import com.fenrolor.cqrs.commands.deluser.ClientCancelDeleteUserCommand
import com.fenrolor.cqrs.commands.deluser.ClientDeleteUserCommand
import com.fenrolor.cqrs.commands.deluser.DeleteUserDataCommand
import com.fenrolor.cqrs.commands.dsreports.GenerateOnDemandReportCommand
import com.fenrolor.cqrs.commands.period.MigrateBbUserPeriods
import com.fenrolor.cqrs.commands.subscriptions.Platform
import com.fenrolor.cqrs.commands.subscriptions.PurchaseGeneralizedSubscriptionCommand
import com.fenrolor.pdcore.repository.DeleteInstructions.Category
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import timber.log.Timber
import java.time.LocalDate
import java.util.TimeZone

class CommandsServiceImpl(
    private val firebaseAuth: FirebaseAuth,
    private val firebaseDatabase: FirebaseDatabase
) : CommandsService {

    /**
     * The callback receives task.isSuccessful, meaning whether the command reached the queue.
     */
    override suspend fun cancelAccountRemoval(taskCompletion: (Boolean) -> Unit) {
        sendCommand(ClientCancelDeleteUserCommand.builder(uId()).build())
            .addOnCompleteListener { task -> taskCompletion(task.isSuccessful) }
    }

    override suspend fun deleteData(instructions: DeleteInstructions) {
        // Both branches build a DeleteUserDataCommand. All passes no category list, while Specific
        // maps each category to its string name. This when is an expression, so adding a Category
        // value stops compilation until it gets a branch here.
        val command = when (instructions) {
            is DeleteInstructions.All -> DeleteUserDataCommand.builder(uId()).build()
            is DeleteInstructions.Specific -> DeleteUserDataCommand.builder(uId())
                .dataToDelete(instructions.categories.map {
                    when (it) {
                        Category.CYCLE -> "period"
                        Category.PREGNANCY -> "pregnancy"
                        Category.NOTE_EVENTS -> "event"
                        Category.CYCLE_ENCRYPTED -> "encrypted_period"
                        Category.PREGNANCY_ENCRYPTED -> "encrypted_pregnancy"
                        Category.NOTE_EVENTS_ENCRYPTED -> "encrypted_event"
                    }
                })
                .build()
        }
        // No Task is returned, so callers cannot observe whether the write succeeded.
        sendCommand(command)
    }

    override suspend fun initiateAccountRemoval(taskCompletion: (Boolean) -> Unit) {
        sendCommand(ClientDeleteUserCommand.builder(uId()).build())
            .addOnCompleteListener { task -> taskCompletion(task.isSuccessful) }
    }

    override fun purchase(
        receipt: String,
        programId: String,
        offer: String
    ) {
        // The platform is always ANDROID with the fixed application name; the offer is sent as the
        // command's option.
        sendCommand(
            PurchaseGeneralizedSubscriptionCommand.builder(
                uId(),
                receipt,
                Platform.ANDROID,
                SUBSCRIPTION_APPLICATION_NAME
            )
                .programId(programId)
                .option(offer)
                .build()
        )
    }

    override fun requestPeriodDiaryReport(startDate: LocalDate, reportType: String): Task<Void> =
        sendCommand(
            GenerateOnDemandReportCommand.builder().userId(uId()).startDate(startDate)
                .reportType(reportType).build()
        )

    /**
     * The timezone is the device default zone ID at the moment of sending.
     */
    override fun requestPeriodMigration(): Task<Void> = sendCommand(
        MigrateBbUserPeriods.builder(uId()).timezone(TimeZone.getDefault().id).build()
    )

    private fun sendCommand(command: Command): Task<Void> {
        // A new ObjectMapper is built per call. findAndRegisterModules registers any Jackson
        // modules found on the classpath before the command is converted.
        val commandJson = ObjectMapper()
            .apply { findAndRegisterModules() }
            .convertValue(command, Map::class.java)
        // Timber.tag applies only to the next log call, so it must stay directly before Timber.d.
        Timber.tag("Command")
        Timber.d("Sending :%s", command.javaClass.simpleName)
        // push() creates a child with a new unique key, so each command is stored as its own queue
        // entry.
        return firebaseDatabase.getReference(QUEUE)
            .push()
            .setValue(commandJson)
    }

    /**
     * Throws when no user is signed in.
     */
    private fun uId(): String = firebaseAuth.currentUser?.uid ?: throw NoUidException("User ID missing!")

    companion object {
        private const val SUBSCRIPTION_APPLICATION_NAME = "fenrolorContent"
        const val QUEUE = "v0/data/queue"
    }
}
