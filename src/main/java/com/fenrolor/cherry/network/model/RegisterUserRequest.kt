/*
 * Registration request model holding a user's name, email and password as plain strings.
 */
package com.fenrolor.cherry.network.model

data class RegisterUserRequest(
    val name: String,
    val email: String,
    val password: String,
)
