/*
 * Robolectric tests of the device screen reached from the settings device list. openDeviceScreen
 * does all the setup: it signs the uid in, marks the user registered, makes the companion app's
 * launcher resolvable and stores one device with a firmware version. It then hosts main_graph at
 * settings, taps the first list row and returns the activity and the host. One test checks the
 * shown fields, the unpair handoff and renaming; the other taps a data toggle and reads the stored
 * selection from UserInfoRepository.
 */
package com.fenrolor.cherry.ui.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.features.device.DeviceNavigationHelper
import com.fenrolor.cherry.util.CustomSwitch
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.FenmeTixAllDeviceData
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** A listed device opens its screen: it is shown, renamed, and unpaired through the companion app; its data toggles are switched by taps. */
@RunWith(RobolectricTestRunner::class)
class SettingsDeviceScreenTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A signed-in user with one paired device opens it from the settings hub's device list. */
    private fun openDeviceScreen(uid: String): Pair<FragmentActivity, NavHostFragment> {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"$uid"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val koin = GlobalContext.get()
        val auth = koin.get<AuthRepository>() as AuthRepositoryImpl
        // Committed synchronously so the Registered state exists before any screen of the graph is
        // created.
        auth.preferences.edit().putString(UserState.preferenceKey, UserState.Registered(anonymous = false).toJson(auth.moshi)).commit()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val pkg = app.getString(com.fenrolor.pdcore.R.string.bb_package_name)
        val launcher = ComponentName(pkg, "$pkg.Main")
        // A Main activity in the companion package with a MAIN/LAUNCHER filter, so a launch intent
        // for that package resolves.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val firestore = koin.get<FirestoreService>()
        // The same device as in the list test, plus firmwareVersion, which the screen shows in its
        // first info value.
        firestore.devicesDocument().document("AA:BB").set(
            mapOf("btDeviceAddress" to "AA:BB", "name" to "My Ivy", "type" to "IVY+", "batteryPercentage" to 80, "firmwareVersion" to "1.2.3")
        )

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(R.id.settings)
        host.navController.graph = graph
        idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        val list = settings.requireView().findViewById<RecyclerView>(R.id.id_7f0a0273)
        // The list needs a measure and layout before view holders exist; row 0 is the stored
        // device.
        list.measure(0, 0); list.layout(0, 0, 2000, 400)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(R.id.settings_device, host.navController.currentDestination!!.id)
        // The activity is returned for reading started intents, the host for navigation and for
        // the current fragment.
        return activity to host
    }

    @Test
    fun deviceIsShownRenamedAndUnpaired() {
        val (activity, host) = openDeviceScreen("device-screen-user")
        val firestore = GlobalContext.get().get<FirestoreService>()
        var screen = host.childFragmentManager.primaryNavigationFragment as SettingsDeviceFragment
        val view = screen.requireView()
        // The device name, firmware version and address land in the third detail text, the first
        // info value and the third info value.
        assertEquals("My Ivy", view.findViewById<TextView>(R.id.device_third_detail_text).text.toString())
        assertEquals("1.2.3", view.findViewById<TextView>(R.id.device_info_first_value).text.toString())
        assertEquals("AA:BB", view.findViewById<TextView>(R.id.device_info_third_value).text.toString())

        // Unpairing is asked of the companion app and recorded for it.
        view.findViewById<View>(R.id.top_title_text).performClick()
        idle()
        // The unpair intent carries FROM_PD_UNPAIR_DEVICE_KEY set to true, and the request leaves
        // its timestamp in the root document's local map.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra(DeviceNavigationHelper.FROM_PD_UNPAIR_DEVICE_KEY, false))
        var local: Map<*, *>? = null
        firestore.projectDataRoot().get().addOnSuccessListener { local = it.get("local") as Map<*, *>? }
        idle()
        assertNotNull(local!!["unpairRequestedFromPDTimestamp"])

        // The name opens the rename screen; a blank name is refused, a new one is stored.
        view.findViewById<View>(R.id.device_third_detail_text).performClick()
        idle()
        val rename = host.childFragmentManager.primaryNavigationFragment as EditDeviceNameFragment
        val input = rename.requireView().findViewById<EditText>(R.id.edit_device_name_input)
        // A single space counts as blank: after the save tap the destination is still
        // edit_device_name.
        input.setText(" ")
        rename.requireView().findViewById<View>(R.id.edit_device_name_save).performClick()
        idle()
        assertEquals(R.id.edit_device_name, host.navController.currentDestination!!.id)
        input.setText("Ann's Ivy")
        rename.requireView().findViewById<View>(R.id.edit_device_name_save).performClick()
        idle()
        // A non-blank name is saved, and the screen returns to settings_device.
        assertEquals(R.id.settings_device, host.navController.currentDestination!!.id)
        // The fragment is fetched again after returning, and the new name is read from the
        // fragment that is now primary.
        screen = host.childFragmentManager.primaryNavigationFragment as SettingsDeviceFragment
        assertEquals("Ann's Ivy", screen.requireView().findViewById<TextView>(R.id.device_third_detail_text).text.toString())
    }

    @Test
    fun dataTogglesAreSwitchedOnByTapsAndStored() {
        val (_, host) = openDeviceScreen("device-toggles-user")
        // The toggle list is read from the device fragment, which is the current primary
        // destination.
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.device_ivy_plus_list)
        // There is one child per FenmeTixAllDeviceData entry, so every entry is laid out as a row.
        assertEquals(FenmeTixAllDeviceData.entries.size, list.childCount)
        // Tapping the row itself, not its switch, turns the first toggle on.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CustomSwitch>(R.id.id_7f0a07b1).isChecked)
        var stored: List<String>? = null
        GlobalContext.get().get<UserInfoRepository>().getFenmeTixSelectedDataList().observeForever { stored = it }
        idle()
        // Only the first entry's id is stored, since only that row was tapped.
        assertEquals(listOf(FenmeTixAllDeviceData.entries[0].id), stored)
    }
}
