/*
 * Click action that forwards each call to the given no-argument callback.
 */
package com.fenrolor.pdcore.features.sequence

private class PremiumQuestionClickAction(
    private val onPremiumQuestionClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = onPremiumQuestionClick.invoke()
}
