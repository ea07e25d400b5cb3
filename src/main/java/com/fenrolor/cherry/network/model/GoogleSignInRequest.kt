/*
 * Sign-in request built from a Google ID token, with defaulted client id, refresh-token lifetime
 * and scopes.
 */
package com.fenrolor.cherry.network.model

data class GoogleSignInRequest(
    val idToken: String,
    val clientId: String = "pd.app",
    val refreshTokenValidDays: Int = REFRESH_TOKEN_VALID_DAYS,
    val scopes: Array<String> = arrayOf("firebase.api.rw")
)
