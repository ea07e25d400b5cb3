/*
 * Reads the contraception type from an onboarding snapshot and stores it as a hormonal
 * contraception id in the user's reproductive-health info. When the snapshot cannot be extracted
 * or the type matches no case, the value falls back to HormonalContraception.NONE.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.ContraceptionType
import com.fenrolor.pdcore.repository.model.HormonalContraception
import com.fenrolor.pdcore.utils.extractWith
import firestore.FirestoreSnapshot

class MigrateContraceptionLambda(
  private val impl: MigrationRepositoryImpl,
) : Function1<FirestoreSnapshot, Unit> {

  override fun invoke(configSnapshot: FirestoreSnapshot) {
    // The safe call gives null when extraction fails. The plain let that follows still runs, so
    // the when below receives that null.
    configSnapshot.extractWith(impl.onboardingAdapter)?.let {
      it.contraception
    }.let {
      // The else branch covers both null and any type not listed, mapping them to NONE.
      when (it) {
        ContraceptionType.NONE -> HormonalContraception.NONE
        ContraceptionType.OTHER -> HormonalContraception.OTHER
        ContraceptionType.VAGINAL_RING -> HormonalContraception.VAGINAL_RING
        ContraceptionType.CONTRACEPTIVE_PILLS -> HormonalContraception.CONTRACEPTIVE_PILLS
        ContraceptionType.INTRAUTERINE_DEVICE -> HormonalContraception.INTRAUTERINE_DEVICE
        ContraceptionType.CONTRACEPTIVE_PATCH -> HormonalContraception.CONTRACEPTIVE_PATCH
        else -> HormonalContraception.NONE
      }
    }.also {
      // The id is wrapped in a one-element list, because the update takes a list of contraception
      // ids.
      impl.userInfoRepository.updateUserInfoReproductiveHealthContraception(listOf(it.id))
    }
  }
}
