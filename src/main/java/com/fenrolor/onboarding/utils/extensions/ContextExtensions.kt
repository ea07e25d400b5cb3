/*
 * Opens a URL, first in one fixed browser package, then through a system chooser, and shows a
 * short toast when neither can start.
 */
package com.fenrolor.onboarding.utils.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.fenrolor.onboarding.R

internal fun Context.startBrowser(urlString: String) {
    val browserIntent =
        Intent(Intent.ACTION_VIEW, Uri.parse(urlString)).apply {
            // Needed when the receiver is not an Activity, since starting an activity from another
            // context requires a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage("com.android.chrome")
        }

    try {
        startActivity(browserIntent)
    } catch (ex: ActivityNotFoundException) {
        // Chrome browser presumably not installed so allow user to choose instead
        try {
            // Clearing the package lets any app that handles ACTION_VIEW for the URL match.
            browserIntent.setPackage(null)
            startActivity(Intent.createChooser(browserIntent, ""))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                this, getString(R.string.ob_error_no_browser), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
