/*
 * Login request carrying an older app token, plus a defaulted client id, refresh-token lifetime
 * and scopes.
 */
package com.fenrolor.cherry.network.model

data class LoginWithOldAppTokenRequest(
    val token: String,
    val clientId: String = "pd.app",
    val refreshTokenValidDays: Int = REFRESH_TOKEN_VALID_DAYS,
    val scopes: Array<String> = arrayOf("firebase.api.rw"),
)
