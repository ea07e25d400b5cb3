/*
 * Drives PairDeviceActivity with stub dependencies supplied through Koin: a device repository
 * backed by one LiveData, a documents repository whose requests are all already complete, and
 * analytics that ignore events. The first test checks that the screen starts on the intro
 * question, stays open while the devices list lacks an IVY+ device, and finishes with
 * IVY_ADDED_REQUEST_CODE as its result once one appears. The second taps the positive answer and
 * checks that it navigates to the setup step and shows its open button label. Koin is started
 * before and stopped after each test, so each activity resolves its DeviceViewModel from a new
 * container.
 */
package com.fenrolor.pdcore.features.device

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.repository.DeviceRepository
import com.fenrolor.pdcore.repository.UserLocalDocumentRepository
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pairing screen waits while no paired device is reported, and closes once one is. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairDeviceActivityTest {

    /**
     * The stub repository and the test share this LiveData, so a value set here is what the
     * activity's view model reports.
     */
    private val devices = MutableLiveData<Any>()

    @Before
    fun setUp() {
        val deviceRepository = object : DeviceRepository {
            override fun get(): LiveData<Any> = devices
            override fun updateDeviceName(deviceId: String, deviceName: String) = Unit
        }
        val documents = object : UserLocalDocumentRepository {
            // Tasks.forResult returns an already completed task, so anything waiting on these
            // requests goes on at once.
            override fun removePairAndSyncRequest(): Task<Void> = Tasks.forResult(null)
            override fun updatePairRequest(): Task<Void> = Tasks.forResult(null)
            override fun updateSyncRequest(): Task<Void> = Tasks.forResult(null)
            override fun updateUnpairRequest(): Task<Void> = Tasks.forResult(null)
        }
        val analytics = object : PeriodCoreAnalyticsProxy {
            override fun sendPeriodCoreAnalyticsEvent(name: String, screenName: String, data: Bundle) = Unit
            override fun sendPeriodCoreScreenView(name: String) = Unit
        }
        startKoin {
            modules(module {
                single<PeriodCoreAnalyticsProxy> { analytics }
                // Registers DeviceViewModel for Koin's view-model lookup, which is how the
                // activity, built by Robolectric, obtains it with these stubs.
                viewModel { DeviceViewModel(deviceRepository, documents) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun staysOnQuestionWhileUnpairedAndReturnsOnceDeviceIsPaired() {
        val activity = Robolectric.buildActivity(PairDeviceActivity::class.java).setup().get()
        val host = activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        // The navigation graph opens on the intro question.
        assertEquals(R.id.pairDeviceIntroQuestionFragment, host.navController.currentDestination?.id)

        // no device data yet: nothing happens
        assertFalse(activity.isFinishing)

        // only an older device model: not the one being paired, the screen stays
        devices.value = listOf(Device(type = "IVY"))
        // Idling delivers the LiveData update to the activity before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        devices.value = listOf(Device(type = "IVY+"))
        shadowOf(Looper.getMainLooper()).idle()
        // Only the list holding an IVY+ device finishes the activity.
        assertTrue(activity.isFinishing)
        // The shadow's resultCode is the value the activity set as its result before finishing.
        assertEquals(PairDeviceActivity.IVY_ADDED_REQUEST_CODE, shadowOf(activity).resultCode)
    }

    @Test
    fun answeringThatTheCompanionAppIsInstalledShowsItsSetupSteps() {
        val activity = Robolectric.buildActivity(PairDeviceActivity::class.java).setup().get()
        // On the question step, positive_button is the answer that the companion app is installed.
        activity.findViewById<android.view.View>(R.id.positive_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        assertEquals(R.id.pairDeviceIntroSetupFragment, host.navController.currentDestination?.id)
        // The continue button's label shows that the setup step with its open action is displayed.
        assertEquals(
            activity.getString(R.string.pd_core_pair_device_intro_setup_button_open_bb),
            activity.findViewById<TextView>(R.id.continue_button).text.toString()
        )
    }
}
