/*
 * Holds an offer's start and end dates as strings, its type and its Android details.
 */
package com.fenrolor.pdcore.repository

data class Offer(
    val endDate: String,
    val startDate: String,
    val type: String,
    val android: OfferNewYearAndroid,
)
