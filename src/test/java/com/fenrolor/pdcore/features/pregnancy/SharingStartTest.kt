/*
 * Opens the pregnancy setup activity and drives its navigation controller to the sharing-start
 * screen, passing a start date 39 weeks ago and today's date as arguments. It then checks both
 * ways out of that screen. The continue button leads to the name screen, carrying the same start
 * date, and the no-thanks label leads to the congratulations screen. The same argument bundle is
 * reused for the second visit. The main looper is idled after every navigation and click, so
 * fragments exist before their views are looked up.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.pdcore.R
import com.google.firebase.auth.FirebaseAuth
import java.util.Base64
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Ending a pregnancy: the sharing-start screen goes on to the child's name, or with "no thanks" to the congratulations. */
@RunWith(RobolectricTestRunner::class)
class SharingStartTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun continueAsksTheChildsNameAndNoThanksCongratulates() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"sharing-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PregnancyActivity::class.java, PregnancyActivity.getSetupIntent(app)).setup().get()
        // The nav host is found by id in the activity's layout, and navigating on its controller
        // places each destination fragment there.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.pregnancy_nav) as NavHostFragment).navController
        val looper = shadowOf(Looper.getMainLooper())
        val start = LocalDate.now().minusWeeks(39)
        // The generated argument class turns both dates into a bundle, the form navigate takes.
        val args = SharingStartFragmentArgs(start, LocalDate.now()).toBundle()

        navController.navigate(R.id.sharingStartFragment, args)
        looper.idle()
        assertEquals("Continue", activity.findViewById<TextView>(R.id.continue_button).text.toString())
        activity.findViewById<View>(R.id.continue_button).performClick()
        looper.idle()
        assertEquals(R.id.nameFragment, navController.currentDestination!!.id)
        // The name screen's arguments are read back from the current back stack entry to show the
        // start date is passed on unchanged.
        assertEquals(start, NameFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!).startDate)

        navController.navigate(R.id.sharingStartFragment, args)
        looper.idle()
        assertEquals("No thanks", activity.findViewById<TextView>(R.id.no_thanks_label).text.toString())
        activity.findViewById<View>(R.id.no_thanks_label).performClick()
        looper.idle()
        assertEquals(R.id.congratulationsFragment, navController.currentDestination!!.id)
        // The congratulations screen also has a button under the continue_button id, and it reads
        // Continue.
        assertEquals("Continue", activity.findViewById<TextView>(R.id.continue_button).text.toString())
    }
}
