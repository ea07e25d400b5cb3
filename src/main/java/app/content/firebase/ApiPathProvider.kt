/*
 * Maps an integer endpoint type to a relative path template for user data or content. The path is
 * returned from a no-argument call, so a provider can be passed wherever a () -> String is
 * expected. Placeholders such as {UID}, {LANGUAGE}, {CONTENT_ID} and {CATEGORY_ID} are returned as
 * written, because this class does not fill them.
 */
package app.content.firebase

class ApiPathProvider(val api: ContentSource, val type: Int) : () -> String {

    override fun invoke(): String {
        // Types 0 to 8 each have their own path. Any other value, for example 9 or -1, falls
        // through to the pd onboarding path instead of failing.
        return when (type) {
            BUNDLES -> "/v1/content/{LANGUAGE}/bundles/{CONTENT_ID}/content_groups"
            CATEGORIES -> "/v0/data/user/{UID}/content/{CATEGORY_ID}"
            COMPLETED_HISTORY -> "/v1/data/content/completed/history/{UID}"
            COMPLETED_SINGLE -> "/v1/data/content/completed/single/{UID}"
            FAVOURITES -> "/v1/data/content/likes/{UID}"
            PROGRAMS -> "/v1/content/{LANGUAGE}/programs/{CONTENT_ID}/exercise_groups"
            USER_INFO -> "/v0/data/user/{UID}/userInfo/profile"
            SUBS_INFO -> "/v0/data/user/{UID}/userInfo/subscription"
            BB_ONBOARDING -> "/v0/data/user/{UID}/onboarding/bb"
            else -> "/v0/data/user/{UID}/onboarding/pd"
        }
    }

    companion object {
        const val BUNDLES = 0
        const val CATEGORIES = 1
        const val COMPLETED_HISTORY = 2
        const val COMPLETED_SINGLE = 3
        const val FAVOURITES = 4
        const val PROGRAMS = 5
        const val USER_INFO = 6
        const val SUBS_INFO = 7
        const val BB_ONBOARDING = 8
    }
}
