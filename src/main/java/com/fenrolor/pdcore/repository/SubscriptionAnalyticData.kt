/*
 * Carries offer tags and an optional price text for subscription analytics.
 */
package com.fenrolor.pdcore.repository

data class SubscriptionAnalyticData(
    val offerTags: List<String> = emptyList(),
    val priceWithCurrency: String? = null,
)
