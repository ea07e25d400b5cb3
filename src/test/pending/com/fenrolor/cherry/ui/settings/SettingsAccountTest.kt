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
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/**
 * Parked: SettingsAccountFragment waits for TormeRiaBinding (cycle) and SettingsBinding's
 * CyclePhaseListView (phase). The account row opens the account screen; its units row opens the
 * units screen, and an anonymous user sees the sign-up card.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAccountTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun accountRowOpensTheAccountAndItsUnitsRow() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"account-screen-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val auth = GlobalContext.get().get<AuthRepository>() as AuthRepositoryImpl
        auth.preferences.edit().putString(UserState.preferenceKey, UserState.Registered(anonymous = true).toJson(auth.moshi)).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(R.id.settings)
        host.navController.graph = graph
        idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        settings.requireView().findViewById<View>(R.id.id_7f0a0035).performClick()
        idle()
        assertEquals(R.id.settings_account, host.navController.currentDestination!!.id)
        val account = host.childFragmentManager.primaryNavigationFragment as SettingsAccountFragment
        val view = account.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.id_7f0a01eb).visibility)
        assertEquals("account-screen-user", view.findViewById<TextView>(R.id.id_7f0a087d).text.toString())

        view.findViewById<View>(R.id.id_7f0a0036).performClick()
        idle()
        assertEquals(R.id.unitsFragment, host.navController.currentDestination!!.id)
    }
}
