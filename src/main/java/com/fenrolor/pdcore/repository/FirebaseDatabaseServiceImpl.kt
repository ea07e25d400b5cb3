package com.fenrolor.pdcore.repository

import com.google.firebase.auth.FirebaseAuth
import java.util.Random
import org.joda.time.LocalDate

class FirebaseDatabaseServiceImpl(
    private val firebaseAuth: FirebaseAuth,
    private val firebaseDatabase: F8.f_2
) : FirebaseDatabaseService {

    companion object {
        /**
         * PLACEHOLDER_UID in these paths is replaced with the signed-in user's uid by withUserId
         * before any read.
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

        private const val CONSENTS = "/v0/appVersions/consents"
        private const val CONSENTS_VERSION_REQUIRED = "/v0/appVersions/consents/required"
        private const val DYNAMIC_OFFERS = "v1/content/en/app-data/offers/holiday"
        private const val PLACEHOLDER_UID = "PLACEHOLDER_UID"
        private const val PROGRAMS = "/v1/personalizedContent"
        private const val PROGRAMS_SELECTED = "/v1/data/personalizedContent/selected/programs/PLACEHOLDER_UID"
    }

    /**
     * Replaces every PLACEHOLDER_UID in the path with the current uid. Throws NoUidException when
     * there is no user or the uid is null, so a user-scoped accessor never reads the literal
     * placeholder path.
     */
    private fun withUserId(path: String): String {
        val user = firebaseAuth.f
        if (user != null) {
            val uid: String? = (user as p8.f_2).b.a
            if (uid != null) {
                return path.replace(PLACEHOLDER_UID, uid)
            }
        }
        throw NoUidException("User ID missing!")
    }

    /**
     * Consent and catalogue paths are shared by all users and need no uid.
     */
    override fun consentsDocument(): F8.d_2 = firebaseDatabase.b(CONSENTS)

    override fun consentsVersionRequiredDocument(): F8.d_2 = firebaseDatabase.b(CONSENTS_VERSION_REQUIRED)

    override fun dietPreference(): F8.d_2 = firebaseDatabase.b(withUserId(DIETARY_CHOICE))

    /**
     * Orders holiday offers by offer/startDate, bounds them below today and keeps the last one,
     * which is the offer with the latest start date before today.
     */
    override fun dynamicOffersDocument(): F8.k_2 {
        val offersQuery: F8.k_2 = firebaseDatabase.b(DYNAMIC_OFFERS)

        // orderByChild("offer/startDate")
        N8.o_2.b("offer/startDate")
        val childPath = K8.g_2("offer/startDate")
        // Ordering by an empty child path is rejected here.
        if (childPath.size() == 0) {
            throw IllegalArgumentException("Can't use empty path, use orderByValue() instead!")
        }
        val childIndex = S8.t_2(childPath)
        val orderedParams: P8.f_2 = offersQuery.c.a()
        orderedParams.g = childIndex
        val orderedQuery = F8.k_2(offersQuery.a, offersQuery.b, orderedParams, true)

        // endBefore(today)
        val today: String? = LocalDate.now().toString("yyyy-MM-dd")
        var endKey = "[MIN_NAME]"
        val boundedQuery: F8.k_2
        if (today != null && orderedParams.g == S8.n_2.a) {
            val random: Random = N8.j_2.a
            N8.o_2.a(today)
            val number: Int? = N8.n_2.g(today)
            if (number != null) {
                // Subtracting 1 from Int.MIN_VALUE would overflow, so in that case the key stays
                // "[MIN_NAME]".
                if (number != Int.MIN_VALUE) {
                    endKey = (number - 1).toString()
                }
            } else {
                val builder = StringBuilder(today)
                if (builder[builder.length - 1] == '-') {
                    endKey = if (builder.length == 1) Int.MAX_VALUE.toString()
                    else builder.substring(0, builder.length - 1)
                } else {
                    // Steps the last character down one place in the alphabet string and pads with
                    // 'z' up to 786 characters. For example, a key ending in 'B' ends in 'A'
                    // followed by z's.
                    builder.setCharAt(
                        builder.length - 1,
                        "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"[
                            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
                                .indexOf(builder[builder.length - 1]) - 1]
                    )
                    val padding = CharArray(786 - builder.length)
                    endKey = builder.append(String(padding).replace("\u0000", "z")).toString()
                }
            }
            boundedQuery = orderedQuery.b(endKey, null)
        } else {
            boundedQuery = orderedQuery.b(today, "[MIN_NAME]")
        }

        // limitToLast(1)
        val boundedParams: P8.f_2 = boundedQuery.c
        // A query may carry only one limit, so a second one is rejected.
        if (boundedParams.d()) {
            throw IllegalArgumentException("Can't call limitToLast on query with previously set limit!")
        }
        val limitedParams: P8.f_2 = boundedParams.a()
        // A limit of 1 taken from the end keeps only the latest-starting offer.
        limitedParams.a = 1
        limitedParams.b = 2
        return F8.k_2(boundedQuery.a, boundedQuery.b, limitedParams, boundedQuery.d)
    }

    override fun mainProgramSelection(): F8.d_2 = firebaseDatabase.b(withUserId(MAIN_PROGRAM_SELECTED))

    override fun mainPrograms(): F8.d_2 = firebaseDatabase.b(MAIN_PROGRAMS)

    override fun newsletterStatus(): F8.d_2 = firebaseDatabase.b(withUserId(NEWSLETTER))

    override fun programDetails(): F8.d_2 = firebaseDatabase.b(PROGRAM_DETAILS)

    override fun secondaryProgramSelections(): F8.d_2 =
        firebaseDatabase.b(withUserId(SECONDARY_PROGRAMS_SELECTED))

    override fun secondaryPrograms(): F8.d_2 = firebaseDatabase.b(SECONDARY_PROGRAMS)

    override fun subscriptionStatus(): F8.d_2 = firebaseDatabase.b(withUserId(SUBSCRIPTION_STATUS))

    override fun userProfile(): F8.d_2 = firebaseDatabase.b(withUserId(USER_PROFILE))

    override fun userProfileDateOfBirth(): F8.d_2 =
        firebaseDatabase.b(withUserId(USER_PROFILE_DOB))

    override fun userProfileHeight(): F8.d_2 =
        firebaseDatabase.b(withUserId(USER_PROFILE_HEIGHT))

    override fun userProfileWeight(): F8.d_2 =
        firebaseDatabase.b(withUserId(USER_PROFILE_WEIGHT))

    override fun userProfileWeightMeasurementDate(): F8.d_2 =
        firebaseDatabase.b(withUserId(USER_PROFILE_WEIGHT_MEASUREMENT_DATE))
}
