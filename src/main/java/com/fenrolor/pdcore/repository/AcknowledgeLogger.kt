/*
 * Turns an acknowledge call's Boolean result into a text line on the subscription repository's
 * log.
 */
package com.fenrolor.pdcore.repository

class AcknowledgeLogger(
    private val subscriptionRepositoryImpl: SubscriptionRepositoryImpl
): (Boolean) -> Unit  {

    override fun invoke(acknowledgeResult: Boolean) {
        subscriptionRepositoryImpl.log("Acknowledge call result: $acknowledgeResult")
    }
}
