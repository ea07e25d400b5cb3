/*
 * Each auth operation a result can name, from anonymous sign-in to logout.
 */
package app.auth

enum class AuthFlow {
    Anonymous,
    EmailLogin,
    RegisterWithEmail,
    LoginAfterRegister,
    GoogleLogin,
    GoogleSignUp,
    FacebookLogin,
    FacebookSignUp,
    FacebookTokenRefresh,
    OldAppTokenLogin,
    Logout,
}
