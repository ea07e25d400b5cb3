/*
 * Email-and-password token request; callers may pass only the credentials and leave client id,
 * lifetime and scopes defaulted.
 */
package com.fenrolor.cherry.network.model

data class GetTokensRequest(
    val email: String,
    val password: String,
    val clientId: String = "pd.app",
    val refreshTokenValidDays: Int = REFRESH_TOKEN_VALID_DAYS,
    val scopes: Array<String> = arrayOf("firebase.api.rw")
)
