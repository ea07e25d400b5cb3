/*
 * Decides how to get notifications enabled and reports when that flow is over. A host first calls
 * one setup overload to register two result launchers with its activity or fragment.
 * shouldShowNotificationPrompt then finishes at once when notifications are already on, asks for
 * POST_NOTIFICATIONS on Android 13 and later, or opens the app's notification settings on older
 * versions. Each path ends by invoking onFinishListener, whatever the user chose.
 */
package com.fenrolor.pdcore.features.notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import timber.log.Timber

class NotificationPromptHelper {

    /**
     * Invoked when the flow ends, whether or not permission was granted; if it is null, nothing
     * happens.
     */
    var onFinishListener: (() -> Unit)? = null

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    /**
     * Must be called if used from Activity to setup proper callbacks
     */
    fun setup(activity: ComponentActivity) {
        requestPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Timber.d("Notification permission granted: $isGranted")
            onFinishListener?.invoke()
        }
        settingsLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The settings screen returns no grant flag, so the state is read again from
            // NotificationManagerCompat for the log.
            Timber.d("Notification permission granted: ${areNotificationsEnabled(activity)}")
            onFinishListener?.invoke()
        }
    }

    /**
     * Must be called if used from Fragment to setup proper callbacks
     */
    fun setup(fragment: Fragment) {
        requestPermissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Timber.d("Notification permission granted: $isGranted")
            onFinishListener?.invoke()
        }
        settingsLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Timber.d("Notification permission granted: ${areNotificationsEnabled(fragment.requireActivity())}")
            onFinishListener?.invoke()
        }
    }

    /**
     * Needs setup first: on the not-enabled path, an unset launcher makes the lateinit access
     * throw. For example, on Android 12 with notifications off, the settings launcher opens, and
     * the listener fires when the user returns.
     */
    fun shouldShowNotificationPrompt(activity: Activity) {
        if (areNotificationsEnabled(activity)) {
            onFinishListener?.invoke()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Will display permission prompt automatically
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Open Notification settings
                openNotificationInSettings(activity)
            }
        }
    }

    private fun openNotificationInSettings(activity: Activity) {
        val intent = Intent().apply {
            // EXTRA_APP_PACKAGE points the settings page at this app's own package.
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        }
        settingsLauncher.launch(intent)
    }

    companion object {
        fun areNotificationsEnabled(context: Context): Boolean {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
}
