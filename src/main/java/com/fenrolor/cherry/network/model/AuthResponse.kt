/*
 * User identity returned on authentication; email and deviceId may be null.
 */
package com.fenrolor.cherry.network.model

data class AuthResponse(
    val id: String,
    val name: String,
    val email: String?,
    val emailValidated: Boolean,
    val deviceId: String?
)
