/*
 * Carries a ScreenType value as an Answer.
 */
package app.onboarding

import com.fenrolor.pdcore.features.subscription.ScreenType

class ScreenTypeArgs(
  val screenType: ScreenType
): Answer()
