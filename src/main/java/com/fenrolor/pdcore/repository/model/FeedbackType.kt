/*
 * Raw type string wrapper; nested Type enumerates the two kinds Feedback.type uses.
 */
package com.fenrolor.pdcore.repository.model

data class FeedbackType(
  val type: String
) {
  enum class Type {
    subscriptionFeedback, userFeedback
  }
}
