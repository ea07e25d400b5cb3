/*
 * Builds two identical callbacks that ignore their Int argument and show the overlay button when
 * it is GONE; a button that is INVISIBLE or already VISIBLE is left unchanged.
 */
package app.settings.ui

import android.view.View
import com.fenrolor.cherry.ui.settings.SettingsNotificationsFragment
import com.google.android.material.button.MaterialButton

fun SettingsNotificationsFragment.NotificationButtonLambda(): ((Int) -> Unit) = { _ ->
    if ((binding!!.overlay as MaterialButton).visibility == View.GONE) {
        (binding!!.overlay as MaterialButton).visibility = View.VISIBLE
    }
}

fun SettingsNotificationsFragment.NotificationButtonLambda2(): ((Int) -> Unit) = { _ ->
    if ((binding!!.overlay as MaterialButton).visibility == View.GONE) {
        (binding!!.overlay as MaterialButton).visibility = View.VISIBLE
    }
}
