/*
 * Maps each chosen sequence Reason one-to-one to a repository SubscriptionReason. It passes that
 * list, with the free text, to the activity's feedbackViewModel and then finishes the activity.
 * Because the when is an expression with no else branch, a new Reason constant will not compile
 * until it is mapped here. An empty selection is saved as an empty list.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.features.sequence.Reason
import com.fenrolor.pdcore.repository.model.SubscriptionReason

internal class FeedbackSubmitHandler(private val activity: SubscriptionActivity) : (List<Reason>, String) -> Unit {
    override fun invoke(selectedOptions: List<Reason>, feedbackText: String) {
        activity.feedbackViewModel.saveSubscriptionFeedback(selectedOptions.map {
            when (it) {
                Reason.tooExpensive -> SubscriptionReason.tooExpensive
                Reason.uninterestingFeatures -> SubscriptionReason.uninterestingFeatures
                Reason.shouldBeFree -> SubscriptionReason.shouldBeFree
                Reason.other -> SubscriptionReason.other
            }
        }, feedbackText)

        activity.finish()
    }
}
