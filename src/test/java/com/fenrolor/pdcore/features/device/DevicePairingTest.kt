/*
 * Tests DeviceNavigationHelper's pair and sync entry points by the intent each one starts from an
 * activity. Without the companion package installed, tryToPair runs its callback and starts a view
 * intent for that package's store page. With a launcher activity registered for the package,
 * tryToSync runs its callback and starts that package with the sync flag extra set. The activity's
 * Robolectric shadow records the started intents, which the tests pop with nextStartedActivity.
 */
package com.fenrolor.pdcore.features.device

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.robolectric.RuntimeEnvironment
import com.fenrolor.pdcore.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pair/sync through the companion app: the started intent is the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevicePairingTest {

    /**
     * Gives access to the package name string and the shadow package manager.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    // the screens call the helper with their activity as the context
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun pairWithoutCompanionAppRecordsRequestAndOpensStorePage() {
        var requested = false
        // This test registers no package with the package manager, so the helper takes its
        // not-installed path.
        DeviceNavigationHelper.tryToPair(activity) { requested = true }

        assertTrue(requested)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The expected URL is the store details page with the package id appended.
        assertEquals(
            "https://play.google.com/store/apps/details?id=" + app.getString(R.string.bb_package_name),
            started.dataString
        )
    }

    @Test
    fun syncWithCompanionAppInstalledStartsItWithSyncFlag() {
        val pkg = app.getString(R.string.bb_package_name)
        // The component is the package name plus ".Main"; it gets a MAIN/LAUNCHER filter so that a
        // launch intent for the package resolves to it.
        val launcher = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            })
        }
        var requested = false
        DeviceNavigationHelper.tryToSync(activity) { requested = true }

        assertTrue(requested)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(pkg, started.component?.packageName)
        // The extra defaults to false here, so true shows that the helper set it.
        assertTrue(started.getBooleanExtra(DeviceNavigationHelper.FROM_PD_SYNC_DEVICE_KEY, false))
    }
}
