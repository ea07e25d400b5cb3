/*
 * Maps the onboarding flow from a snapshot to a usage reason and stores its id. A failed
 * extraction or an unlisted flow falls back to TRACK_MY_CYCLE.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.OnboardingFlow
import com.fenrolor.pdcore.repository.model.UsageReason
import com.fenrolor.pdcore.utils.extractWith
import firestore.FirestoreSnapshot

class MigrateUsageReasonLambda(
  private val impl: MigrationRepositoryImpl,
) : Function1<FirestoreSnapshot, Unit> {

  override fun invoke(configSnapshot: FirestoreSnapshot) {
    // A null result from extraction still reaches the when below, through the non-safe let.
    configSnapshot.extractWith(impl.onboardingAdapter)?.let {
      it.flow
    }.let {
      when (it) {
        OnboardingFlow.TRACKING_CYCLE -> UsageReason.TRACK_MY_CYCLE
        OnboardingFlow.TRACKING_PREGNANCY -> UsageReason.TO_TRACK_CURRENT_PREGNANCY
        OnboardingFlow.TRACKING_TRYING -> UsageReason.TO_BECOME_PREGNANT
        else -> UsageReason.TRACK_MY_CYCLE
      }
    }.also {
      impl.userInfoRepository.updateUserInfoReproductiveHealthUsageReason(it.id)
    }
  }
}
