/*
 * Wraps one of two composable content calls as a (Composer, Int) function. Kind 0 calls
 * ConnectivityChecker.Content and any other kind calls OnboardingUtils.ActionsContent, with the
 * same three callbacks passed through in both cases.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import app.connectivity.ConnectivityChecker
import app.onboarding.util.OnboardingUtils

class ComposableContentLambda(
    private val onConfirm: Function0<Unit>,
    private val onDismiss: Function0<Unit>,
    private val content: Function0<Unit>,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming changed value is not used. Both branches pass the stored changedFlags with its
     * lowest bit set instead, so 4 becomes 5 and 5 stays 5, and that value goes through J2.f_2.Z.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            0 -> ConnectivityChecker.Content(onConfirm, onDismiss, content, composer, J2.f_2.Z(changedFlags or 1))
            else -> OnboardingUtils.ActionsContent(
                onConfirm,
                onDismiss,
                content,
                composer,
                J2.f_2.Z(changedFlags or 1)
            )
        }
    }
}
