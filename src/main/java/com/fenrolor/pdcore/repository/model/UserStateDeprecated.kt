/*
 * Older user state as enum constants, each saved as a fixed string under its own preferences key.
 */
package com.fenrolor.pdcore.repository.model

@Deprecated("UserState class before migration")
enum class UserStateDeprecated(val preferenceValue: String) {
    NOT_REGISTERED("notRegistered"),
    ANONYMOUS("anonymous"),
    REGISTERED("registered"),
    LOGGED_OUT("loggedOut");

    companion object {
        const val preferenceKey = "user_type"
        /**
         * Returns null when no constant's string matches, which includes a null value.
         */
        fun fromPreferenceValue(preferenceValue: String?): UserStateDeprecated? {
            return values().firstOrNull { it.preferenceValue == preferenceValue }
        }
    }

}
