/*
 * Tests FenmeTixDataViewModel.getData by feeding it four LiveData sources through stub
 * repositories and checking the combined FenmeTixDataState. Each test observes getData first, then
 * sets the devices, selected-data, wellness and heart-rate values and idles the main looper, so
 * the state reflects all four inputs. One test feeds empty and null values and expects empty lists
 * and null aggregates. The other feeds one device, one selected entry and two aggregates and
 * expects them back unchanged.
 */
package com.fenrolor.pdcore.features.device

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.repository.DeviceRepository
import com.fenrolor.pdcore.repository.HeartRateRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.WellnessRepository
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.HeartRateDailyAggregate
import com.fenrolor.pdcore.repository.model.WellnessDailyAggregate
import java.lang.reflect.Proxy
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The device data of a day: daily wellness and heart-rate aggregates with the paired devices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceDataTest {

    /**
     * Both aggregate stubs ignore their date argument, so this day only fixes what getData is
     * asked for.
     */
    private val day = LocalDate(2025, 3, 14)
    /**
     * Typed Any to match DeviceRepository.get; the tests put a List<Device> in it.
     */
    private val devices = MutableLiveData<Any>()
    /**
     * Nullable so a test can emit null, which the view model turns into an empty selectedData
     * list.
     */
    private val selected = MutableLiveData<List<String>?>()
    private val wellness = MutableLiveData<WellnessDailyAggregate?>()
    private val heartRate = MutableLiveData<HeartRateDailyAggregate?>()

    private val viewModel = FenmeTixDataViewModel(
        object : WellnessRepository {
            override fun getDailyAggregate(date: LocalDate): LiveData<WellnessDailyAggregate?> = wellness
        },
        object : HeartRateRepository {
            override fun getDailyAggregate(date: LocalDate): LiveData<HeartRateDailyAggregate?> = heartRate
        },
        // only the selected-data list of user info is read here
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserInfoRepository::class.java)) { _, method, _ ->
            if (method.name == "getFenmeTixSelectedDataList") selected else throw UnsupportedOperationException(method.name)
        } as UserInfoRepository,
        object : DeviceRepository {
            override fun get(): LiveData<Any> = devices
            override fun updateDeviceName(deviceId: String, deviceName: String) = Unit
        }
    )

    @Test
    fun unpairedDayWithoutDataGivesAnEmptyState() {
        val data = viewModel.getData(day)
        val states = mutableListOf<FenmeTixDataState?>()
        // Observing makes the result active, so it is subscribed to its sources before any value
        // is set.
        data.observeForever { states.add(it) }

        devices.value = emptyList<Device>()
        selected.value = null
        wellness.value = null
        heartRate.value = null
        // Idling delivers the updates the view model posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the last state is checked, taken after all four inputs were set.
        val state = states.last()!!
        assertTrue(state.devices.isEmpty())
        // A null selected list comes out as an empty selectedData.
        assertTrue(state.selectedData.isEmpty())
        assertNull(state.wellnessDailyAggregate)
        assertNull(state.heartRateDailyAggregate)
    }

    @Test
    fun aggregatesOfThePairedDeviceAreShown() {
        val data = viewModel.getData(day)
        var state: FenmeTixDataState? = null
        data.observeForever { state = it }

        // The assert below compares against a newly built Device(type = "IVY+"), so it relies on
        // Device comparing by value.
        devices.value = listOf(Device(type = "IVY+"))
        selected.value = listOf("steps")
        wellness.value = WellnessDailyAggregate(day = "2025-03-14")
        heartRate.value = HeartRateDailyAggregate(day = "2025-03-14")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(Device(type = "IVY+")), state!!.devices)
        assertEquals(listOf("steps"), state!!.selectedData)
        // The aggregates pass through as given, and their day strings come back unchanged.
        assertEquals("2025-03-14", state!!.wellnessDailyAggregate?.day)
        assertEquals("2025-03-14", state!!.heartRateDailyAggregate?.day)
    }
}
