/*
 * Wraps a call to OnboardingUtils.ValuesContent as a (Composer, Int) function. It passes kind,
 * second and the stored changedFlags with its lowest bit set.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import app.onboarding.util.OnboardingUtils

class ComposableLambda(
    private val kind: Int,
    private val second: Int,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        OnboardingUtils.ValuesContent(
            kind,
            second,
            composer,
            J2.f_2.Z(changedFlags or 1)
        )
    }
}
