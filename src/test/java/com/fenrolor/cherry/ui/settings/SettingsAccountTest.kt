package com.fenrolor.cherry.ui.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.fenrolor.cherry.start.screenPng
import java.util.Base64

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
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"account-screen-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val auth = GlobalContext.get().get<AuthRepository>() as AuthRepositoryImpl
        // A returning signed-up user, as the sign-in leaves her in the app's preferences.
        auth.preferences.edit()
            .putString(UserState.preferenceKey, UserState.Registered(anonymous = false).toJson(auth.moshi))
            .putString(User.preferenceKey, User("account-screen-user", "Ann", "ann@example.com", true, null, "token", "refresh").toJson(auth.moshi))
            .commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(R.id.settings)
        host.navController.graph = graph
        val firestore = GlobalContext.get().get<FirestoreService>()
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
        screenPng(activity, "settings-account")

        // The newsletter switch is stored in her permissions.
        view.findViewById<CustomSwitch>(R.id.id_7f0a0534).isChecked = true
        idle()
        val permissions = runBlocking { firestore.userInfoPermissionsDocument().get().await() }
        assertEquals(true, permissions.getBoolean("newsletter"))

        view.findViewById<View>(R.id.id_7f0a0036).performClick()
        idle()
        assertEquals(R.id.unitsFragment, host.navController.currentDestination!!.id)
        screenPng(activity, "settings-units")
    }
}
