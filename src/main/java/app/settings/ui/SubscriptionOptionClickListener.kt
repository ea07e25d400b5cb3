/*
 * Handles the subscription screen's clicks: kind 0 pops the back stack, kind 1 opens the web view
 * destination, and any other kind opens the terms and conditions.
 */
package app.settings.ui

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.settings.SettingsSubscriptionFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class SubscriptionOptionClickListener(private val fragment: SettingsSubscriptionFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Going back uses the nav controller found from the fragment, which must sit inside a
            // NavHostFragment.
            0 -> NavHostFragment.findNavController(fragment).popBackStack()

            1 -> fragment.safeNavigateFromNavController(
                OpenWebViewAction(),
            )

            else -> fragment.safeNavigateFromNavController(
                ActionOnlyNavDirections(R.id.openTermsAndConditions),
            )
        }
    }
}
