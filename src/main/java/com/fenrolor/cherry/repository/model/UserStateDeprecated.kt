/*
 * Maps the pre-migration user type, saved as a plain string under its own preference key, back to
 * enum constants.
 */
package com.fenrolor.cherry.repository.model

@Deprecated("UserState class before migration")
enum class UserStateDeprecated(val preferenceValue: String) {
    NOT_REGISTERED("notRegistered"),
    ANONYMOUS("anonymous"),
    REGISTERED("registered"),
    LOGGED_OUT("loggedOut");

    companion object {
        const val preferenceKey = "user_type"

        /**
         * Matches preferenceValue exactly and case-sensitively; null or unknown strings return
         * null.
         */
        fun fromPreferenceValue(preferenceValue: String?): UserStateDeprecated? =
            values().find { state ->
                state.preferenceValue.equals(preferenceValue)
            }
    }
}
