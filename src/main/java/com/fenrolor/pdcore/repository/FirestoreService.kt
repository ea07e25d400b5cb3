package com.fenrolor.pdcore.repository

import org.joda.time.LocalDate

interface FirestoreService {
    fun keyAlias(): String
    /**
     * The nullable defaults let callers omit the encryption choice and version, so implementations
     * must handle null.
     */
    fun noteEventCollection(isEncrypted: Boolean? = null, version: Int? = null): c9.b_2
    fun noteEventDocument(date: LocalDate, isEncrypted: Boolean? = null): c9.e_2
    fun noteEventDateIntervalQuery(startDate: LocalDate, endDate: LocalDate, isEncrypted: Boolean? = null): c9.v_2
    fun pregnancyCollection(isEncrypted: Boolean? = null): c9.b_2
    fun periodCollection(isEncrypted: Boolean? = null): c9.b_2
    fun supportedPregnancyVersion(): Int
    fun supportedEventsVersion(): Int
    fun isUidAvailable(): Boolean
    fun uid(): String
    fun subscriptionDocument(): c9.e_2
    fun fcmTokenDocument(): c9.b_2
    fun deviceDocument(deviceId: String): c9.e_2
    fun devicesDocument(): c9.b_2
    /**
     * Daily aggregates take the date as a String, unlike the note-event methods, which take
     * LocalDate, so callers format it themselves.
     */
    fun wellnessDailyAggregate(date: String): c9.e_2
    fun temperatureDailyAggregate(date: String): c9.e_2
    /**
     * The range bounds are also Strings and must use the same format as the single-day lookups.
     */
    fun temperatureDailyAggregateCollection(startDate : String, endDate : String): c9.v_2
    fun feedbackDocument(): c9.b_2
    fun userInfoCollection(): c9.b_2
    fun userInfoFenmeTixDeviceDataDocument(): c9.e_2
    fun userInfoNotificationsDocument(): c9.e_2
    fun userInfoPermissionsDocument(): c9.e_2
    fun userInfoProfileDocument(): c9.e_2
    fun userInfoReproductiveHealthDocument(): c9.e_2
    fun userInfoUnitsDocument(): c9.e_2
    fun deletionFlagDocument(): c9.e_2
    fun heartRateDailyAggregate(date: String): c9.e_2
    fun projectDataRoot(): c9.e_2
    fun pdReportMonthlyDocument(): c9.e_2
    fun updateEncryptionFlag(value: Boolean)
    fun onboardingDocument(): c9.e_2
    fun onUserAvailable()
    fun isEncrypted(): Boolean
    fun onCleanUp()
}
