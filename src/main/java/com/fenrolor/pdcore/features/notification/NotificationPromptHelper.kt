package com.fenrolor.pdcore.features.notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import f.c_2
import accessibility.d_2
import accessibility.e_2
import i.n_2
import k1.I_2
import k1.J_2

/**
 * A setup overload must run before shouldShowNotificationPrompt, or the lateinit launchers throw.
 */
class NotificationPromptHelper {

    /**
     * Invoked once per prompt whatever the outcome: already enabled, granted, denied, or returned
     * from settings.
     */
    var onFinishListener: (() -> Unit)? = null

    private lateinit var requestPermissionLauncher: c_2<String>
    private lateinit var settingsLauncher: c_2<Intent>

    /**
     * Must be called if used from Activity to setup proper callbacks
     */
    fun setup(activity: n_2) {
        requestPermissionLauncher = activity.registerForActivityResult(d_2(0)) { isGranted ->
            tb.c_2.a.a("Notification permission granted: $isGranted")
            onFinishListener?.invoke()
        }
        settingsLauncher = activity.registerForActivityResult(e_2()) {
            // The settings screen returns no grant flag, so the state is read again after the user
            // comes back.
            tb.c_2.a.a("Notification permission granted: ${areNotificationsEnabled(activity)}")
            onFinishListener?.invoke()
        }
    }

    /**
     * Must be called if used from Fragment to setup proper callbacks
     */
    fun setup(fragment: Fragment) {
        requestPermissionLauncher = fragment.registerForActivityResult(d_2(0)) { isGranted ->
            tb.c_2.a.a("Notification permission granted: $isGranted")
            onFinishListener?.invoke()
        }
        settingsLauncher = fragment.registerForActivityResult(e_2()) {
            tb.c_2.a.a("Notification permission granted: ${areNotificationsEnabled(fragment.requireActivity())}")
            onFinishListener?.invoke()
        }
    }

    fun shouldShowNotificationPrompt(activity: Activity) {
        if (areNotificationsEnabled(activity)) {
            onFinishListener?.invoke()
        } else {
            // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions have no
            // dialog, so the app's settings page is opened instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Will display permission prompt automatically
                requestPermissionLauncher.a(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Open Notification settings
                openNotificationInSettings(activity)
            }
        }
    }

    private fun openNotificationInSettings(activity: Activity) {
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        }
        settingsLauncher.a(intent)
    }

    companion object {
        fun areNotificationsEnabled(context: Context): Boolean {
            return I_2.a(J_2(context).a)
        }
    }
}
