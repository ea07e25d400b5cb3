package app.onboarding

/**
 * A navigation event of the sign-in screens; CredentialsNavigator decides where each one leads.
 */
abstract class Answer
