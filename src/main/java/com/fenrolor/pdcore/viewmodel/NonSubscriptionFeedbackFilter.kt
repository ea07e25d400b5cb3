/*
 * Returns a new list without subscription-type feedback, keeping the other entries in their order.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Feedback
import com.fenrolor.pdcore.repository.model.FeedbackType

object NonSubscriptionFeedbackFilter : (List<Feedback>) -> List<Feedback> {
    override fun invoke(it: List<Feedback>): List<Feedback> =
        it.filter { it.type != FeedbackType.Type.subscriptionFeedback }
}
