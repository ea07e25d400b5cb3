/*
 * Turns a click on the app-usage settings screen into one of two ways back. Action 0 reports the
 * chosen reason as a fragment result and pops the screen. Any other action goes back through the
 * activity.
 */
package app.settings.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.fenrolor.cherry.ui.settings.SettingsAppUsageInfoFragment
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.pdcore.repository.model.UsageReason

class AppUsageReasonClickListener(
    private val fragment: SettingsAppUsageInfoFragment,
    private val action: Int,)
    : View.OnClickListener{
    override fun onClick(v: View?) {
        // The action is fixed at construction, so each listener instance always takes the same
        // branch.
        when (action) {
            // Hands the selected usage reason back to the caller and closes the screen
            0 -> {
                fragment.setFragmentResult(
                    requestKey = "APP_USAGE_REASON_RESULT_KEY",
                    result = bundleOf(
                        "APP_USAGE_REASON_ID_KEY" to when ((fragment.argsLazy.value as SettingsAppUsageInfoFragmentArgs).appUsage) {
                            AppUsageReason.TRACK_CYCLE -> UsageReason.TRACK_MY_CYCLE.id
                            AppUsageReason.BECOME_PREGNANT -> UsageReason.TO_BECOME_PREGNANT.id
                            AppUsageReason.TRACK_PREGNANCY -> UsageReason.TO_TRACK_CURRENT_PREGNANCY.id
                        }
                    )
                )
                // The result is set before popping, so it is already stored when the previous
                // destination resumes and reads it.
                fragment.findNavController().popBackStack()
            }
            else -> fragment.requireActivity().onBackPressed()
        }
    }

}
