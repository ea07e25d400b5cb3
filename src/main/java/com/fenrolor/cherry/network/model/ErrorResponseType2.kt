/*
 * Same two-string error shape as ErrorResponseType1, named error and message instead.
 */
package com.fenrolor.cherry.network.model

data class ErrorResponseType2(
    val error: String,
    val message: String
)
