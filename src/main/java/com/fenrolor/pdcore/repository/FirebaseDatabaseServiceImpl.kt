/*
 * Turns each accessor into a Realtime Database location by passing a fixed path constant to
 * FirebaseDatabase.getReference. Paths that contain the PLACEHOLDER_UID token first go through
 * withUserId, which puts in the signed-in user's uid. Those accessors therefore need a
 * FirebaseAuth user at call time and throw NoUidException without one. Shared paths such as the
 * consents and program collections skip that step and work with no user. The offers accessor alone
 * returns a date-filtered query instead of a plain reference.
 */
package com.fenrolor.pdcore.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import org.joda.time.LocalDate

/**
 * Nothing is cached between calls: each accessor builds its reference anew, so the next call after
 * a change of signed-in user already uses the new uid.
 */
class FirebaseDatabaseServiceImpl(
    private val firebaseAuth: FirebaseAuth,
    private val firebaseDatabase: FirebaseDatabase
) : FirebaseDatabaseService {

    companion object {
        /**
         * Path templates; withUserId replaces each PLACEHOLDER_UID segment, e.g. for uid abc,
         * USER_PROFILE becomes /v0/data/users/abc/profile.
         */
        const val DIETARY_CHOICE = "/v1/data/personalizedContent/selected/dietary/PLACEHOLDER_UID/preferences/0"
        const val MAIN_PROGRAM_SELECTED = "/v1/data/personalizedContent/selected/programs/PLACEHOLDER_UID/pdMain"
        const val MAIN_PROGRAMS = "/v1/personalizedContent/collections/pd_programs_main/programs"
        const val NEWSLETTER = "/v0/data/legal/general/permissions/email/PLACEHOLDER_UID/promo"
        const val PROGRAM_DETAILS = "/v1/personalizedContent/programs/en"
        const val SECONDARY_PROGRAMS = "/v1/personalizedContent/collections/pd_programs_secondary/programs"
        const val SECONDARY_PROGRAMS_SELECTED =
            "/v1/data/personalizedContent/selected/programs/PLACEHOLDER_UID/pdSecondary"
        const val SUBSCRIPTION_STATUS = "/v0/data/fenrolorContent/subscription/PLACEHOLDER_UID/isActive"
        const val USER_PROFILE = "/v0/data/users/PLACEHOLDER_UID/profile"
        const val USER_PROFILE_DOB = "/v0/data/users/PLACEHOLDER_UID/profile/dateOfBirth"
        const val USER_PROFILE_HEIGHT = "/v0/data/users/PLACEHOLDER_UID/profile/height/valueInCm"
        const val USER_PROFILE_WEIGHT = "/v0/data/users/PLACEHOLDER_UID/profile/weight/valueInKg"
        const val USER_PROFILE_WEIGHT_MEASUREMENT_DATE =
            "/v0/data/users/PLACEHOLDER_UID/profile/weight/weightMeasurementDate"

        /**
         * CONSENTS and CONSENTS_VERSION_REQUIRED hold no uid token, so their accessors return a
         * reference even when no user is signed in.
         */
        private const val CONSENTS = "/v0/appVersions/consents"
        private const val CONSENTS_VERSION_REQUIRED = "/v0/appVersions/consents/required"
        private const val DYNAMIC_OFFERS = "v1/content/en/app-data/offers/holiday"
        /**
         * Must match the token spelled inside the templates exactly, or replace finds nothing and
         * the literal token stays in the path.
         */
        private const val PLACEHOLDER_UID = "PLACEHOLDER_UID"
        private const val PROGRAMS = "/v1/personalizedContent"
        private const val PROGRAMS_SELECTED = "/v1/data/personalizedContent/selected/programs/PLACEHOLDER_UID"
    }

    /**
     * Returns path with every occurrence of the token replaced by the current uid, because
     * String.replace substitutes all matches; a path without the token comes back unchanged.
     * Throws NoUidException when there is no current user or its uid is null.
     */
    private fun withUserId(path: String): String {
        val user = firebaseAuth.currentUser
        if (user != null) {
            val uid: String? = user.uid
            if (uid != null) {
                return path.replace(PLACEHOLDER_UID, uid)
            }
        }
        throw NoUidException("User ID missing!")
    }

    override fun consentsDocument(): DatabaseReference = firebaseDatabase.getReference(CONSENTS)

    override fun consentsVersionRequiredDocument(): DatabaseReference = firebaseDatabase.getReference(CONSENTS_VERSION_REQUIRED)

    /**
     * Like every accessor here that wraps its path in withUserId, this throws NoUidException
     * instead of returning a reference when no user is signed in.
     */
    override fun dietPreference(): DatabaseReference = firebaseDatabase.getReference(withUserId(DIETARY_CHOICE))

    override fun dynamicOffersDocument(): Query {
        // endBefore(today) keeps the offers that started before today.
        val today: String? = LocalDate.now().toString("yyyy-MM-dd")
        // The nested offer/startDate strings are compared as text, which orders correctly because
        // yyyy-MM-dd is zero-padded; an offer starting today is excluded, and limitToLast(1) keeps
        // only the latest of the earlier starts.
        return firebaseDatabase.getReference(DYNAMIC_OFFERS)
            .orderByChild("offer/startDate")
            .endBefore(today)
            .limitToLast(1)
    }

    override fun mainProgramSelection(): DatabaseReference = firebaseDatabase.getReference(withUserId(MAIN_PROGRAM_SELECTED))

    /**
     * Shared collection path without a uid, so this works before sign-in.
     */
    override fun mainPrograms(): DatabaseReference = firebaseDatabase.getReference(MAIN_PROGRAMS)

    override fun newsletterStatus(): DatabaseReference = firebaseDatabase.getReference(withUserId(NEWSLETTER))

    override fun programDetails(): DatabaseReference = firebaseDatabase.getReference(PROGRAM_DETAILS)

    override fun secondaryProgramSelections(): DatabaseReference =
        firebaseDatabase.getReference(withUserId(SECONDARY_PROGRAMS_SELECTED))

    override fun secondaryPrograms(): DatabaseReference = firebaseDatabase.getReference(SECONDARY_PROGRAMS)

    override fun subscriptionStatus(): DatabaseReference = firebaseDatabase.getReference(withUserId(SUBSCRIPTION_STATUS))

    override fun userProfile(): DatabaseReference = firebaseDatabase.getReference(withUserId(USER_PROFILE))

    override fun userProfileDateOfBirth(): DatabaseReference =
        firebaseDatabase.getReference(withUserId(USER_PROFILE_DOB))

    override fun userProfileHeight(): DatabaseReference =
        firebaseDatabase.getReference(withUserId(USER_PROFILE_HEIGHT))

    override fun userProfileWeight(): DatabaseReference =
        firebaseDatabase.getReference(withUserId(USER_PROFILE_WEIGHT))

    /**
     * Points at a sibling leaf of valueInKg under the same weight node, so date and weight are
     * separate references.
     */
    override fun userProfileWeightMeasurementDate(): DatabaseReference =
        firebaseDatabase.getReference(withUserId(USER_PROFILE_WEIGHT_MEASUREMENT_DATE))
}
