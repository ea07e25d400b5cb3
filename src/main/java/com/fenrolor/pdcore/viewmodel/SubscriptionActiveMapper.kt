/*
 * Maps a subscription state to its active flag, treating a null state as inactive.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.SubscriptionState

object SubscriptionActiveMapper : (SubscriptionState?) -> Boolean {
    override fun invoke(input: SubscriptionState?): Boolean {
        return input?.isActive ?: false
    }
}
