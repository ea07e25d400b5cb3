/*
 * Exposes a user's profile, goals, usage reason, contraception and diet preference as LiveData and
 * writes changes back. Profile and reproductive-health values go through UserInfoRepository; goals
 * and diet preference use database references from FirebaseDatabaseService. Composite values are
 * built by combineLatestNullable from several sources plus a builder.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.fenrolor.pdcore.repository.model.DietPreferenceType
import com.fenrolor.pdcore.repository.model.Goals
import com.fenrolor.pdcore.repository.model.UserProfile
import com.fenrolor.pdcore.repository.model.ProgramDescription
import com.fenrolor.pdcore.utils.DatabaseLiveDataNative
import com.fenrolor.pdcore.utils.DatabaseLiveDataNativeList
import com.fenrolor.pdcore.utils.DatabaseLiveDataNativeMap
import com.fenrolor.pdcore.utils.combineLatestNullable
import com.squareup.moshi.Moshi

class UserProfileRepositoryImpl(
    private val firebaseDatabaseService: FirebaseDatabaseService,
    private val userInfoRepository: UserInfoRepository,
    val moshi: Moshi
) :
    UserProfileRepository {
    /**
     * Rebuilds the profile from user info, subscription state and newsletter selection whenever
     * any source emits; profiles equal to the previous one are dropped.
     */
    override fun getUserProfile(): LiveData<UserProfile?> = combineLatestNullable(
        userInfoRepository.getUserInfoProfile(),
        userInfoRepository.getSubscriptionState(),
        userInfoRepository.getPermissions().map(NewsletterSelector),
        UserProfileBuilder
    ).distinctUntilChanged()

    /**
     * Combines main and secondary program lists, a map of program descriptions, and the current
     * main and secondary selections through GoalsBuilder; without deduplication, equal goals can
     * be re-emitted.
     */
    override fun getGoals(): LiveData<Goals?> = combineLatestNullable(
        DatabaseLiveDataNativeList(firebaseDatabaseService.mainPrograms(), String::class.java, true),
        DatabaseLiveDataNativeList(firebaseDatabaseService.secondaryPrograms(), String::class.java, true),
        DatabaseLiveDataNativeMap(firebaseDatabaseService.programDetails(), ProgramDescription::class.java, true),
        DatabaseLiveDataNativeList(firebaseDatabaseService.mainProgramSelection(), String::class.java, true),
        DatabaseLiveDataNativeList(firebaseDatabaseService.secondaryProgramSelections(), String::class.java, true),
        GoalsBuilder(this)
    )

    override fun updatePrimaryGoal(id: String?) {
        // The main selection is stored as a one-element list, even when id is null.
        firebaseDatabaseService.mainProgramSelection().setValue(listOf(id))
        // Choosing the pregnancy program also clears every secondary selection.
        if (id == "pregnancy_pd") {
            updateSecondaryGoals(listOf())
        }
    }

    override fun updateSecondaryGoals(ids: List<String>) {
        firebaseDatabaseService.secondaryProgramSelections().setValue(ids)
    }

    /**
     * Each reproductive-health read maps the user info stream through a selector picking one
     * field.
     */
    override fun getUsageReason(): LiveData<String?> =
        userInfoRepository.getUserInfoReproductiveHealthUsageReason().map(UsageReasonSelector)

    override fun getContraception(): LiveData<List<String>?> =
        userInfoRepository.getUserInfoReproductiveHealthContraception().map(ContraceptionListSelector)

    /**
     * The cast retypes the class token as nullable so the LiveData is typed as nullable.
     */
    override fun getDietPreference(): LiveData<DietPreferenceType?> =
        DatabaseLiveDataNative(firebaseDatabaseService.dietPreference(), DietPreferenceType::class.java as Class<DietPreferenceType?>, true)

    /**
     * Every double quote in the JSON output is removed, not only the outer pair.
     */
    override fun updateDietPreference(value: DietPreferenceType) {
        // Stored as the bare JSON value, without the surrounding quotes
        val jsonString = moshi.adapter(DietPreferenceType::class.java)
            .serializeNulls()
            .toJson(value)
            .toString()
            .replace("\"", "")
        firebaseDatabaseService.dietPreference().setValue(jsonString)
    }

    /**
     * Usage reason and contraception writes go to UserInfoRepository, the same source their reads
     * use.
     */
    override fun updateUsageReason(id: String) {
        userInfoRepository.updateUserInfoReproductiveHealthUsageReason(id)
    }

    override fun updateContraception(ids: List<String>) {
        userInfoRepository.updateUserInfoReproductiveHealthContraception(ids)
    }
}
