/*
 * A Robolectric test of the device list on the settings screen. It signs a uid in, marks the user
 * registered, makes the companion app's launcher resolvable in the shadow package manager and
 * writes one device document. It then hosts main_graph at settings with no start arguments. The
 * device row's sync icon and the add row are each expected to start an activity carrying a true
 * flag extra and to leave a timestamp in the local map of the project data root.
 */
package com.fenrolor.cherry.ui.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.features.device.DeviceNavigationHelper
import com.fenrolor.pdcore.repository.FirestoreService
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

/**
 * The settings tab lists the device the companion app reported (in Firestore); its sync icon and
 * the add row record the request for the companion app and start it with the matching flag.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsDeviceListTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun aReportedDeviceIsListedAndItsSyncAndAddRowsHandOverToTheCompanionApp() {
        // The uid travels in the middle part of a dot-separated token as URL-safe Base64 without
        // padding.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"device-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val koin = GlobalContext.get()
        val auth = koin.get<AuthRepository>() as AuthRepositoryImpl
        // Committed synchronously so the Registered state is stored before the settings screen is
        // built.
        auth.preferences.edit().putString(UserState.preferenceKey, UserState.Registered(anonymous = false).toJson(auth.moshi)).commit()
        // The companion app is installed and has reported a paired Ivy+.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val pkg = app.getString(com.fenrolor.pdcore.R.string.bb_package_name)
        // A Main activity inside the companion package, registered below with a MAIN/LAUNCHER
        // filter, so a launch intent for that package resolves to it.
        val launcher = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val firestore = koin.get<FirestoreService>()
        // The document id is the device's address, matching its btDeviceAddress field.
        firestore.devicesDocument().document("AA:BB").set(
            mapOf("btDeviceAddress" to "AA:BB", "name" to "My Ivy", "type" to "IVY+", "batteryPercentage" to 80)
        )

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(R.id.settings)
        host.navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment

        val list = settings.requireView().findViewById<RecyclerView>(R.id.id_7f0a0273)
        assertEquals(View.VISIBLE, list.visibility)
        // A fixed 2000 by 400 layout makes the RecyclerView bind its rows, so view holders exist
        // for positions 0 and 1.
        list.measure(0, 0); list.layout(0, 0, 2000, 400)
        // The device, then the add row.
        assertEquals(2, list.adapter!!.itemCount)
        val deviceRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("My Ivy", deviceRow.findViewById<TextView>(R.id.id_7f0a0274).text.toString())

        deviceRow.findViewById<View>(R.id.id_7f0a026e).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so the check after the add row sees
        // only the intent that click started.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra(DeviceNavigationHelper.FROM_PD_SYNC_DEVICE_KEY, false))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra(DeviceNavigationHelper.FROM_PD_PAIR_DEVICE_KEY, false))

        // Both requests wait for the companion app in the user's document.
        var local: Map<*, *>? = null
        // The listener fills local once the read of the root document succeeds; the idle below
        // lets it run.
        firestore.projectDataRoot().get().addOnSuccessListener { local = it.get("local") as Map<*, *>? }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(local!!["syncRequestedFromPDTimestamp"])
        assertNotNull(local!!["pairRequestedFromPDTimestamp"])
    }
}
