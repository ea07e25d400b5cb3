/*
 * Builds the notifications screen's click listeners: one passes the hosting activity to
 * promptHelper's shouldShowNotificationPrompt, and the other navigates up from this fragment.
 */
package app.settings.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.ui.settings.SettingsNotificationsFragment

fun SettingsNotificationsFragment.NotificationPromptClickListener(): View.OnClickListener {
    return View.OnClickListener {
        // promptHelper must be set before any click, and the host must be an AppCompatActivity.
        promptHelper!!.shouldShowNotificationPrompt(requireActivity() as AppCompatActivity)
    }
}

fun SettingsNotificationsFragment.NotificationPromptClickListener2(): View.OnClickListener {
    return View.OnClickListener {
        NavHostFragment.findNavController(this).navigateUp()
    }
}
