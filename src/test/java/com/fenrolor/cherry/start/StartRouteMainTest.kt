/*
 * Starts signed-in users through the launcher and checks where they land and what the home screen
 * migrates from an old app's data. Each test calls StartRoute.prepare, makes the user either
 * through StartRoute.signUp or by writing an old app's session into preferences, then runs the
 * route for two steps, launcher and the activity it starts. The migration tests then poll
 * Firestore through StartRoute.settle, with runBlocking around each await, until a marker written
 * by the migration appears.
 */
package com.fenrolor.cherry.start

import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.repository.FirestoreService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start route of a signed-in user: the launcher hands over to the main screen. Waits for
 * com.fenrolor.cherry.ui.home.HomeFragment (main_graph's start destination; MainActivity can't
 * open without it).
 */
@RunWith(RobolectricTestRunner::class)
class StartRouteMainTest {

    @Test
    fun signedInUserLaunchEndsOnTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)

        // Two steps: the launcher, then the activity it starts.
        val last = StartRoute.run(app, maxSteps = 2)

        assertEquals("com.fenrolor.cherry.ui.main.MainActivity", last?.javaClass?.name)
    }

    @Test
    fun anOldAppsDataIsMigratedWhenTheHomeOpens() {
        // The Firebase Auth stand-in keeps its user for the whole process
        FirebaseAuth.getInstance().signOut()
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Bea", "bea@example.com", "secret123") is UserState.Registered)
        // What the old app left: its settings in the data root and a day note under the v0 events
        val firestore = GlobalContext.get().get<FirestoreService>()
        firestore.projectDataRoot().set(mapOf("settings" to mapOf("period_tracking" to false, "show_fertile_days" to false,
            "period_notification" to 3L, "fertile_notification" to 2L)), SetOptions.merge())
        // noteEventCollection(false, 0) is the v0 events collection; the migration should move
        // this note to version 1, as checked below.
        firestore.noteEventCollection(false, 0).document("2026-01-10").set(mapOf("date" to "2026-01-10", "note" to "cramps"))

        StartRoute.run(app, maxSteps = 2)
        // The migration writes events_version into the data root, so its presence marks the run as
        // finished.
        StartRoute.settle { runBlocking { firestore.projectDataRoot().get().await() }.get("events_version") != null }

        // Keyed by document id, so each settings group is looked up by name.
        val info = runBlocking { firestore.userInfoCollection().get().await() }.documents.associateBy { it.id }
        assertEquals(false, info["reproductiveHealth"]!!.get("periodTrackingEnabled"))
        assertEquals(false, info["reproductiveHealth"]!!.get("showFertileDays"))
        // The value is read as Number, since Firestore may return it as a different numeric type
        // than Long.
        assertEquals(3L, (info["notifications"]!!.get("periodDaysBefore") as Number).toLong())
        assertEquals(2L, (info["notifications"]!!.get("fertileDaysBefore") as Number).toLong())
        val moved = runBlocking { firestore.noteEventCollection(false, 1).get().await() }.documents
        assertEquals(listOf("cramps"), moved.map { it.get("note") })
    }

    @Test
    fun anOldAppsMetricUserKeepsMetricUnits() {
        FirebaseAuth.getInstance().signOut()
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        // The old app's metric user: her session on the phone and her settings in her data root
        val auth = GlobalContext.get().get<AuthRepository>() as AuthRepositoryImpl
        // The old app's session: user type and a period_user JSON whose id (77) names the data
        // root written below.
        auth.preferences.edit().putString("user_type", "registered")
            .putString("period_user", """{"id":77,"email":"cleo@example.com","auth_token":"old-token","oauth_token":null}""").commit()
        FirebaseFirestore.getInstance().document("v0/data/user/77").set(mapOf("settings" to mapOf("si_units" to "1")))

        StartRoute.run(app, maxSteps = 2)
        val firestore = GlobalContext.get().get<FirestoreService>()
        // Waits until the migration has created the units document.
        StartRoute.settle { runBlocking { firestore.userInfoUnitsDocument().get().await() }.exists() }

        assertEquals(true, runBlocking { firestore.userInfoUnitsDocument().get().await() }.get("massMetric"))
        // With a dotted string, DocumentSnapshot.get reads a nested field path, so this checks
        // that si_units is no longer under settings in the data root.
        assertEquals(null, runBlocking { firestore.projectDataRoot().get().await() }.get("settings.si_units"))
    }
}
