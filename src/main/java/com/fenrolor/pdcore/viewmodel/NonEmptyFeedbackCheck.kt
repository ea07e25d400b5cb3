/*
 * Returns true when the feedback list holds at least one entry.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Feedback

object NonEmptyFeedbackCheck : (List<Feedback>) -> Boolean {
    override fun invoke(it: List<Feedback>): Boolean = it.isNotEmpty()
}
