/*
 * Holds one shared Google sign-in configuration, built on first access, that requests the user's
 * email and an ID token.
 */
package app.ui

import com.google.android.gms.auth.api.signin.GoogleSignInOptions

object GoogleSignInConfig {
    val signInOptions: GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()
}
