/*
 * Wraps one handler lambda so it can be registered as a Play services Task completion or success
 * listener, or called through onResult and e. The integer type, fixed when the adapter is built,
 * decides how a result reaches the handler. onSuccess passes types 0 to 2 straight through, hands
 * types 3 to 8 to static helpers on the remote config and migration repositories, and sends any
 * other type to NotesEventMigrationHandler. onComplete reduces the task to its success flag before
 * calling the handler.
 */
package com.fenrolor.pdcore.repository

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

internal class CallbackAdapter(private val handler: (Any?) -> Unit, private val type: Int) :
    OnCompleteListener<Any?>, OnSuccessListener<Any?>, f.b_2<f.a_2> {

    fun onResult(result: c3.j_2?) {
        // The handler is passed along with the result, so SubscriptionRepositoryImpl decides
        // whether and how it gets called.
        SubscriptionRepositoryImpl.onAcknowledgeResult(handler, result)
    }

    override fun e(result: f.a_2?) {
        handler(result)
    }

    /**
     * Type 0 means cancelling account removal. Every other type is treated as initiating removal,
     * including types that onSuccess uses for other purposes. Either way the handler gets whether
     * the command was stored, as CommandsServiceImpl's own completion listeners pass it.
     */
    override fun onComplete(task: Task<Any?>) {
        when (type) {
            0 -> {
                handler(task.isSuccessful)
            }

            else -> {
                handler(task.isSuccessful)
            }
        }
    }

    override fun onSuccess(value: Any?) {
        when (type) {
            0 -> {
                handler(value)
            }

            1 -> {
                handler(value)
            }

            2 -> {
                handler(value)
            }

            3 -> {
                // From here on the raw value goes to a helper together with the handler, and the
                // helper must invoke the handler itself.
                FirebaseRemoteConfigRepositoryImpl.invokeOnSuccess(value, handler)
            }

            4 -> {
                MigrationRepositoryImpl.invokeNoteEventsCallback(value, handler)
            }

            5 -> {
                MigrationRepositoryImpl.invokeSanitizeCallback(value, handler)
            }

            6 -> {
                MigrationRepositoryImpl.invokeUsageReasonCallback(value, handler)
            }

            7 -> {
                MigrationRepositoryImpl.invokeOnboardingCallback(value, handler)
            }

            8 -> {
                MigrationRepositoryImpl.invokeContraceptionCallback(value, handler)
            }

            else -> {
                // Any type above 8, or any negative type, ends up here. A new type needs its own
                // branch above this one.
                NotesEventMigrationHandler.onSuccessCallback(value, handler)
            }
        }
    }
}
