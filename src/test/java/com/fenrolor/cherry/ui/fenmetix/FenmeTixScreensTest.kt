/*
 * Robolectric tests drive the wearable's screens and read what the user would see. The info-card
 * tests run in a bare FragmentActivity whose NavHostFragment carries main_graph started at
 * meet_ivy_plus. They seed a paired device by writing its document through FirestoreService, then
 * watch the fragment result the card sends back. The data-chooser test starts from a signed-up
 * home reached through StartRoute, while the promo and tutorial tests click through their screens.
 * Between steps, idle() or StartRoute.settle() lets posted work land before the next assertion.
 */
package com.fenrolor.cherry.ui.fenmetix

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cherry.ui.fenmetix.info.FenmeTixCardInfo
import com.fenrolor.cherry.ui.fenmetix.info.FenmeTixInfoFragment
import com.fenrolor.cherry.ui.fenmetix.tutorial.FenmeTixTutorialActivity
import com.fenrolor.pdcore.features.subscription.PageIndicatorView
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** The wearable's screens: a phase-card info cell explained, the data chooser, the tutorial. */
@RunWith(RobolectricTestRunner::class)
class FenmeTixScreensTest {

    /**
     * Signs out after every test, so a uid set by signIn does not leak into the next test's device
     * lookup.
     */
    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    /**
     * Runs everything posted to the main looper so far, so navigation, fragment transactions and
     * click handlers have finished before anything is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun signIn(uid: String) {
        // The uid is wrapped in a JSON object and encoded as URL-safe base64 with no '=' padding,
        // which makes it the middle of three dot-separated parts, the JWT layout.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"$uid"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
    }

    /**
     * Returns both the host, for reading results and the current destination, and the shown info
     * fragment.
     */
    private fun openInfo(card: FenmeTixCardInfo): Pair<NavHostFragment, FenmeTixInfoFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        // The start destination is changed before the graph is assigned, because assigning it
        // navigates to the start at once; closing the card then lands back on meet_ivy_plus.
        graph.setStartDestination(R.id.meet_ivy_plus)
        host.navController.graph = graph
        idle()
        // The card reaches the fragment as its "infoCard" argument.
        host.navController.navigate(R.id.open_ivy_plus_info_fragment, bundleOf("infoCard" to card))
        idle()
        // single() fails the test unless exactly one info fragment was added.
        val info = host.childFragmentManager.fragments.filterIsInstance<FenmeTixInfoFragment>().single()
        return host to info
    }

    @Test
    fun infoCardAnswersWithTheCardAndThePairedDevice() {
        signIn("fenmetix-info-user")
        // Written before the card opens, so the fragment finds an IVY+ device keyed by its address
        // AA:BB.
        GlobalContext.get().get<FirestoreService>().devicesDocument().document("AA:BB")
            .set(mapOf("btDeviceAddress" to "AA:BB", "name" to "My Ivy", "type" to "IVY+"))
        val (host, info) = openInfo(FenmeTixCardInfo.TEMPERATURE_CHANGES)
        val results = mutableListOf<android.os.Bundle>()
        // The listener sits on the host's child manager, where the info fragment lives; every
        // result is collected, so single() below also checks that only one was sent.
        host.childFragmentManager.setFragmentResultListener(FenmeTixInfoFragment.IVY_PLUS_INFO_CARD_RESULT_KEY, host) { _, b -> results += b }
        val view = info.requireView()
        val context = view.context

        // The title's spaces are made non-breaking.
        assertEquals(context.getString(R.string.modal_temperature_changes_title),
            view.findViewById<TextView>(R.id.title_text).text.toString().replace('\u00A0', ' '))
        // With an Ivy+ paired, the temperature card's answer is "No".
        val cta = view.findViewById<Button>(R.id.button_cta)
        assertEquals(context.getString(R.string.common_no), cta.text.toString())
        cta.performClick()
        idle()
        // The result names the card by its enum name and reports the paired device.
        assertEquals("TEMPERATURE_CHANGES", results.single().getString(FenmeTixInfoFragment.IVY_PLUS_INFO_CARD_ID_KEY))
        assertTrue(results.single().getBoolean(FenmeTixInfoFragment.IVY_PLUS_INFO_CARD_HAS_IVY_PLUS_DEVICE_KEY))
        // Being back on the start destination means the info card popped itself after sending its
        // result.
        assertEquals(R.id.meet_ivy_plus, host.navController.currentDestination!!.id)
    }

    @Test
    fun infoCardWithoutDeviceOffersPairing() {
        // A fresh uid with no device document written, so no device is paired.
        signIn("fenmetix-info-unpaired")
        val (_, info) = openInfo(FenmeTixCardInfo.TEMPERATURE_CHANGES)
        val cta = info.requireView().findViewById<Button>(R.id.button_cta)
        assertEquals(info.getString(R.string.common_yes), cta.text.toString())
    }

    @Test
    fun homesSeeAllChipOpensTheDataChooserWhichSavesTheChoice() {
        var main: MainActivity? = null
        // Of the activities the route passes to the callback, only the MainActivity is kept.
        StartRoute.signedUpHome(RuntimeEnvironment.getApplication()) { _, activity -> if (activity is MainActivity) main = activity }
        // The wearable the companion app reported: home shows its data as chips, "see all" last.
        GlobalContext.get().get<FirestoreService>().devicesDocument().document("AA:BB")
            .set(mapOf("btDeviceAddress" to "AA:BB", "name" to "My Ivy", "type" to "IVY+"))
        StartRoute.settle()
        val host = main!!.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val chips = (host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding!!.homeContent.calendarPanel.layoutContainer
        // The last child of the chip row is "see all".
        chips.getChildAt(chips.childCount - 1).performClick()
        StartRoute.settle()
        assertEquals(R.id.ivy_plus_data_chooser, main!!.navController.currentDestination!!.id)
        val sheet = host.childFragmentManager.fragments.filterIsInstance<FenmeTixDataChooserDialogFragment>().single()

        val list = sheet.binding.recyclerView
        // Robolectric lays nothing out by itself; a forced 1000×2000 layout binds view holders, so
        // the lookup below is not null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The chooser lists 7 data kinds.
        assertEquals(7, list.adapter!!.itemCount)
        // Display order: readiness first, then steps.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.scrollToPosition(1)
        // After scrolling, the list is laid out again so the holder at position 1 is bound.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // With two picks made, the skip button is gone.
        assertEquals(View.GONE, sheet.binding.buttonSkip.visibility)
        sheet.binding.buttonSave.performClick()
        idle()

        var saved: List<String>? = null
        // The stored choice is read back, and the list keeps the order of the taps.
        GlobalContext.get().get<UserInfoRepository>().getFenmeTixSelectedDataList().observeForever { saved = it }
        idle()
        assertEquals(listOf("readiness", "steps"), saved)
        // Saving also dismisses the sheet.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun promoStartsPairing() {
        // Same host and graph setup as openInfo, but it goes to the promo instead of an info card.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(R.id.meet_ivy_plus)
        host.navController.graph = graph
        idle()
        host.navController.navigate(R.id.openMeetFenmeTixFragment)
        idle()
        val promo = host.childFragmentManager.primaryNavigationFragment as MeetFenmeTixFragment
        val view = promo.requireView()
        assertEquals(promo.getString(R.string.meet_ivy), view.findViewById<TextView>(R.id.meet_toolbar_title).text.toString())
        assertEquals(promo.getString(R.string.ivy_plus_benefit_expert_title),
            view.findViewById<View>(R.id.meet_cell_expert).findViewById<TextView>(R.id.meet_cell_title).text.toString())
        view.findViewById<View>(R.id.meet_pair_button).performClick()
        // Robolectric records activities started for a result; the pair button must have started
        // PairDeviceActivity.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(com.fenrolor.pdcore.features.device.PairDeviceActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun tutorialShowsItsFirstStepAndCloses() {
        // setup() takes the tutorial through create, start and resume, so its views are ready.
        val controller = Robolectric.buildActivity(FenmeTixTutorialActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.findViewById<View>(R.id.content)
        assertEquals(activity.getString(R.string.ivy_plus_tutorial_widgets_title), root.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(activity.getString(R.string.common_next), root.findViewById<TextView>(R.id.action).text.toString())
        val dots = root.findViewById<PageIndicatorView>(R.id.footer)
        // One indicator dot per step (3), with the first one selected.
        assertEquals(3, dots.childCount)
        assertTrue(dots.getChildAt(0).isSelected)
        assertFalse(dots.getChildAt(1).isSelected)
        // Next goes through the three steps; the last one's button is done and closes.
        root.findViewById<View>(R.id.action).performClick()
        // A first Next only moves on to step two and does not close the screen.
        assertFalse(activity.isFinishing)
        assertTrue(dots.getChildAt(1).isSelected)
        root.findViewById<View>(R.id.action).performClick()
        assertEquals(activity.getString(R.string.ivy_plus_tutorial_done), root.findViewById<TextView>(R.id.action).text.toString())
        root.findViewById<View>(R.id.action).performClick()
        // The done button on the third step finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
