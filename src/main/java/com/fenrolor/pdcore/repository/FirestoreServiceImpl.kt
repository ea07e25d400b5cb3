/*
 * Builds Firestore document and collection references for the signed-in user's data, choosing per
 * model between a plain tree and an encrypted tree. Most paths come from getPathForModel as
 * version/root/uid/model, and the root and a Crypt suffix follow either an explicit flag from the
 * caller or the shared periodDataEncrypted field. That field is kept current by a snapshot
 * listener on the project data root, registered in onUserAvailable and removed in onCleanUp, which
 * also deletes the user's keystore key and resets the flag. Every reference that includes the user
 * id goes through uid(), which throws NoUidException when no user is signed in.
 */
package com.fenrolor.pdcore.repository

import timber.log.Timber
import com.fenrolor.pdcore.utils.Encryption
import com.fenrolor.pdcore.utils.isoFormat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import org.joda.time.LocalDate

/**
 * Holds no user id of its own; each call reads it fresh from firebaseAuth, so references built
 * before and after a user switch point at different users.
 */
class FirestoreServiceImpl(private val firebaseAuth: FirebaseAuth, private val firestore: FirebaseFirestore) :
    FirestoreService {

    /**
     * Multi-segment values expand into several path levels. For example, v0/data/user/<uid> plus
     * heartrate/hr-agg/agg-daily gives seven segments, an odd count as Firestore requires for a
     * collection, while onboarding/pd gives six, an even count as a document needs.
     */
    companion object {
        const val USER_ROOT_ENCRYPTED = "encryptedData/user"
        const val USER_ROOT = "data/user"
        const val DELETION_FLAG_ROOT = "data/data-deletion"
        const val SUBSCRIPTION = "subscription"
        const val PERMISSIONS = "permissions"
        const val PROFILE = "profile"
        const val UNITS = "units"
        const val REPRODUCTIVE_HEALTH = "reproductiveHealth"
        const val NOTIFICATIONS = "notifications"
        const val IVY_PLUS_DEVICE_DATA = "deviceData"
        const val USER_INFO = "userInfo"
        const val EVENTS = "events"
        const val HEART_RATE_DAILY_AGGREGATES = "heartrate/hr-agg/agg-daily"
        const val WELLNESS_DAILY_AGGREGATES = "wellness/well-agg/well-agg-daily"
        const val TEMPERATURE_DAILY_AGGREGATES = "temperature/temp-agg/temp-agg-daily"
        const val ONBOARDING = "onboarding/pd"
        const val PERIODS = "periods"
        const val PREGNANCY_VERSION = 0
        const val PREGNANCY = "pregnancies"
        /**
         * Appended to the model name in encrypted mode, so periods becomes periodsCrypt.
         */
        const val ENCRYPTION_SUFFIX = "Crypt"
        /**
         * Combined with the uid in keyAlias, giving each user a separate keystore alias.
         */
        const val ENCRYPTION_ALIAS_PREFIX = "pd_private_key_"
        const val FIELD_DAY = "day"
        /**
         * Becomes the v1 segment of plain event paths whenever callers pass no version.
         */
        const val EVENTS_VERSION = 1
        const val FEEDBACK = "feedback"
        const val PD_MONTHLY_REPORT = "periodDiaryReport"
        const val BB_DEVICES = "fenrolorDevices"
        const val DEVICES = "devices"
    }

    /**
     * Default mode for callers that pass null. It starts false until the listener reports, and
     * both the listener and onCleanUp write it through updateEncryptionFlag.
     */
    private var periodDataEncrypted: Boolean = false
    /**
     * Kept so that onCleanUp and the listener's own error paths can detach it.
     */
    var encryptionListenerRegistration: ListenerRegistration? = null
        private set

    /**
     * Example: with model PERIODS, a null flag and periodDataEncrypted true, the result is
     * v0/encryptedData/user/<uid>/periodsCrypt. With model EVENTS, false and version 1, it is
     * v1/data/user/<uid>/events. The version only changes the result for EVENTS.
     */
    private fun getPathForModel(model: String, withEncryption: Boolean?, version: Int? = null): String {
        // An explicit argument wins over the listener-maintained field.
        val encrypted = withEncryption ?: periodDataEncrypted
        val rootPath = when (encrypted) {
            true -> USER_ROOT_ENCRYPTED
            false -> USER_ROOT
        }
        val modelName = when (encrypted) {
            true -> model + ENCRYPTION_SUFFIX
            false -> model
        }

        // Only unencrypted events are versioned; everything else lives under v0
        val encryptedVersion = when (model) {
            EVENTS -> when (encrypted) {
                true -> "v0"
                false -> version?.run { "v$version" } ?: "v0"
            }

            else -> "v0"
        }

        // uid() throws NoUidException here if no user is signed in, so every caller of this method
        // can throw it too.
        val newPath = listOf(encryptedVersion, rootPath, uid(), modelName)
        return newPath.joinToString("/")
    }

    /**
     * A non-throwing check against the same source that uid() reads.
     */
    override fun isUidAvailable(): Boolean {
        return firebaseAuth.currentUser?.uid != null
    }

    /**
     * Built directly rather than through getPathForModel, so it always sits in the plain v0 tree.
     * This is the document the encryption listener reads its flag from.
     */
    override fun projectDataRoot(): DocumentReference {
        return firestore.document("v0/$USER_ROOT/${uid()}")
    }

    override fun userInfoCollection(): CollectionReference {
        // Passing false keeps userInfo in the plain tree whatever the encryption flag is. The same
        // holds for every call below that passes false.
        return firestore.collection(getPathForModel(USER_INFO, false))
    }

    override fun onUserAvailable() {
        // Stays null if the uid was missing when registration was attempted.
        encryptionListenerRegistration = registerEncryptionListener()
    }

    /**
     * keyAlias() needs the uid, so this must run while the user is still signed in. Otherwise
     * NoUidException is thrown before the listener is removed and the flag is reset.
     */
    override fun onCleanUp() {
        Timber.apply {
            this.tag("Encryption")
            this.d("Removing key from keystore, listener and setting flag to false.")

            Encryption.removeKeyStoreKey(keyAlias())
            encryptionListenerRegistration?.remove()
            updateEncryptionFlag(false)
        }
    }

    /**
     * The catch covers uid() failing inside projectDataRoot, not errors in the callback, which
     * arrive as the error parameter instead.
     */
    private fun registerEncryptionListener(): ListenerRegistration? {
        return try {
            projectDataRoot().addSnapshotListener { snapshot, error ->
                if (error != null) {
                    // A permission error is taken to mean the user signed out, and the listener
                    // detaches itself. Any other error leaves the flag unchanged.
                    if (error.code == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                        Timber.apply {
                            this.tag("Encryption")
                            this.i("Missing permissions to read encryption flag!")
                            this.tag("Encryption")
                            this.d("Seems like user is logged out, removing listener!")
                            encryptionListenerRegistration?.remove()
                        }
                    }
                    return@addSnapshotListener
                }

                // The value passes through toString and then toBoolean, so a boolean true or the
                // text true in any case gives true. A missing document, a missing field or any
                // other value gives false.
                val encryptionFlag = snapshot?.data?.get("periodDataEncrypted")?.toString()?.toBoolean()
                updateEncryptionFlag(encryptionFlag ?: false)
            }
        } catch (e: NoUidException) {
            Timber.apply {
                this.tag("Encryption")
                this.d("User id is missing!")
                this.tag("Encryption")
                this.d("Seems like user is logged out, removing listener!")
                // This call has not assigned a registration yet, so this removes any earlier one
                // still held.
                encryptionListenerRegistration?.remove()
            }

            null
        }
    }

    override fun onboardingDocument(): DocumentReference {
        // The version argument has no effect here, because only EVENTS is versioned. The path
        // resolves to v0/data/user/<uid>/onboarding/pd.
        return firestore.document(getPathForModel(ONBOARDING, false, version = supportedEventsVersion()))
    }

    override fun userInfoProfileDocument(): DocumentReference {
        // Appending a segment to the userInfo collection path yields a document inside that
        // collection. The same pattern is used by the methods below.
        return firestore.document("${getPathForModel(USER_INFO, false)}/$PROFILE")
    }

    override fun userInfoPermissionsDocument(): DocumentReference {
        return firestore.document("${getPathForModel(USER_INFO, false)}/$PERMISSIONS")
    }

    override fun userInfoUnitsDocument(): DocumentReference {
        return firestore.document("${getPathForModel(USER_INFO, false)}/$UNITS")
    }

    override fun userInfoReproductiveHealthDocument(): DocumentReference {
        return firestore.document("${getPathForModel(USER_INFO, false)}/$REPRODUCTIVE_HEALTH")
    }

    override fun userInfoNotificationsDocument(): DocumentReference {
        return firestore.document("${getPathForModel(USER_INFO, false)}/$NOTIFICATIONS")
    }

    override fun userInfoFenmeTixDeviceDataDocument(): DocumentReference {
        return firestore.document("${getPathForModel(USER_INFO, false)}/$IVY_PLUS_DEVICE_DATA")
    }

    override fun subscriptionDocument(): DocumentReference {
        return firestore.document("${getPathForModel(USER_INFO, false)}/$SUBSCRIPTION")
    }

    override fun noteEventDocument(date: LocalDate, isEncrypted: Boolean?): DocumentReference {
        // The document id is the date's isoFormat text. In encrypted mode the version is ignored,
        // giving v0/encryptedData/user/<uid>/eventsCrypt/<date>.
        return firestore.document("${getPathForModel(EVENTS, isEncrypted, version = supportedEventsVersion())}/${date.isoFormat()}")
    }

    /**
     * A null version falls back to supportedEventsVersion, so a default plain call reads v1.
     */
    override fun noteEventCollection(isEncrypted: Boolean?, version: Int?): CollectionReference {
        return firestore.collection(
            getPathForModel(
                model = EVENTS,
                withEncryption = isEncrypted,
                version = version ?: supportedEventsVersion(),
            ),
        )
    }

    /**
     * Both bounds are inclusive and compare the stored date strings as text. The range therefore
     * matches dates only if the stored values use the same isoFormat text.
     */
    override fun noteEventDateIntervalQuery(startDate: LocalDate, endDate: LocalDate, isEncrypted: Boolean?): Query {
        return noteEventCollection(isEncrypted)
            .whereGreaterThanOrEqualTo("date", startDate.isoFormat())
            .whereLessThanOrEqualTo("date", endDate.isoFormat())
    }

    override fun heartRateDailyAggregate(date: String): DocumentReference {
        return firestore.collection(getPathForModel(HEART_RATE_DAILY_AGGREGATES, false)).document(date)
    }

    override fun wellnessDailyAggregate(date: String): DocumentReference {
        return firestore.collection(getPathForModel(WELLNESS_DAILY_AGGREGATES, false)).document(date)
    }

    override fun temperatureDailyAggregate(date: String): DocumentReference {
        return firestore.collection(getPathForModel(TEMPERATURE_DAILY_AGGREGATES, false)).document(date)
    }

    /**
     * The range on day is inclusive on both ends and sorted newest first. Its bounds are passed as
     * strings and compared as text.
     */
    override fun temperatureDailyAggregateCollection(startDate: String, endDate: String): Query {
        return firestore.collection(getPathForModel(TEMPERATURE_DAILY_AGGREGATES, false))
            .whereGreaterThanOrEqualTo(FIELD_DAY, startDate)
            .whereLessThanOrEqualTo(FIELD_DAY, endDate)
            .orderBy(FIELD_DAY, Query.Direction.DESCENDING)
    }

    /**
     * A null isEncrypted falls back to the listener-maintained flag, and the same applies to
     * pregnancyCollection.
     */
    override fun periodCollection(isEncrypted: Boolean?): CollectionReference {
        return firestore.collection(getPathForModel(PERIODS, isEncrypted))
    }

    override fun pregnancyCollection(isEncrypted: Boolean?): CollectionReference {
        return firestore.collection(getPathForModel(PREGNANCY, isEncrypted))
    }

    override fun isEncrypted(): Boolean {
        return periodDataEncrypted
    }

    override fun supportedEventsVersion(): Int {
        return EVENTS_VERSION
    }

    override fun supportedPregnancyVersion(): Int {
        return PREGNANCY_VERSION
    }

    /**
     * The alias has the form pd_private_key_<uid>, so this throws when no user is signed in.
     */
    override fun keyAlias(): String {
        return ENCRYPTION_ALIAS_PREFIX + uid()
    }

    override fun uid(): String {
        return firebaseAuth.currentUser?.uid ?: throw NoUidException("User ID not available!")
    }

    /**
     * Changes only references built afterwards; references already built keep their path.
     */
    override fun updateEncryptionFlag(value: Boolean) {
        periodDataEncrypted = value
    }

    override fun deletionFlagDocument(): DocumentReference {
        // Sits outside the per-user tree, at v0/data/data-deletion/<uid>.
        return firestore.document("v0/$DELETION_FLAG_ROOT/${uid()}")
    }

    /**
     * Returns the plain-tree collection v0/data/user/<uid>/feedback.
     */
    override fun feedbackDocument(): CollectionReference {
        return firestore.collection(getPathForModel(FEEDBACK, false))
    }

    override fun pdReportMonthlyDocument(): DocumentReference {
        return firestore.document("${getPathForModel(USER_INFO, false)}/$PD_MONTHLY_REPORT")
    }

    override fun deviceDocument(deviceId: String): DocumentReference {
        return firestore.collection(getPathForModel(BB_DEVICES, false)).document(deviceId)
    }

    override fun devicesDocument(): CollectionReference {
        return firestore.collection(getPathForModel(BB_DEVICES, false))
    }

    /**
     * Lives under devices, a separate collection from the one used by deviceDocument and
     * devicesDocument.
     */
    override fun fcmTokenDocument(): CollectionReference {
        return firestore.collection(getPathForModel(DEVICES, false))
    }
}
