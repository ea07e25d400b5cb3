/*
 * Declares the Firestore locations and per-user context that repositories use: note events,
 * pregnancies, periods, devices and tokens, daily health aggregates, user info documents and
 * report data. Most members return a CollectionReference, DocumentReference or Query, while
 * keyAlias, uid, isEncrypted and the supported version numbers supply the context those paths
 * depend on.
 */
package com.fenrolor.pdcore.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import org.joda.time.LocalDate

interface FirestoreService {
    fun keyAlias(): String
    /**
     * isEncrypted and version default to null, leaving the choice of variant and schema version to
     * the implementation when a caller passes nothing.
     */
    fun noteEventCollection(isEncrypted: Boolean? = null, version: Int? = null): CollectionReference
    fun noteEventDocument(date: LocalDate, isEncrypted: Boolean? = null): DocumentReference
    /**
     * Bounded by LocalDate values, whereas the aggregate range query below takes its bounds as
     * strings.
     */
    fun noteEventDateIntervalQuery(startDate: LocalDate, endDate: LocalDate, isEncrypted: Boolean? = null): Query
    fun pregnancyCollection(isEncrypted: Boolean? = null): CollectionReference
    fun periodCollection(isEncrypted: Boolean? = null): CollectionReference
    fun supportedPregnancyVersion(): Int
    fun supportedEventsVersion(): Int
    /**
     * Boolean check that pairs with uid, which returns a non-null String.
     */
    fun isUidAvailable(): Boolean
    fun uid(): String
    fun subscriptionDocument(): DocumentReference
    fun fcmTokenDocument(): CollectionReference
    fun deviceDocument(deviceId: String): DocumentReference
    fun devicesDocument(): CollectionReference
    fun wellnessDailyAggregate(date: String): DocumentReference
    fun temperatureDailyAggregate(date: String): DocumentReference
    fun temperatureDailyAggregateCollection(startDate : String, endDate : String): Query
    fun feedbackDocument(): CollectionReference
    fun userInfoCollection(): CollectionReference
    fun userInfoFenmeTixDeviceDataDocument(): DocumentReference
    fun userInfoNotificationsDocument(): DocumentReference
    fun userInfoPermissionsDocument(): DocumentReference
    fun userInfoProfileDocument(): DocumentReference
    fun userInfoReproductiveHealthDocument(): DocumentReference
    fun userInfoUnitsDocument(): DocumentReference
    fun deletionFlagDocument(): DocumentReference
    fun heartRateDailyAggregate(date: String): DocumentReference
    fun projectDataRoot(): DocumentReference
    fun pdReportMonthlyDocument(): DocumentReference
    /**
     * updateEncryptionFlag, onUserAvailable and onCleanUp return nothing and change state instead
     * of giving a location.
     */
    fun updateEncryptionFlag(value: Boolean)
    fun onboardingDocument(): DocumentReference
    fun onUserAvailable()
    fun isEncrypted(): Boolean
    fun onCleanUp()
}
