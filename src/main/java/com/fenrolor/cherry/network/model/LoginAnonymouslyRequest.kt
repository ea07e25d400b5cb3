/*
 * Login request identified only by a device id, with defaulted client id, refresh-token lifetime
 * and scopes.
 */
package com.fenrolor.cherry.network.model

data class LoginAnonymouslyRequest(
    val deviceId: String,
    val clientId: String = "pd.app",
    val refreshTokenValidDays: Int = REFRESH_TOKEN_VALID_DAYS,
    val scopes: Array<String> = arrayOf("firebase.api.rw")
)
