/*
 * Sends the user to the companion app whose package name comes from a string resource. Each tryTo
 * method runs the caller's update callback, checks whether that package is installed, then either
 * launches the app with a boolean extra naming the action or opens its Play Store page. All
 * members live in the companion object and keep no state between calls.
 */
package com.fenrolor.pdcore.features.device

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.fenrolor.pdcore.R

class DeviceNavigationHelper {

    companion object {

        /**
         * Each key is put on the launch intent with the value true, and the DeviceAction passed to
         * openBBApp picks which one.
         */
        const val FROM_PD_PAIR_DEVICE_KEY = "FROM_PD_PAIR_DEVICE_KEY"
        const val FROM_PD_UNPAIR_DEVICE_KEY = "FROM_PD_UNPAIR_DEVICE_KEY"
        const val FROM_PD_SYNC_DEVICE_KEY = "FROM_PD_SYNC_DEVICE_KEY"

        enum class DeviceAction {
            PAIR, SYNC, UNPAIR
        }

        private fun getBBPackageName(context: Context): String {
            return context.getString(R.string.bb_package_name)
        }

        fun isBBAppInstalled(context: Context): Boolean {
            val packageName = context.getString(R.string.bb_package_name)
            return try {
                // Only whether this call throws matters; the returned package info is dropped.
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        fun openBBApp(context: Context, action: DeviceAction): Unit? {
            val manager = context.packageManager
            val intent = manager.getLaunchIntentForPackage(getBBPackageName(context))
            // When the package manager gives no launch intent, nothing is started and null is
            // returned; otherwise the result is Unit.
            return intent?.run {
                val extra = when (action) {
                    DeviceAction.PAIR -> FROM_PD_PAIR_DEVICE_KEY
                    DeviceAction.SYNC -> FROM_PD_SYNC_DEVICE_KEY
                    DeviceAction.UNPAIR -> FROM_PD_UNPAIR_DEVICE_KEY
                }
                putExtra(extra, true)
                context.startActivity(this)
            }
        }

        fun redirectUserToPlayStore(context: Context) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${getBBPackageName(context)}")
            )
            context.startActivity(intent)
        }

        fun tryToPair(context: Context, updatePairRequest: () -> Unit) {
            // The callback runs before the install check, so it runs even when the user is sent to
            // the store.
            updatePairRequest()
            val isBBInstalled = isBBAppInstalled(context)
            if (isBBInstalled)
                openBBApp(context, DeviceAction.PAIR)
            else
                redirectUserToPlayStore(context)
        }

        fun tryToSync(context: Context, updateSyncRequest: () -> Unit) {
            updateSyncRequest()
            val isBBInstalled = isBBAppInstalled(context)
            if (isBBInstalled)
                openBBApp(context, DeviceAction.SYNC)
            else
                redirectUserToPlayStore(context)
        }

        fun tryToUnpair(context: Context, updateUnpairRequest: () -> Unit) {
            updateUnpairRequest()
            val isBBInstalled = isBBAppInstalled(context)
            if (isBBInstalled)
                openBBApp(context, DeviceAction.UNPAIR)
            else
                redirectUserToPlayStore(context)
        }
    }
}
