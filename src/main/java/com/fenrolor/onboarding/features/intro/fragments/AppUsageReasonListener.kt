/*
 * Builds the app-usage picker callback: it maps the first selected option to an AppUsageReason,
 * saves it in the shared view model, disables the picker and navigates to the info screen 300 ms
 * later.
 */
package com.fenrolor.onboarding.features.intro.fragments

import android.os.Handler
import android.os.Looper
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

fun AppUsageQuestionFragment.appUsageReasonListener(): (List<OptionItem>) -> Unit = listener@{ t: List<OptionItem> ->
    val appUsageReason = t.firstOrNull() ?: return@listener

    binding.opAppUsage.apply {
        isEnabled = false
    }

    // The option index is used as the enum position, so an index outside values() throws.
    val appUsage = AppUsageReason.values()[appUsageReason.index]

    sharedViewModel.appUsageReason = appUsage

    Handler(Looper.getMainLooper()).postDelayed({
        safeNavigateFromNavController(
            AppUsageQuestionFragmentDirections.actionAppUsageQuestionFragmentToAppUsageInfoFragment(
                appUsage
            )
        )
    }, 300)
}
