/*
 * Defines the store for the user's profile and settings. Reads are exposed as LiveData, so callers
 * observe changes instead of polling. Writes return nothing; updateAcceptedConsents is the only
 * one that reports back, through a callback. getConsentsVersion is the only suspend call.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.Consents
import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.repository.model.SubscriptionState
import com.fenrolor.pdcore.repository.model.SymptomGroupId
import com.fenrolor.pdcore.repository.model.UserInfoNotificationSettings
import com.fenrolor.pdcore.repository.model.UserInfoPermissions
import com.fenrolor.pdcore.repository.model.UserInfoProfile
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthCalculations
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthContraception
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthCyclePeriodLength
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthSettings
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthUsageReason
import com.fenrolor.pdcore.utils.AppType
import org.joda.time.LocalDate

@Suppress("TooManyFunctions")
interface UserInfoRepository {

    fun getUserInfoProfile(): LiveData<UserInfoProfile?>

    /**
     * Returns a single Long instead of LiveData, the same type that updateAcceptedConsents takes
     * as consentsVersion.
     */
    suspend fun getConsentsVersion(): Long

    fun getConsents(): LiveData<Consents?>

    fun getPermissions(): LiveData<UserInfoPermissions?>

    fun getNotificationSettings(): LiveData<UserInfoNotificationSettings?>

    /**
     * Together with getSymptomCategories, one of only two getters whose emitted value is declared
     * non-null.
     */
    fun getMeasurementUnits(): LiveData<MeasurementUnits>

    /**
     * Null is accepted for weight and height, while date of birth and name must always be given.
     */
    fun saveWeight(value: Double?)

    fun saveHeight(value: Long?)

    fun saveDateOfBirth(dateOfBirth: LocalDate)

    fun saveName(name: String)

    fun saveNewsletterFlag(flag: Boolean)

    fun saveWeightMeasurementDate(date: LocalDate?)

    fun setAllUnitsAsMetric(allAsMetric: Boolean)

    fun setMassAsMetric(massAsMetric: Boolean)

    fun setLengthAsMetric(lengthAsMetric: Boolean)

    fun setVolumeAsMetric(lengthAsMetric: Boolean)

    fun setTemperatureAsCelsius(temperatureAsCelsius: Boolean)

    /**
     * Takes together the three flags that savePeriodTracking, saveShowFertileDays and saveUseMl
     * take one at a time.
     */
    fun saveReproductiveHealthSettings(
        periodTracking: Boolean,
        showFertileDays: Boolean,
        useMl: Boolean,
    )

    fun saveUseMl(useMl: Boolean)

    fun updateReproductiveHealthCalculations(reproductiveHealthCalculations:
                                             UserInfoReproductiveHealthCalculations)

    fun getReproductiveHeathSettings(): LiveData<UserInfoReproductiveHealthSettings?>

    fun savePeriodTracking(periodTracking: Boolean)

    fun saveShowFertileDays(showFertileDays: Boolean)

    /**
     * storeCompleted is the only callback in this interface, letting callers act once storing
     * finishes rather than as soon as the call returns.
     */
    fun updateAcceptedConsents(appType: AppType, consentsVersion: Long, storeCompleted: () -> Unit)

    fun getUserInfoReproductiveHealthUsageReason(): LiveData<UserInfoReproductiveHealthUsageReason?>

    fun updateUserInfoReproductiveHealthUsageReason(usageReason: String)

    fun updateUserInfoReproductiveHealthContraception(contraception: List<String>)

    fun getUserInfoReproductiveHealthContraception():
        LiveData<UserInfoReproductiveHealthContraception?>

    fun getUserInfoReproductiveHealthCyclePeriodLength(): LiveData<
            UserInfoReproductiveHealthCyclePeriodLength?>

    /**
     * Period and cycle lengths are plain Int values; the interface places no range on them.
     */
    fun updateUserInfoReproductiveHealthPeriodLength(periodLength: Int)

    fun updateUserInfoReproductiveHealthCycleLength(cycleLength: Int)

    fun getSymptomCategories(): LiveData<List<SymptomGroupId>>

    /**
     * Takes the same SymptomGroupId list type that getSymptomCategories emits.
     */
    fun updateSymptomCategories(groupIds: List<SymptomGroupId>)

    fun getSubscriptionState(): LiveData<SubscriptionState?>

    fun getFenmeTixSelectedDataList(): LiveData<List<String>?>

    fun setFenmeTixSelectedDataList(fenmeTixSelectedDataIdList: List<String>)

    fun updatePdReportMonthlyScheduleFlag(adding: Boolean)

    /**
     * Both notification-day setters accept null as well as a Long day value.
     */
    fun savePeriodNotificationDay(notificationDay: Long?)

    fun saveOvulationNotificationDay(notificationDay: Long?)
}
