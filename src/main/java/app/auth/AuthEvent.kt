package app.auth

/**
 * Success posted to auth LiveData; flow tells which sign-in, sign-up or logout completed.
 */
data class AuthEvent(
    val flow: AuthFlow,
) : AuthResult()
