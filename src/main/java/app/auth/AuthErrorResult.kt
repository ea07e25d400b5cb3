/*
 * Error variant of AuthResult, carrying the Throwable that made an auth step fail.
 */
package app.auth

class AuthErrorResult(
    val cause: Throwable,
) : AuthResult()
