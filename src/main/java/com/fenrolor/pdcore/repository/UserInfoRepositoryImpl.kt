/*
 * Backs the user-info repository with Firebase. Reads come back as LiveData built over Realtime
 * Database consent nodes and Firestore user-info documents, and writes send single-field updates
 * or whole-object sets to those same documents. Stored keys come from Kotlin property references,
 * so they follow the model property names. Several getters read the reproductive-health document
 * through different model classes and pass each value through a mapper object, while four getters
 * re-subscribe through switchMap whenever AuthLiveData emits. Writes ignore their Tasks, except
 * updateAcceptedConsents, which reports completion through a callback.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.google.firebase.firestore.SetOptions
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
 * The unchecked casts of LiveData to nullable element types, and of adapter output to Map, rely on
 * this suppression; erasure means none of them is checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
internal class UserInfoRepositoryImpl(
		internal val firestoreService: FirestoreService,
		private val firebaseDatabaseService: FirebaseDatabaseService,
		moshi: Moshi,
): UserInfoRepository {

	/**
	 * Unlike most getters here, this one reads the Realtime Database rather than Firestore.
	 */
	override fun getConsents(): LiveData<Consents?> =
			DatabaseLiveDataNative(firebaseDatabaseService.consentsDocument(), Consents::class.java, true) as LiveData<Consents?>

	/**
	 * One-shot read that suspends until the database task finishes; the node is expected to hold
	 * an integral number, which Firebase returns as Long, for the cast to succeed.
	 */
	override suspend fun getConsentsVersion() =
			firebaseDatabaseService.consentsVersionRequiredDocument().get().await()?.value as Long

	/**
	 * A missing document, or one without a list, yields null rather than an empty list.
	 */
	override fun getFenmeTixSelectedDataList(): LiveData<List<String>?> =
			DocumentLiveDataNative(firestoreService.userInfoFenmeTixDeviceDataDocument(), FenmeTixDeviceDataList::class.java, true)
					.map { it: FenmeTixDeviceDataList? -> it?.data }

	/**
	 * Every emission, null included, passes through NotificationSettingsDefaulter before observers
	 * see it.
	 */
	override fun getNotificationSettings(): LiveData<UserInfoNotificationSettings?> =
			DocumentLiveDataNative(firestoreService.userInfoNotificationsDocument(), UserInfoNotificationSettings::class.java, true)
					.map(NotificationSettingsDefaulter) as LiveData<UserInfoNotificationSettings?>

	/**
	 * On each AuthLiveData emission, switchMap drops the previous inner source and asks the
	 * provider for a new one, so the result follows auth changes; the next three getters use the
	 * same pattern.
	 */
	override fun getMeasurementUnits() =
			AuthLiveData().switchMap(MeasurementUnitsLiveDataProvider(this))

	override fun getPermissions(): LiveData<UserInfoPermissions?> =
			AuthLiveData().switchMap(PermissionsLiveDataProvider(this)) as LiveData<UserInfoPermissions?>

	override fun getReproductiveHeathSettings(): LiveData<UserInfoReproductiveHealthSettings?> =
			AuthLiveData().switchMap(ReproductiveSettingsLiveDataProvider(this)) as LiveData<UserInfoReproductiveHealthSettings?>

	override fun getSubscriptionState() =
			AuthLiveData().switchMap(SubscriptionLiveDataProvider(this))

	/**
	 * Each call builds its own DocumentLiveDataNative over the shared reproductive-health
	 * document, read here and in the next three getters through a different model class each time.
	 */
	override fun getSymptomCategories() =
			DocumentLiveDataNative(firestoreService.userInfoReproductiveHealthDocument(), UserInfoReproductiveHealthSymptomCategories::class.java, true)
					.map(SymptomCategoriesMapper)

	override fun getUserInfoProfile(): LiveData<UserInfoProfile?> =
			DocumentLiveDataNative(firestoreService.userInfoProfileDocument(), UserInfoProfile::class.java, true) as LiveData<UserInfoProfile?>

	/**
	 * ContraceptionOrDefault sees every value, null included; the cycle and usage-reason getters
	 * below map the same way.
	 */
	override fun getUserInfoReproductiveHealthContraception() =
			DocumentLiveDataNative(firestoreService.userInfoReproductiveHealthDocument(), UserInfoReproductiveHealthContraception::class.java, true)
					.map(ContraceptionOrDefault) as LiveData<UserInfoReproductiveHealthContraception?>

	override fun getUserInfoReproductiveHealthCyclePeriodLength() =
			DocumentLiveDataNative(firestoreService.userInfoReproductiveHealthDocument(), UserInfoReproductiveHealthCyclePeriodLength::class.java, true)
					.map(CyclePeriodLengthOrDefault) as LiveData<UserInfoReproductiveHealthCyclePeriodLength?>

	override fun getUserInfoReproductiveHealthUsageReason() =
			DocumentLiveDataNative(firestoreService.userInfoReproductiveHealthDocument(), UserInfoReproductiveHealthUsageReason::class.java, true)
					.map(UsageReasonOrDefault) as LiveData<UserInfoReproductiveHealthUsageReason?>

	/**
	 * Joda LocalDate.toString() gives ISO yyyy-MM-dd, e.g. 17 May 1990 is stored as "1990-05-17";
	 * Firestore update() needs the document to exist already, as with every update() below.
	 */
	override fun saveDateOfBirth(date: LocalDate) {
		// UserInfoProfile::dateOfBirth.name evaluates to "dateOfBirth", so renaming the model
		// property also renames the stored key.
		firestoreService.userInfoProfileDocument()
				.update(UserInfoProfile::dateOfBirth.name, date.toString())
	}

	/**
	 * A null height is written as an explicit null field, not removed.
	 */
	override fun saveHeight(height: Long?) {
		firestoreService.userInfoProfileDocument()
				.update(UserInfoProfile::heightInCm.name, height)
	}

	override fun saveName(name: String) {
		firestoreService.userInfoProfileDocument()
				.update(UserInfoProfile::name.name, name)
	}

	override fun saveNewsletterFlag(value: Boolean) {
		firestoreService.userInfoPermissionsDocument()
				.update(UserInfoPermissions::newsletter.name, value)
	}

	/**
	 * Null stores an explicit null under fertileDaysBefore, as savePeriodNotificationDay does for
	 * periodDaysBefore.
	 */
	override fun saveOvulationNotificationDay(notificationDay: Long?) {
		firestoreService.userInfoNotificationsDocument()
				.update(UserInfoNotificationSettings::fertileDaysBefore.name, notificationDay)
	}

	override fun savePeriodTracking(value: Boolean) {
		firestoreService.userInfoReproductiveHealthDocument()
				.update(UserInfoReproductiveHealthSettings::periodTrackingEnabled.name, value)
	}

	override fun savePeriodNotificationDay(notificationDay: Long?) {
		firestoreService.userInfoNotificationsDocument()
				.update(UserInfoNotificationSettings::periodDaysBefore.name, notificationDay)
	}

	/**
	 * Writes all three flags at once; merge keeps the other fields of the shared
	 * reproductive-health document.
	 */
	override fun saveReproductiveHealthSettings(
			periodTracking: Boolean,
			showFertileDays: Boolean,
			useMl: Boolean,
	) {
		// Arguments are passed positionally, so their order must match the constructor's
		// parameters or flags land under the wrong keys.
		val userInfoReproductiveHealthSettings = UserInfoReproductiveHealthSettings(useMl, showFertileDays, periodTracking)

		firestoreService.userInfoReproductiveHealthDocument()
				.set(reproductiveHealthSettingsAdapter.toJsonValue(userInfoReproductiveHealthSettings) as Map<*, *>, SetOptions.merge())
	}

	override fun saveShowFertileDays(value: Boolean) {
		firestoreService.userInfoReproductiveHealthDocument()
				.update(UserInfoReproductiveHealthSettings::showFertileDays.name, value)
	}

	/**
	 * Null stores an explicit null; otherwise the same ISO format as saveDateOfBirth.
	 */
	override fun saveWeightMeasurementDate(date: LocalDate?) {
		firestoreService.userInfoProfileDocument()
				.update(UserInfoProfile::weightMeasurementDate.name, date?.toString())
	}

	override fun saveUseMl(value: Boolean) {
		firestoreService.userInfoReproductiveHealthDocument()
				.update(UserInfoReproductiveHealthSettings::useMl.name, value)
	}

	override fun saveWeight(weight: Double?) {
		firestoreService.userInfoProfileDocument()
				.update(UserInfoProfile::weightInKg.name, weight)
	}

	/**
	 * set() without merge replaces the whole units document; e.g. value = false stores all four
	 * flags as false and drops any other field there.
	 */
	override fun setAllUnitsAsMetric(value: Boolean) {
		val measurementUnits = MeasurementUnits(
				lengthMetric = value,
				massMetric = value,
				temperatureCelsius = value,
				volumeMetric = value,
		)

		firestoreService.userInfoUnitsDocument()
				.set(measurementUnitsAdapter.toJsonValue(measurementUnits) as Map<*, *>)
	}

	/**
	 * Serialized by Firestore's own object mapping rather than Moshi, and set without merge, so
	 * the new list replaces the document's previous content.
	 */
	override fun setFenmeTixSelectedDataList(ids: List<String>) {
		val fenmeTixDeviceDataList = FenmeTixDeviceDataList(ids)

		firestoreService.userInfoFenmeTixDeviceDataDocument()
				.set(fenmeTixDeviceDataList)
	}

	/**
	 * This setter and the next three each change one field of the units document and leave the
	 * other flags as they are.
	 */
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

	/**
	 * completed runs once the write ends, whether it succeeded or failed; e.g. PeriodDiary with
	 * version 3 sets consentsVersionPD to 3.
	 */
	override fun updateAcceptedConsents(type: AppType, version: Long, completed: () -> Unit) {
		val property = when (type) {
			AppType.Fenrolor -> UserInfoPermissions::consentsVersionBB
			AppType.PeriodDiary -> UserInfoPermissions::consentsVersionPD
		}

		firestoreService.userInfoPermissionsDocument()
				.update(property.name, version)
				.addOnCompleteListener { completed() }
	}

	override fun updatePdReportMonthlyScheduleFlag(monthly: Boolean) {
		firestoreService.userInfoPermissionsDocument()
				.update(UserInfoPermissions::pdReportMonthlySchedule.name, monthly)
	}

	/**
	 * Merged in, but serializeNulls turns each null property of calculations into an explicit null
	 * that overwrites the stored value.
	 */
	override fun updateReproductiveHealthCalculations(calculations: UserInfoReproductiveHealthCalculations) {
		firestoreService.userInfoReproductiveHealthDocument()
				.set(reproductiveHealthCalculationsAdapter.toJsonValue(calculations) as Map<*, *>, SetOptions.merge())
	}

	/**
	 * Stores each id's name string in input order, duplicates kept; an empty list stores an empty
	 * array under the literal key.
	 */
	override fun updateSymptomCategories(groupIds: List<SymptomGroupId>) {
		val symptomCategoriesCodes = groupIds.map(SymptomGroupId::name)

		firestoreService.userInfoReproductiveHealthDocument()
				.update("symptomCategories", symptomCategoriesCodes)
	}

	override fun updateUserInfoReproductiveHealthContraception(contraception: List<String>) {
		firestoreService.userInfoReproductiveHealthDocument()
				.update(UserInfoReproductiveHealthContraception::contraception.name, contraception)
	}

	override fun updateUserInfoReproductiveHealthCycleLength(cycleLength: Int) {
		firestoreService.userInfoReproductiveHealthDocument()
				.update(UserInfoReproductiveHealthCyclePeriodLength::cycleLengthDefault.name, cycleLength)
	}

	override fun updateUserInfoReproductiveHealthPeriodLength(periodLength: Int) {
		firestoreService.userInfoReproductiveHealthDocument()
				.update(UserInfoReproductiveHealthCyclePeriodLength::periodLengthDefault.name, periodLength)
	}

	override fun updateUserInfoReproductiveHealthUsageReason(usageReason: String) {
		firestoreService.userInfoReproductiveHealthDocument()
				.update(UserInfoReproductiveHealthUsageReason::usageReason.name, usageReason)
	}

	/**
	 * Overwrites the whole permissions document with a default-constructed UserInfoPermissions and
	 * returns that object at once, without waiting for the write.
	 */
	internal fun setDefaultPermissions(): UserInfoPermissions {
		val defaultPermissions = UserInfoPermissions()

		firestoreService.userInfoPermissionsDocument()
				.set(permissionsAdapter.toJsonValue(defaultPermissions) as Map<*, *>)

		return defaultPermissions
	}

	/**
	 * field must be a MeasurementUnits key, as the four single-unit setters pass.
	 */
	private fun setMeasurementAs(field: String, value: Boolean) {
		firestoreService.userInfoUnitsDocument()
				.update(field, value)
	}

	/**
	 * Built during construction; serializeNulls makes toJsonValue keep null properties as map
	 * entries, so each set() using these writes explicit nulls instead of omitting fields.
	 */
	private val measurementUnitsAdapter = moshi.adapter(MeasurementUnits::class.java).serializeNulls()
	private val reproductiveHealthSettingsAdapter = moshi.adapter(UserInfoReproductiveHealthSettings::class.java).serializeNulls()
	private val reproductiveHealthCalculationsAdapter = moshi.adapter(UserInfoReproductiveHealthCalculations::class.java).serializeNulls()
	private val permissionsAdapter = moshi.adapter(UserInfoPermissions::class.java).serializeNulls()
}
