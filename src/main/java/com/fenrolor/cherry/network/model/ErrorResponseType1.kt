/*
 * Error body with fields err and msg, both non-null strings.
 */
package com.fenrolor.cherry.network.model

data class ErrorResponseType1(
    val err: String,
    val msg: String
)
