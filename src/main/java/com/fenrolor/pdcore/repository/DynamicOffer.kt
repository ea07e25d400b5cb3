package com.fenrolor.pdcore.repository

/**
 * Data class for class saved on Firebase Realtime Database which represents an offer that should
 * be presented in the application
 */
@F8.h_2
data class DynamicOffer(
        val configuration: Configuration,
        val offer: Offer
)
