/*
 * Opens the symptoms settings screen, which is drawn with Compose, and moves the first category
 * below the second using raw MotionEvents sent to the Compose root. Each semantics read first
 * advances the looper, so positions come from a frame that has been composed and laid out. Touch
 * coordinates come from node bounds measured in the root, so they do not depend on screen size.
 * After the release, the test reads symptomCategories back from the reproductive health document
 * and checks the order.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.pdcore.repository.FirestoreService
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The symptom categories editor: a category dragged below the next one is stored in its new place. */
@RunWith(RobolectricTestRunner::class)
class SymptomCategoriesOrderTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun draggedCategoryOrderIsStored() {
        val looper = shadowOf(Looper.getMainLooper())
        val host = StartRoute.registeredGraph("categories-user", R.id.settings)
        val activity = host.requireActivity()
        val firestore = GlobalContext.get().get<FirestoreService>()
        // The document written here is the same one that symptomCategories is read from at the
        // end.
        runBlocking { firestore.userInfoReproductiveHealthDocument().set(mapOf("cycleLength" to 28)).await() }
        looper.idle()
        // The health and tracking screen's symptoms row.
        host.navController.navigate(R.id.id_7f0a05a9)
        looper.idle()

        val screen = host.childFragmentManager.primaryNavigationFragment as SettingsSymptomsFragment
        val compose = screen.requireView().findViewById<ComposeView>(R.id.compose_view)
        // The ComposeView's first child is the Compose root view. It implements ViewRootForTest,
        // which gives access to the semantics tree and accepts dispatched touch events.
        val root = compose.getChildAt(0)
        fun nodes(): List<SemanticsNode> {
            // Thirty-two milliseconds, about two 16 ms frames, lets pending recomposition and
            // layout run. The true argument asks for the merged semantics tree.
            looper.idleFor(Duration.ofMillis(32))
            return (root as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
        }
        // This returns the first node whose Text property has an entry exactly equal to the text.
        // first() throws if there is none.
        fun caption(text: String) = nodes().first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        val first = caption(activity.getString(R.string.pd_core_discharge))
        val second = caption(activity.getString(R.string.pd_core_moods))
        // The first row's drag handle: the clickable node left of its caption.
        val handle = nodes().first { SemanticsActions.OnClick in it.config && it.boundsInRoot.top <= first.boundsInRoot.center.y &&
            it.boundsInRoot.bottom >= first.boundsInRoot.center.y }
        val x = handle.boundsInRoot.center.x
        var y = handle.boundsInRoot.center.y
        // The row pitch is the distance between the two captions' centres. For example, centres at
        // 200 and 360 give 160.
        val rowHeight = second.boundsInRoot.center.y - first.boundsInRoot.center.y
        // Every event shares one down time, so together they form a single gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            looper.idleFor(Duration.ofMillis(16))
        }
        // Long press, then drag down past the second row, then release.
        touch(MotionEvent.ACTION_DOWN)
        // The press is held for 800 ms of real time and then 600 ms of looper time, long enough to
        // pass the long-press threshold on either clock.
        Thread.sleep(800)
        looper.idleFor(Duration.ofMillis(600))
        // Twelve moves of an eighth of a row each add up to one and a half rows. With a 160 px
        // pitch, that is 12 steps of 20 px, or 240 px, which carries the row past the second row's
        // centre.
        repeat(12) {
            y += rowHeight / 8
            touch(MotionEvent.ACTION_MOVE)
        }
        touch(MotionEvent.ACTION_UP)
        // Idling after the release lets the new order be written before the document is read.
        looper.idle()

        val stored = runBlocking { firestore.userInfoReproductiveHealthDocument().get().await() }
        @Suppress("UNCHECKED_CAST")
        val order = stored.get("symptomCategories") as List<String>
        // Only the first two entries are compared: the dragged category, which was ahead of
        // MoodItem, now comes after it.
        assertEquals(listOf("MoodItem", "DischargeItem"), order.take(2))
    }
}
