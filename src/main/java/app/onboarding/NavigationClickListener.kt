/*
 * Routes clicks from AnonymousWarningFragment by action code. Code 0 resets loginRequested and
 * starts anonymous sign-in on the shared model; any other code presses back on the host activity.
 */
package app.onboarding

import android.view.View

/**
 * Handles the buttons of [AnonymousWarningFragment]; [action] selects the button.
 */
class NavigationClickListener(
    private val fragment: AnonymousWarningFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.viewModel.loginRequested = false
                fragment.viewModel.signInAnonymously()
            }
            else -> fragment.requireActivity().onBackPressed()
        }
    }
}
