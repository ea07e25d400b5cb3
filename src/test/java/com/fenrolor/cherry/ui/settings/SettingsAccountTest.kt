/*
 * A Robolectric test that seeds a signed-up user's account JSON in the auth preferences and a
 * permissions document with the newsletter off. It then opens settings through
 * StartRoute.registeredGraph and walks from the account row to the account screen and on to the
 * units screen. Each step idles the main looper before it checks the destination, a view or the
 * Firestore document.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.util.CustomSwitch
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.model.User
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
import org.robolectric.annotation.GraphicsMode
import com.fenrolor.cherry.start.screenPng

/**
 * The account row opens the account screen: it shows the signed-in user, stores the newsletter
 * switch, and its units row opens the units screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsAccountTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun accountShowsTheUserAndStoresTheNewsletterChoice() {
        // The user's JSON is written under User.preferenceKey with the repository's Moshi and
        // committed synchronously before registeredGraph builds the screens, so the account screen
        // starts with this user.
        val auth = GlobalContext.get().get<AuthRepository>() as AuthRepositoryImpl
        // Her account, as the sign-in leaves it in the app's preferences.
        auth.preferences.edit().putString(User.preferenceKey, User("account-screen-user", "Ann", "ann@example.com", true, null, "token", "refresh").toJson(auth.moshi)).commit()
        val host = StartRoute.registeredGraph("account-screen-user", R.id.settings)
        val firestore = GlobalContext.get().get<FirestoreService>()
        // Starting from false makes turning the switch on a real change that has to reach
        // Firestore.
        runBlocking { firestore.userInfoPermissionsDocument().set(mapOf("newsletter" to false)).await() }
        idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        settings.requireView().findViewById<View>(R.id.id_7f0a0035).performClick()
        idle()
        assertEquals(R.id.settings_account, host.navController.currentDestination!!.id)
        val account = host.childFragmentManager.primaryNavigationFragment as SettingsAccountFragment
        val view = account.requireView()
        // A signed-up user: no sign-up card, her id shown.
        assertEquals(View.GONE, view.findViewById<View>(R.id.id_7f0a01eb).visibility)
        assertEquals("account-screen-user", view.findViewById<TextView>(R.id.id_7f0a087d).text.toString())
        screenPng(host.requireActivity(), "settings-account")

        // The newsletter switch is stored in her permissions.
        view.findViewById<CustomSwitch>(R.id.id_7f0a0534).isChecked = true
        // The switch was set in code rather than clicked; this idle lets the resulting write
        // finish before the document is read back.
        idle()
        val permissions = runBlocking { firestore.userInfoPermissionsDocument().get().await() }
        assertEquals(true, permissions.getBoolean("newsletter"))

        view.findViewById<View>(R.id.id_7f0a0036).performClick()
        idle()
        // The units row is checked only by the destination it reaches.
        assertEquals(R.id.unitsFragment, host.navController.currentDestination!!.id)
        screenPng(host.requireActivity(), "settings-units")
    }
}
