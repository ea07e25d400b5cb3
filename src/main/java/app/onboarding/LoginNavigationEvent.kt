package app.onboarding

/**
 * Navigation events the sign-in screens send themselves; CredentialsNavigator picks the screen
 * for each one.
 */
sealed class LoginNavigationEvent : Answer() {
    /** The anonymous option was tapped while the warning screen is enabled. */
    object ShowAnonymousSignInWarningClick : LoginNavigationEvent()

    /** The anonymous option was tapped without the warning screen. */
    object SignInAnonymouslyClick : LoginNavigationEvent()

    object LoginSuccess : LoginNavigationEvent()

    object ForgotPassword : LoginNavigationEvent()

    object Back : LoginNavigationEvent()
}
