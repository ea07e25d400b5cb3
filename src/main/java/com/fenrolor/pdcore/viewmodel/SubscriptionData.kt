/*
 * Describes a subscription offer; free trial defaults to false, and monthly price and discount
 * default to null.
 */
package com.fenrolor.pdcore.viewmodel

data class SubscriptionData(
    val token: String,
    val type: SubscriptionType,
    val price: String,
    val offerTags: List<String>,
    val isFreeTrial: Boolean = false,
    val pricePerMonth: String? = null,
    val discount: String? = null
)
