/*
 * Shows SequenceFeedbackContent with a handler that saves the feedback and a close handler; both
 * end by finishing the given activity.
 */
package com.fenrolor.pdcore.features.subscription

import androidx.compose.runtime.Composable
import com.fenrolor.pdcore.features.sequence.SequenceFeedbackContent

@Composable
fun FeedbackContentComposable(activity: SubscriptionActivity) {
    SequenceFeedbackContent(FeedbackSubmitHandler(activity), CloseSubscriptionHandler(activity))
}
