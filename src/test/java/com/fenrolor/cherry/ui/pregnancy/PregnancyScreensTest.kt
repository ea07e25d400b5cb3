/*
 * Robolectric tests that drive the pregnancy screens of main_graph and the separate pregnancy
 * activity, using the repositories and Firebase instances the app's Koin graph provides.
 * signInWith prepares each case: it signs a uid in, marks that user as registered in the auth
 * preferences and stores one pregnancy. open then hosts main_graph in a bare FragmentActivity,
 * starting at the chosen screen with a startDate argument. Tests click views, idle the main looper
 * so posted work runs, and check the current destination, view texts or the Firestore documents
 * that stored reads back.
 */
package com.fenrolor.cherry.ui.pregnancy

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.start.screenPng
import com.fenrolor.cherry.ui.settings.HealthAndTrackingFragment
import com.fenrolor.customvaluepicker.DatePicker
import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.customvaluepicker.turnTo
import com.fenrolor.pdcore.features.pregnancy.DeletePregnancyErrorHandler
import com.fenrolor.pdcore.features.pregnancy.DeletePregnancyFragmentDialog
import com.fenrolor.pdcore.features.pregnancy.PregnancyActivity
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * Pregnancy details and editing in main_graph, on the app's own Koin graph: the details show the
 * pregnancy, the edit screen saves a new due date, and its delete row removes the pregnancy.
 */
@RunWith(RobolectricTestRunner::class)
class PregnancyScreensTest {

    /**
     * A fresh shadow of the main looper on each read; idling it runs everything posted so far,
     * which is when coroutines launched on Dispatchers.Main, navigation and listener callbacks run
     * in these tests.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    /**
     * Called before open in every test that uses both, so the uid, user state and pregnancy are in
     * place when the first screen is created.
     */
    private fun signInWith(uid: String, pregnancy: Pregnancy) {
        // The uid goes into a JSON object encoded as URL-safe Base64 without padding, which
        // becomes the middle part of the dot-separated token below.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"$uid"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        // A returning signed-up user, as the sign-in leaves her in the app's preferences.
        val auth = GlobalContext.get().get<AuthRepository>() as AuthRepositoryImpl
        // Written with the repository's own Moshi instance so the JSON has the shape it parses,
        // and with commit() rather than apply() so the value is stored before the call returns.
        auth.preferences.edit().putString(UserState.preferenceKey, UserState.Registered(anonymous = false).toJson(auth.moshi)).commit()
        val repository = GlobalContext.get().get<PregnancyRepository>()
        // The save is a suspend call, so it is launched on the main dispatcher; the idle below
        // runs it, so the pregnancy is stored before signInWith returns.
        CoroutineScope(Dispatchers.Main).launch { repository.save(pregnancy) }
        looper.idle()
    }

    private fun open(destination: Int, startDate: LocalDate): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController is usable on the next
        // lines; setPrimaryNavigationFragment makes it the fragment that handles back.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        // Overriding the start destination opens the screen under test directly instead of the
        // graph's usual first screen.
        graph.setStartDestination(destination)
        // The start arguments carry the pregnancy's start date as a Serializable Joda LocalDate
        // under the key startDate.
        host.navController.setGraph(graph, Bundle().apply { putSerializable("startDate", startDate) })
        // Without this idle the start fragment is not yet created, and requireView in the tests
        // would throw.
        looper.idle()
        return host
    }

    private fun stored(uid: String) =
        FirebaseFirestore.getInstance().collection("v0/data/user/$uid/pregnancies").get().result.documents

    @Test
    fun detailsShowThePregnancyAndOpenItsEditing() {
        // Ten weeks in, with a due date forty weeks after the start, so the pregnancy is still
        // running.
        val start = LocalDate.now().minusWeeks(10)
        signInWith("details-user", Pregnancy(start, start.plusWeeks(40), dateCreated = start))

        val host = open(R.id.pregnancy_details_fragment, start)
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals(start.toString("MMMM dd, yyyy"), view.findViewById<TextView>(R.id.id_7f0a0101).text.toString())
        assertEquals("Pregnancy", view.findViewById<TextView>(R.id.id_7f0a0653).text.toString())

        view.findViewById<View>(R.id.id_7f0a0249).performClick()
        looper.idle()
        assertEquals(R.id.edit_pregnancy_fragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun editingSavesTheNewDueDate() {
        // Twenty-five weeks is past the 21-week threshold named below, so the end row is shown;
        // the due date lies fifteen weeks ahead.
        val start = LocalDate.now().minusWeeks(25)
        val due = start.plusWeeks(40)
        signInWith("edit-user", Pregnancy(start, due, dateCreated = start))

        val host = open(R.id.edit_pregnancy_fragment, start)
        val fragment = host.childFragmentManager.primaryNavigationFragment as EditPregnancyFragment
        val binding = fragment.binding!!
        // The active pregnancy's footer (delete, end, stop) shows; the save button waits for a change.
        assertEquals(View.VISIBLE, binding.footerContainer.visibility)
        assertEquals(View.GONE, binding.resetButton.visibility)

        // The due date turned on the wheels.
        binding.endDatePicker.getPicker()!!.turnTo(due.plusDays(5))
        looper.idle()
        assertEquals(View.VISIBLE, binding.resetButton.visibility)
        binding.resetButton.performClick()
        looper.idle()

        // LocalDate.toString gives the ISO year-month-day form that the field is compared in;
        // single() also proves the save changed the one document instead of adding a second.
        assertEquals(due.plusDays(5).toString(), stored("edit-user").single().getString("dueDate"))

        // Its end row (shown past 21 weeks) opens the end screen, whose buttons read their words.
        binding.bottomContainer.performClick()
        // The click only records the started intent; building PregnancyActivity from that intent
        // runs the end screen with the extras the edit screen put in.
        val end = Robolectric.buildActivity(PregnancyActivity::class.java, shadowOf(fragment.requireActivity()).nextStartedActivity).setup().get()
        looper.idle()
        assertEquals("Save", end.findViewById<TextView>(R.id.save_button).text.toString())
        assertEquals("Delete pregnancy", end.findViewById<TextView>(R.id.delete_label).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDeleteRowRemovesThePregnancy() {
        val start = LocalDate.now().minusWeeks(10)
        signInWith("delete-user", Pregnancy(start, start.plusWeeks(40), dateCreated = start))
        // Precondition of exactly one stored pregnancy, so the empty check at the end can only
        // come from the delete.
        assertEquals(1, stored("delete-user").size)

        val host = open(R.id.edit_pregnancy_fragment, start)
        val fragment = host.childFragmentManager.primaryNavigationFragment as EditPregnancyFragment
        fragment.binding!!.contentContainer.performClick()
        looper.idle()
        assertEquals(R.id.delete_pregnancy_dialog, host.navController.currentDestination!!.id)

        // The sheet is a dialog fragment among the host's children, and single() fails unless
        // exactly one is shown; it draws in its own dialog window, so its decor view is what gets
        // rendered below, with real pixels under native graphics mode.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<DeletePregnancyFragmentDialog>().single()
        // The sheet reads: its caption, message and close icon
        screenPng(null, "pregnancy-delete-sheet", sheet.dialog!!.window!!.decorView)
        assertEquals("Delete this pregnancy?", sheet.dialog!!.findViewById<TextView>(R.id.caption).text.toString())
        assertTrue(sheet.dialog!!.findViewById<TextView>(R.id.message).text.isNotEmpty())
        assertNotNull(sheet.dialog!!.findViewById<ImageView>(R.id.close_button).drawable)
        sheet.dialog!!.findViewById<View>(R.id.delete_button).performClick()
        looper.idle()
        assertTrue(stored("delete-user").isEmpty())
    }

    @Test
    fun aFailedDeleteIsNotReportedAsDeleted() {
        val start = LocalDate.now().minusWeeks(10)
        signInWith("delete-fail-user", Pregnancy(start, start.plusWeeks(40), dateCreated = start))
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PregnancyActivity.startForStoppingPregnancy(home, start)
        val flow = Robolectric.buildActivity(PregnancyActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        looper.idle()
        flow.findViewById<View>(R.id.button_delete_pregnancy).performClick()
        looper.idle()
        val host = flow.supportFragmentManager.findFragmentById(R.id.pregnancy_nav) as NavHostFragment
        val sheet = host.childFragmentManager.fragments.filterIsInstance<DeletePregnancyFragmentDialog>().single()

        // The delete job ends with an error: the flow closes without a deleted result.
        DeletePregnancyErrorHandler(sheet, start).invoke(IllegalStateException("offline"))
        // The handler is invoked just above with an exception, so the failure path runs without
        // making the store fail.
        assertEquals(PregnancyActivity.RESULT_CODE_FAILURE, shadowOf(flow).resultCode)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPastPregnancyIsAddedFromTheHealthSettings() {
        val host = StartRoute.registeredGraph("past-user", R.id.settings)
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.id_7f0a03c5).performClick()
        StartRoute.settle()
        val health = host.childFragmentManager.primaryNavigationFragment as HealthAndTrackingFragment
        health.binding!!.pregnancyActionButton.performClick()
        // The flow's activity class is taken from this intent's component and built by reflection,
        // so the test follows whatever activity the button starts, through an unchecked cast.
        val intent = shadowOf(host.requireActivity()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val flow = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        looper.idle()
        // Each tap first captures the current step as a PNG, then clicks and idles so the next
        // step is shown.
        fun tap(id: Int, png: String) { screenPng(flow, png); flow.findViewById<View>(id).performClick(); looper.idle() }
        assertNotNull(flow.findViewById<ImageView>(R.id.toolbar_back_icon).drawable)

        // Birth date, the child's name, weight (skipped), delivery: Caesarean section, saved.
        val birth = LocalDate.now().minusYears(2)
        flow.findViewById<DatePicker>(R.id.date_picker).turnTo(birth)
        tap(R.id.button_next, "past-pregnancy-birth-date")
        flow.findViewById<EditText>(R.id.name_input).setText("Mia")
        tap(R.id.button_next, "past-pregnancy-name")
        assertEquals("Skip", flow.findViewById<TextView>(R.id.skip_label).text.toString())
        tap(R.id.skip_label, "past-pregnancy-weight")
        val options = flow.findViewById<RecyclerView>(R.id.listView)
        // A RecyclerView creates no children until it is measured and laid out, so it gets a fixed
        // 1080 by 1000 box before getChildAt.
        options.measure(0, 0); options.layout(0, 0, 1080, 1000)
        // The second option, index 1, is the Caesarean section choice, as the deliveryType check
        // at the end confirms.
        options.getChildAt(1).performClick()
        looper.idle()
        tap(R.id.button_next, "past-pregnancy-delivery")
        StartRoute.settle { flow.isFinishing }
        assertTrue(flow.isFinishing)

        // Back on the health settings, the stored pregnancy is listed as a past one.
        StartRoute.settle { health.pregnanciesAdapter.currentList.isNotEmpty() }
        // single() checks that exactly one pregnancy is listed; its one child carries the birth
        // date and the name entered above.
        val stored = health.pregnanciesAdapter.currentList.single()
        assertEquals(birth, stored.children!!.single().birthDate)
        assertEquals("Mia", stored.children!!.single().name)
        assertEquals(DeliveryType.CESAREAN_SECTION, stored.deliveryType)
        screenPng(null, "past-pregnancy-listed", (health.requireView() as android.view.ViewGroup).getChildAt(0))
    }
}
