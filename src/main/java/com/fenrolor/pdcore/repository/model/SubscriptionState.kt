/*
 * With its defaults, it describes an inactive subscription with no purchase date.
 */
package com.fenrolor.pdcore.repository.model

import org.joda.time.LocalDate

data class SubscriptionState(
    val isActive: Boolean = false,
    val purchaseDate: LocalDate? = null,
)
