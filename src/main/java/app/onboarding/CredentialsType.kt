package app.onboarding

/**
 * Which credentials screen CredentialsActivity opens. The extra com.fenrolor.EXTRA_CREDENTIALS_TYPE
 * holds the ordinal, so the order is part of the contract: the launcher opens 0, or 4 when a
 * Facebook login is required.
 */
enum class CredentialsType {
    LAUNCH,
    SOCIAL_MEDIA,
    TERMS,
    EMAIL,
    FACEBOOK_LOGIN_REQUIRED,
}
