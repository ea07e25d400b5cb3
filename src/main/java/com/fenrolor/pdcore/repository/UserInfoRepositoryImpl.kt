package com.fenrolor.pdcore.repository

import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import c9.z_2
import com.fenrolor.pdcore.repository.model.Consents
import com.fenrolor.pdcore.repository.model.FenmeTixDeviceDataList
import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.repository.model.SymptomGroupId
import com.fenrolor.pdcore.repository.model.UserInfoNotificationSettings
import com.fenrolor.pdcore.repository.model.UserInfoPermissions
import com.fenrolor.pdcore.repository.model.UserInfoProfile
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthCalculations
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthContraception
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthCyclePeriodLength
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthSettings
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthSymptomCategories
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthUsageReason
import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.utils.DatabaseLiveDataNative
import com.fenrolor.pdcore.utils.DocumentLiveDataNative
import com.squareup.moshi.Moshi
import kotlinx.coroutines.tasks.await
import org.joda.time.LocalDate

/**
 * Keyed writes take their field key from a model property name, so renaming a model property
 * changes the stored key, and existing data under the old key is no longer read.
 */
internal class UserInfoRepositoryImpl(
		internal val firestoreService: FirestoreService,
		private val firebaseDatabaseService: FirebaseDatabaseService,
		moshi: Moshi,
): UserInfoRepository {

	override fun getConsents() =
			DatabaseLiveDataNative(firebaseDatabaseService.consentsDocument(), Consents::class.java, true)

	/**
	 * A null result, or a value that is not a Long, makes the cast throw instead of returning.
	 */
	override suspend fun getConsentsVersion() =
			firebaseDatabaseService.consentsVersionRequiredDocument().get().await()?.b() as Long

	override fun getFenmeTixSelectedDataList() =
			DocumentLiveDataNative(firestoreService.userInfoFenmeTixDeviceDataDocument(), FenmeTixDeviceDataList::class.java, true)

	override fun getNotificationSettings() =
			DocumentLiveDataNative(firestoreService.userInfoNotificationsDocument(), UserInfoNotificationSettings::class.java, true)
					.map(NotificationSettingsDefaulter)

	/**
	 * switchMap replaces the observed source on every AuthLiveData emission, so readers never keep
	 * following a source built for an earlier emission.
	 */
	override fun getMeasurementUnits() =
			AuthLiveData().switchMap(ConfirmClickListener(this))

	override fun getPermissions() =
			AuthLiveData().switchMap(PermissionsLiveDataProvider(this))

	override fun getReproductiveHeathSettings() =
			AuthLiveData().switchMap(ReproductiveSettingsLiveDataProvider(this))

	override fun getSubscriptionState() =
			AuthLiveData().switchMap(SubscriptionLiveDataProvider(this))

	/**
	 * The symptom categories, contraception, cycle/period length and usage reason readers all
	 * observe the same reproductive health document, each mapping it into its own model.
	 */
	override fun getSymptomCategories() =
			DocumentLiveDataNative(firestoreService.userInfoReproductiveHealthDocument(), UserInfoReproductiveHealthSymptomCategories::class.java, true)
					.map(SymptomCategoriesMapper)

	override fun getUserInfoProfile() =
			DocumentLiveDataNative(firestoreService.userInfoProfileDocument(), UserInfoProfile::class.java, true)

	override fun getUserInfoReproductiveHealthContraception() =
			DocumentLiveDataNative(firestoreService.userInfoReproductiveHealthDocument(), UserInfoReproductiveHealthContraception::class.java, true)
					.map(ContraceptionOrDefault)

	override fun getUserInfoReproductiveHealthCyclePeriodLength() =
			DocumentLiveDataNative(firestoreService.userInfoReproductiveHealthDocument(), UserInfoReproductiveHealthCyclePeriodLength::class.java, true)
					.map(CyclePeriodLengthOrDefault)

	override fun getUserInfoReproductiveHealthUsageReason() =
			DocumentLiveDataNative(firestoreService.userInfoReproductiveHealthDocument(), UserInfoReproductiveHealthUsageReason::class.java, true)
					.map(UsageReasonOrDefault)

	override fun saveDateOfBirth(date: LocalDate) {
		// Joda LocalDate.toString gives ISO yyyy-MM-dd, so 17 May 1990 is stored as "1990-05-17".
		firestoreService.userInfoProfileDocument()
				.h(date.toString(), UserInfoProfile::dateOfBirth.name)
	}

	override fun saveHeight(height: Long?) {
		firestoreService.userInfoProfileDocument()
				.h(height, UserInfoProfile::heightInCm.name)
	}

	override fun saveName(name: String) {
		firestoreService.userInfoProfileDocument()
				.h(name, UserInfoProfile::name.name)
	}

	override fun saveNewsletterFlag(value: Boolean) {
		firestoreService.userInfoPermissionsDocument()
				.h(value, UserInfoPermissions::newsletter.name)
	}

	override fun saveOvulationNotificationDay(notificationDay: Long?) {
		firestoreService.userInfoNotificationsDocument()
				.h(notificationDay, UserInfoNotificationSettings::fertileDaysBefore.name)
	}

	override fun savePeriodTracking(value: Boolean) {
		firestoreService.userInfoReproductiveHealthDocument()
				.h(value, UserInfoReproductiveHealthSettings::periodTrackingEnabled.name)
	}

	override fun savePeriodNotificationDay(notificationDay: Long?) {
		firestoreService.userInfoNotificationsDocument()
				.h(notificationDay, UserInfoNotificationSettings::periodDaysBefore.name)
	}

	override fun saveReproductiveHealthSettings(
			periodTracking: Boolean,
			showFertileDays: Boolean,
			useMl: Boolean,
	) {
		// The constructor is positional with useMl first and periodTracking last, the reverse of
		// this method's parameters, so reordering either side silently swaps the flags.
		val userInfoReproductiveHealthSettings = UserInfoReproductiveHealthSettings(useMl, showFertileDays, periodTracking)

		firestoreService.userInfoReproductiveHealthDocument()
				.set(reproductiveHealthSettingsAdapter.toJsonValue(userInfoReproductiveHealthSettings) as Map<*, *>, z_2.d)
	}

	override fun saveShowFertileDays(value: Boolean) {
		firestoreService.userInfoReproductiveHealthDocument()
				.h(value, UserInfoReproductiveHealthSettings::showFertileDays.name)
	}

	override fun saveWeightMeasurementDate(date: LocalDate?) {
		// A null date is passed through as null rather than as a string.
		firestoreService.userInfoProfileDocument()
				.h(date?.toString(), UserInfoProfile::weightMeasurementDate.name)
	}

	override fun saveUseMl(value: Boolean) {
		firestoreService.userInfoReproductiveHealthDocument()
				.h(value, UserInfoReproductiveHealthSettings::useMl.name)
	}

	override fun saveWeight(weight: Double?) {
		firestoreService.userInfoProfileDocument()
				.h(weight, UserInfoProfile::weightInKg.name)
	}

	override fun setAllUnitsAsMetric(value: Boolean) {
		// One flag drives all four units, so false switches length, mass, temperature and volume
		// away from metric and Celsius together.
		val measurementUnits = MeasurementUnits(
				lengthMetric = value,
				massMetric = value,
				temperatureCelsius = value,
				volumeMetric = value,
		)

		firestoreService.userInfoUnitsDocument()
				.g(measurementUnitsAdapter.toJsonValue(measurementUnits) as Map<*, *>)
	}

	override fun setFenmeTixSelectedDataList(ids: List<String>) {
		val fenmeTixDeviceDataList = FenmeTixDeviceDataList(ids)

		firestoreService.userInfoFenmeTixDeviceDataDocument()
				.set(fenmeTixDeviceDataList, z_2.c)
	}

	override fun setLengthAsMetric(value: Boolean) {
		setMeasurementAs(MeasurementUnits::lengthMetric.name, value)
	}

	override fun setMassAsMetric(value: Boolean) {
		setMeasurementAs(MeasurementUnits::massMetric.name, value)
	}

	override fun setTemperatureAsCelsius(value: Boolean) {
		setMeasurementAs(MeasurementUnits::temperatureCelsius.name, value)
	}

	override fun setVolumeAsMetric(value: Boolean) {
		setMeasurementAs(MeasurementUnits::volumeMetric.name, value)
	}

	override fun updateAcceptedConsents(type: AppType, version: Long, completed: () -> Unit) {
		// The when is used as a value, so adding an AppType constant forces a new branch here.
		val property = when (type) {
			AppType.Fenrolor -> UserInfoPermissions::consentsVersionBB
			AppType.PeriodDiary -> UserInfoPermissions::consentsVersionPD
		}

		// The callback gets no result, so callers cannot tell a successful write from a failed
		// one.
		firestoreService.userInfoPermissionsDocument()
				.h(version, property.name)
				.addOnCompleteListener { completed() }
	}

	override fun updatePdReportMonthlyScheduleFlag(monthly: Boolean) {
		firestoreService.userInfoPermissionsDocument()
				.h(monthly, UserInfoPermissions::pdReportMonthlySchedule.name)
	}

	override fun updateReproductiveHealthCalculations(calculations: UserInfoReproductiveHealthCalculations) {
		firestoreService.userInfoReproductiveHealthDocument()
				.set(reproductiveHealthCalculationsAdapter.toJsonValue(calculations) as Map<*, *>, z_2.d)
	}

	override fun updateSymptomCategories(groupIds: List<SymptomGroupId>) {
		// Enum constant names are stored, so renaming a SymptomGroupId constant changes the saved
		// codes.
		val symptomCategoriesCodes = groupIds.map(SymptomGroupId::name)

		// Unlike the other keyed writes, this key is a literal and does not follow a renamed model
		// property.
		firestoreService.userInfoReproductiveHealthDocument()
				.h(symptomCategoriesCodes, "symptomCategories")
	}

	override fun updateUserInfoReproductiveHealthContraception(contraception: List<String>) {
		firestoreService.userInfoReproductiveHealthDocument()
				.h(contraception, UserInfoReproductiveHealthContraception::contraception.name)
	}

	override fun updateUserInfoReproductiveHealthCycleLength(cycleLength: Int) {
		firestoreService.userInfoReproductiveHealthDocument()
				.h(cycleLength, UserInfoReproductiveHealthCalculations::cycleLengthDefault.name)
	}

	override fun updateUserInfoReproductiveHealthPeriodLength(periodLength: Int) {
		firestoreService.userInfoReproductiveHealthDocument()
				.h(periodLength, UserInfoReproductiveHealthCalculations::periodLengthDefault.name)
	}

	override fun updateUserInfoReproductiveHealthUsageReason(usageReason: String) {
		firestoreService.userInfoReproductiveHealthDocument()
				.h(usageReason, UserInfoReproductiveHealthUsageReason::usageReason.name)
	}

	/**
	 * The defaults are returned at once, without waiting for the write to finish.
	 */
	internal fun setDefaultPermissions(): UserInfoPermissions {
		val defaultPermissions = UserInfoPermissions()

		firestoreService.userInfoPermissionsDocument()
				.g(permissionsAdapter.toJsonValue(defaultPermissions) as Map<*, *>)

		return defaultPermissions
	}

	private fun setMeasurementAs(field: String, value: Boolean) {
		firestoreService.userInfoUnitsDocument()
				.h(value, field)
	}

	/**
	 * moshi is only a constructor parameter, so the adapters must be built here at construction.
	 * serializeNulls writes null properties as explicit nulls instead of omitting them.
	 */
	private val measurementUnitsAdapter = moshi.adapter(MeasurementUnits::class.java).serializeNulls()
	private val reproductiveHealthSettingsAdapter = moshi.adapter(UserInfoReproductiveHealthSettings::class.java).serializeNulls()
	private val reproductiveHealthCalculationsAdapter = moshi.adapter(UserInfoReproductiveHealthCalculations::class.java).serializeNulls()
	private val permissionsAdapter = moshi.adapter(UserInfoPermissions::class.java).serializeNulls()
}
