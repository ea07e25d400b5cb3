/*
 * Starts an asynchronous fetch of the user-info collection. The incoming config snapshot is not
 * used. When the fetch succeeds, the result is passed to the contraception migration and then to
 * the usage reason migration, in that order.
 */
package com.fenrolor.pdcore.repository

import com.google.android.gms.tasks.Task
import firestore.FirestoreSnapshot
import firestore.QuerySnapshot

class OnboardingMigrationLambda(
  private val impl: MigrationRepositoryImpl,
) : Function1<FirestoreSnapshot, Unit> {

  companion object {
    @JvmStatic
    private fun onUserInfoLoaded(impl: MigrationRepositoryImpl, task: Task<*>) {
      // A failed fetch returns without migrating anything or reporting the failure.
      if (!task.isSuccessful) return
      task.result.let { result ->
        val userInfoSnapshot = result as QuerySnapshot

        impl.migrateOnboardingContraception(userInfoSnapshot)
        impl.migrateOnboardingUsageReason(userInfoSnapshot)
      }
    }
  }

  override fun invoke(configSnapshot: FirestoreSnapshot) {
    val userInfoRequest = impl.firestoreService.userInfoCollection().get()
    userInfoRequest.addOnCompleteListener { task -> onUserInfoLoaded(impl, task) }
  }
}
