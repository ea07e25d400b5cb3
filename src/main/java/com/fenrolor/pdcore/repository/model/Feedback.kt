/*
 * Feedback payload: appExperience, recommendation and app are required; free text and type are
 * optional.
 */
package com.fenrolor.pdcore.repository.model

data class Feedback(
  val appExperience: String,
  val feedback: String? = null,
  val recommendation: Int,
  val app: ApplicationInfo,
  val type: FeedbackType.Type? = null
)
