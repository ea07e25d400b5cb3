/*
 * Merges the decrypted user data streams with reproductive health settings and contraception into
 * one ReproductiveData. It decides two things, whether the fertile window is shown and whether the
 * ML or the heuristic approach is used. It then delegates the actual combination to
 * centralDataSource.populateWithData.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.HormonalContraception
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthContraception
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthSettings

internal class ReproductiveDataCombiner(private val centralDataSource: CentralDataSourceImpl) :
    (Boolean, List<NotesEvent>, List<Period>, List<Pregnancy>, UserInfoReproductiveHealthSettings, UserInfoReproductiveHealthContraception) -> ReproductiveData {
    override fun invoke(
        encryptionVerified: Boolean,
        noteEventsData: List<NotesEvent>,
        periodsData: List<Period>,
        pregnancies: List<Pregnancy>,
        settings: UserInfoReproductiveHealthSettings,
        contraceptionData: UserInfoReproductiveHealthContraception
    ): ReproductiveData {
        // These ids are compared directly against the strings in contraceptionData.contraception.
        val hormonalContraception = listOf(
            HormonalContraception.CONTRACEPTIVE_PILLS.id,
            HormonalContraception.CONTRACEPTIVE_PATCH.id,
            HormonalContraception.VAGINAL_RING.id
        )
        // Fertile days are only shown when no hormonal contraception is in use
        val showFertileWindow = settings.showFertileDays && !contraceptionData.contraception.any { hormonalContraception.contains(it) }
        // ML is chosen only when both useMl and encryptionVerified are true. For example, useMl
        // true with an unverified encryption falls back to HEURISTICS.
        val approach = if (!settings.useMl || !encryptionVerified) Approach.HEURISTICS else Approach.ML
        return centralDataSource.populateWithData(showFertileWindow, approach, noteEventsData, periodsData, pregnancies)
    }
}
