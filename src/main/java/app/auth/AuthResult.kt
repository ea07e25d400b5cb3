package app.auth

/**
 * What an auth call posts to its LiveData: an [AuthEvent] on success, an [AuthErrorResult] on failure.
 */
abstract class AuthResult
