package com.fenrolor.pdcore.repository

import com.google.firebase.database.IgnoreExtraProperties

/**
 * Data class for class saved on Firebase Realtime Database which represents an offer that should
 * be presented in the application
 */
@IgnoreExtraProperties
data class DynamicOffer(
        val configuration: Configuration,
        val offer: Offer
)
