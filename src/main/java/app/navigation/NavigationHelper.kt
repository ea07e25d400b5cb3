/*
 * Holds static helpers for Android navigation and view utilities. setupWithNavController connects
 * a bottom navigation bar in both directions. Item taps go through onNavDestinationSelected to
 * navigate, and a destination listener checks the matching item; hasDestinationId lets an item
 * match any ancestor graph. getDynamiteClassLoader finds or creates a thread named "GmsDynamite"
 * in a "dynamiteLoader" thread group and caches that thread and its context class loader in
 * companion fields, under the companion's lock. suppressLayoutCompat and migrateWorkDatabase each
 * wrap one platform or library call.
 */
package app.navigation

import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.os.Bundle
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.work.impl.WorkDatabasePathHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.lang.ref.WeakReference

/**
 * Static helpers for navigation menus, layout suppression, the work database
 * migration and the dynamite class loader.
 */
abstract class NavigationHelper {
    companion object {
        // Cleared once suppressLayout turns out to be unavailable
        @JvmField
        var suppressLayoutEnabled = true

        /**
         * The cached result. Once it is non-null, getDynamiteClassLoader returns it at once and
         * does no thread work.
         */
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        /**
         * The found or created loader thread. It is kept across calls, so later calls skip the
         * enumeration and only read its context class loader again.
         */
        @JvmField
        var dynamiteLoaderThread: Thread? = null

        @JvmStatic
        fun areIdsEqual(id1: Int, id2: Int): Boolean = id1 == id2

        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            // While the cache is still null, every call repeats the lookup below, reusing the
            // stored thread if there is one.
            if (dynamiteClassLoader == null) {
                var loaderThread = dynamiteLoaderThread
                if (loaderThread == null) {
                    // The search starts from the main thread's group, so a newly created loader
                    // group becomes a child of it.
                    val threadGroup = Looper.getMainLooper().thread.threadGroup
                    if (threadGroup == null) {
                        // With no main-thread group, null is stored and nothing is cached, so the
                        // next call tries again.
                        loaderThread = null
                    } else {
                        // Locking on the Void class object makes this enumerate-or-create step
                        // wait for any other code that locks the same object.
                        synchronized(Void::class.java) {
                            try {
                                // The array is sized from the estimate that activeGroupCount
                                // returns. enumerate fills at most that many slots and also walks
                                // subgroups recursively.
                                val groupCount = threadGroup.activeGroupCount()
                                val threadGroups = arrayOfNulls<ThreadGroup>(groupCount)
                                threadGroup.enumerate(threadGroups)

                                var dynamiteThreadGroup: ThreadGroup? =
                                    threadGroups.firstOrNull { it!!.name == "dynamiteLoader" }

                                if (dynamiteThreadGroup == null) {
                                    dynamiteThreadGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                                }

                                val threadCount = dynamiteThreadGroup.activeCount()
                                val threads = arrayOfNulls<Thread>(threadCount)
                                dynamiteThreadGroup.enumerate(threads)

                                // An existing thread with this name is reused, so repeated calls
                                // do not start a second one.
                                loaderThread = threads.firstOrNull { it!!.name == "GmsDynamite" }
                                if (loaderThread == null) {
                                    val thread = Thread(dynamiteThreadGroup, "GmsDynamite")
                                    // The new thread is kept even if starting it fails
                                    loaderThread = thread
                                    // The context class loader starts as null, and that is the
                                    // value read back below unless something changes it.
                                    thread.contextClassLoader = null
                                    thread.start()
                                }
                            } catch (e: SecurityException) {
                                // On this exception loaderThread keeps whatever it held before the
                                // throw, possibly null, and that value is still stored below.
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
                            }
                        }
                    }
                    dynamiteLoaderThread = loaderThread
                }

                if (loaderThread != null) {
                    // The read happens under the thread's monitor, so it is ordered against code
                    // that sets the loader while holding the same lock.
                    synchronized(loaderThread) {
                        try {
                            // dynamiteLoaderThread equals loaderThread here, because it was either
                            // just assigned from it or was its source.
                            dynamiteClassLoader = dynamiteLoaderThread?.getContextClassLoader()
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
                        }
                    }
                }
            }
            return dynamiteClassLoader
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            // Moves the WorkManager database files to the no-backup directory, when they are still
            // at the default path.
            WorkDatabasePathHelper.migrateDatabase(context)
        }

        @JvmStatic
        fun setupWithNavController(
            navigationBarView: BottomNavigationView,
            navController: NavController
        ) {
            // The Boolean from onNavDestinationSelected decides whether the tapped item is shown
            // as selected.
            navigationBarView.setOnItemSelectedListener { item ->
                NavigationHelper.onNavDestinationSelected(item, navController)
            }

            // The view is held weakly so that the listener, registered on the NavController, does
            // not keep the view alive.
            val weakReference = WeakReference(navigationBarView)
            navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                    // Once the view is gone the listener removes itself.
                    val view = weakReference.get()
                    if (view == null) {
                        navController.removeOnDestinationChangedListener(this)
                        return
                    }
                    // Checks the item of the shown destination or of one of its parent graphs.
                    val menu = view.menu
                    // Every item that matches is checked. For example, with destination 5 inside
                    // graph 3, the items with ids 3 and 5 both match.
                    for (index in 0 until menu.size()) {
                        val menuItem = menu.getItem(index)
                        if (destination.hasDestinationId(menuItem.itemId)) {
                            menuItem.isChecked = true
                        }
                    }
                }
            })
        }

        @JvmStatic
        fun onNavDestinationSelected(
            item: MenuItem,
            navController: NavController
        ): Boolean {
            // Precondition: a destination must be shown and must have a parent graph, or the !!
            // throws NullPointerException.
            val currentGraph = navController.currentDestination!!
            val parentGraph = currentGraph.parent!!
            val itemId = item.itemId

            // Animation resources depend on the type of the target destination
            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            // The animation set depends on whether the item's destination, looked up in the parent
            // graph, is an activity destination.
            if (parentGraph.findNode(itemId) is ActivityNavigator.Destination) {
                enterAnim = 2130772029
                exitAnim = 2130772030
                popEnterAnim = 2130772031
                popExitAnim = 2130772032
            } else {
                enterAnim = 2130837542
                exitAnim = 2130837543
                popEnterAnim = 2130837544
                popExitAnim = 2130837545
            }

            val popUpTo: Int
            val saveState: Boolean
            // With CATEGORY_SECONDARY (0x00040000), order 2 gives 0, so the item is primary and
            // pops with state saved. Order 0x00040001 gives a non-zero value, so the item gets no
            // pop target.
            if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
                // Pop up to the graph's start destination if the item is not secondary
                popUpTo = navController.graph.findStartDestination().id
                saveState = true
            } else {
                // -1 is paired with saveState false.
                popUpTo = -1
                saveState = false
            }

            // Single top avoids a second copy of a destination that is already on top.
            // restoreState brings back state that an earlier saveState pop kept.
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(popUpTo, false, saveState)
                .setEnterAnim(enterAnim)
                .setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim)
                .setPopExitAnim(popExitAnim)
                .build()

            return try {
                // Navigation uses the menu item id directly, so menu ids must equal destination or
                // graph ids.
                navController.navigate(item.itemId, null, options)
                // True only if the current destination or one of its parents has the item's id
                val destination = navController.currentDestination
                destination != null && destination.hasDestinationId(item.itemId)
            } catch (e: IllegalArgumentException) {
                // An id the graph does not know makes navigate throw, and the result is false, so
                // the item is not selected.
                false
            }
        }

        @JvmStatic
        fun suppressLayoutCompat(viewGroup: ViewGroup, enabled: Boolean) {
            // From API 29 on, suppressLayout is public and is called directly.
            if (Build.VERSION.SDK_INT >= 29) {
                viewGroup.suppressLayout(enabled)
            } else if (suppressLayoutEnabled) {
                try {
                    viewGroup.suppressLayout(enabled)
                } catch (e: NoSuchMethodError) {
                    // After the first NoSuchMethodError the flag stays false for the whole
                    // process, so later calls on older versions do nothing.
                    suppressLayoutEnabled = false
                }
            }
        }

        /**
         * Whether this destination or one of its parents has the given id
         */
        @JvmStatic
        fun NavDestination.hasDestinationId(id: Int): Boolean =
            generateSequence(this) { it.parent }.any { it.id == id }
    }

    /**
     * These are instance members, unlike the companion helpers, and subclasses supply how a float
     * is read from and written to the target.
     */
    abstract fun readFloat(target: Any): Float
    abstract fun writeFloat(value: Float, target: Any)
}
