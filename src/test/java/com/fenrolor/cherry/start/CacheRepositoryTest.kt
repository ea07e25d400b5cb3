/*
 * Checks CacheRepositoryImpl against the "caches" SharedPreferences file. A second instance over
 * the same preferences must read back what the first one wrote, and a stored -1 last data entry
 * must read as null.
 */
package com.fenrolor.cherry.start

import android.app.Application
import android.content.Context
import com.fenrolor.pdcore.repository.CacheRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheRepositoryTest {

    /**
     * Each call returns the same named preferences file, so repositories built from it share their
     * storage.
     */
    private fun preferences() =
        RuntimeEnvironment.getApplication().getSharedPreferences("caches", Context.MODE_PRIVATE)

    @Test
    fun seenNotificationsAndTheDeviceIdOutliveTheRepository() {
        val cache = CacheRepositoryImpl(preferences())
        cache.addCyclePhaseNotificationAsSeen(7)
        cache.addCyclePhaseNotificationAsSeen(9)
        // The id is read once here, so the second instance can be shown to return the same id
        // rather than a new one.
        val deviceId = cache.randomDeviceId

        val later = CacheRepositoryImpl(preferences())
        assertEquals(setOf(7, 9), later.seenCyclePhaseNotificationIds)
        assertEquals(deviceId, later.randomDeviceId)
    }

    @Test
    fun aStoredMinusOneReadsAsNoDataEntry() {
        val cache = CacheRepositoryImpl(preferences())
        assertNull(cache.lastDataEntry())
        cache.updateLastDataEntry(-1)
        assertNull(cache.lastDataEntry())
        cache.updateLastDataEntry(1_000L)
        assertEquals(1_000L, cache.lastDataEntry())
    }
}
