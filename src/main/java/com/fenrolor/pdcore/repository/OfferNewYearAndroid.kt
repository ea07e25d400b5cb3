/*
 * Holds a single string for the yearly option of an offer's Android section.
 */
package com.fenrolor.pdcore.repository

data class OfferNewYearAndroid(
    val yearly: String,
)
