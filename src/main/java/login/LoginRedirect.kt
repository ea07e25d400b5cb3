package login

/**
 * Why the credentials screen is opened from the launcher.
 */
enum class LoginRedirect {
    NONE,
    FACEBOOK_LOGIN_REQUIRED,
}
