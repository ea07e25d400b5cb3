/*
 * Handles bottom navigation item selection and toolbar menu clicks for the main activity. A
 * selected bottom item navigates single-top to the destination with the same id as the item.
 * Activity destinations use animation resources, and all other targets use animator resources. A
 * toolbar click goes first to the navigation helper and, if the helper does not handle it, may
 * start a device sync.
 */
package app.altavik

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import app.navigation.NavigationHelper
import app.navigation.NavigationHelper.Companion.hasDestinationId
import com.google.android.material.navigation.NavigationBarView
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.features.device.DeviceNavigationHelper

class NavigationItemClickListener(
    private val activity: MainActivity
) : NavigationBarView.OnItemSelectedListener, Toolbar.OnMenuItemClickListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.binding.highlightView.isVisible = item.itemId == R.id.home_fragment
        val navController = activity.navController
        // Both non-null assertions throw NullPointerException before any navigation if there is no
        // current destination or it has no parent graph.
        val currentDestination = navController.currentDestination!!
        val isActivityDestination =
            currentDestination.parent!!.findNode(item.itemId) is ActivityNavigator.Destination
        val enterAnim: Int
        val exitAnim: Int
        val popEnterAnim: Int
        val popExitAnim: Int
        if (isActivityDestination) {
            enterAnim = R.anim.nav_default_enter_anim
            exitAnim = R.anim.nav_default_exit_anim
            popEnterAnim = R.anim.nav_default_pop_enter_anim
            popExitAnim = R.anim.nav_default_pop_exit_anim
        } else {
            enterAnim = R.animator.nav_default_enter_anim
            exitAnim = R.animator.nav_default_exit_anim
            popEnterAnim = R.animator.nav_default_pop_enter_anim
            popExitAnim = R.animator.nav_default_pop_exit_anim
        }

        // Items outside the secondary menu category pop up to the graph's start destination
        val popUpToId = if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            navController.graph.findStartDestination().id
        } else {
            -1
        }
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(false)
            .setPopUpTo(popUpToId, false, false)
            .setEnterAnim(enterAnim)
            .setExitAnim(exitAnim)
            .setPopEnterAnim(popEnterAnim)
            .setPopExitAnim(popExitAnim)
            .build()
        try {
            // The menu item id is used directly as the destination id, so menu ids must match
            // graph ids for a tap to navigate.
            navController.navigate(item.itemId, null, options)
            val destination = navController.currentDestination
            if (destination != null) {
                destination.hasDestinationId(item.itemId)
            }
        } catch (e: IllegalArgumentException) {
            // Unknown destinations are ignored
        }
        return true
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val navController = activity.navController
        return when {
            // The helper gets the first chance, so the sync branch runs only when it reports the
            // item as not handled.
            NavigationHelper.onNavDestinationSelected(item, navController) -> true
            item.itemId == R.id.syncNowMenuItem -> {
                // The lambda is handed to tryToSync. When it runs, it requests a sync on the
                // device view model and tracks the click event with the activity's simple class
                // name.
                DeviceNavigationHelper.tryToSync(activity) {
                    activity.deviceViewModel.updateSyncRequest()
                    activity.analytics.trackEvent(
                        null,
                        PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_DEVICE_SYNC_CLICK.key,
                        MainActivity::class.java.simpleName
                    )
                }
                true
            }

            else -> false
        }
    }
}
