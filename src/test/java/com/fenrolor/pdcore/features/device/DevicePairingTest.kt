package com.fenrolor.pdcore.features.device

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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pair/sync through the companion app: the started intent is the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevicePairingTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun pairWithoutCompanionAppRecordsRequestAndOpensStorePage() {
        var requested = false
        DeviceNavigationHelper.tryToPair(app) { requested = true }

        assertTrue(requested)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(
            "https://play.google.com/store/apps/details?id=" + app.getString(R.string.bb_package_name),
            started.dataString
        )
    }

    @Test
    fun syncWithCompanionAppInstalledStartsItWithSyncFlag() {
        val pkg = app.getString(R.string.bb_package_name)
        val launcher = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            })
        }
        var requested = false
        DeviceNavigationHelper.tryToSync(app) { requested = true }

        assertTrue(requested)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(pkg, started.component?.packageName)
        assertTrue(started.getBooleanExtra(DeviceNavigationHelper.FROM_PD_SYNC_DEVICE_KEY, false))
    }
}
