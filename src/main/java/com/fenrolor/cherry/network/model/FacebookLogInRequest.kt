/*
 * Login request carrying a Facebook access token; client id, refresh-token lifetime and scopes
 * have defaults.
 */
package com.fenrolor.cherry.network.model

data class FacebookLogInRequest(
    val facebookAccessToken: String,
    val clientId: String = "pd.app",
    val refreshTokenValidDays: Int = REFRESH_TOKEN_VALID_DAYS,
    val scopes: Array<String> = arrayOf("firebase.api.rw")
)
