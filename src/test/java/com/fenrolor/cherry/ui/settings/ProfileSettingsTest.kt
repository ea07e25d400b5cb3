/*
 * Robolectric tests of two profile sheets opened from the settings destination of main_graph,
 * which StartRoute.registeredGraph sets up for each uid and keeps in host. Each test navigates to
 * a sheet through its Args, sets a value and confirms it. It then idles the main looper and reads
 * the value back from Firestore or from UserProfileRepository's LiveData.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.OpenDietPrefDialogArgs
import app.settings.ui.OpenDateOfBirthDialogArgs
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.customvaluepicker.YearPicker
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.repository.model.DietPreferenceType
import com.fenrolor.pdcore.repository.model.UserProfile
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.fenrolor.cherry.start.screenPng

/** The account screen's profile sheets: a value set on its sheet is stored and shown again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileSettingsTest {

    private lateinit var host: NavHostFragment

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettings(uid: String) {
        host = StartRoute.registeredGraph(uid, R.id.settings)
    }

    /**
     * The newest child fragment is taken as the open sheet, so this must be called right after the
     * navigation that shows it and before any other fragment is added.
     */
    private fun sheet(): DialogFragment = host.childFragmentManager.fragments.last() as DialogFragment

    @Test
    fun yearOfBirthIsStoredAndShownAgain() {
        openSettings("year-of-birth-user")
        val firestore = GlobalContext.get().get<FirestoreService>()
        // Seeds the profile document with a name before the sheet writes, so the stored date is
        // checked in a document that already has other fields.
        runBlocking { firestore.userInfoProfileDocument().set(mapOf("name" to "Ann")).await() }
        host.navController.navigate(OpenDateOfBirthDialogArgs())
        idle()
        var dialog = sheet().requireDialog()
        dialog.findViewById<YearPicker>(R.id.year_picker).value = 1990
        dialog.findViewById<Button>(R.id.confirm_button).performClick()
        idle()
        // Saved, the sheet closes.
        assertEquals(R.id.settings, host.navController.currentDestination!!.id)
        val stored = runBlocking { firestore.userInfoProfileDocument().get().await() }
        // Only a year is picked, and it is stored as the first of January of that year: 1990
        // becomes 1990-01-01.
        assertEquals("1990-01-01", stored.getString("dateOfBirth"))

        // The profile the account screen reads has the year; its row opens the sheet with it.
        var profile: UserProfile? = null
        // observeForever needs no lifecycle owner; the idle below delivers the value into profile.
        GlobalContext.get().get<UserProfileRepository>().getUserProfile().observeForever(Observer { profile = it })
        idle()
        assertEquals(1990, profile!!.yearOfBirth)
        // The year read back is put into the sheet's arguments under yearOfBirth, and the picker
        // is expected to open on it.
        host.navController.navigate(OpenDateOfBirthDialogArgs().apply { arguments.putInt("yearOfBirth", profile!!.yearOfBirth!!) })
        idle()
        dialog = sheet().requireDialog()
        assertEquals(1990, dialog.findViewById<YearPicker>(R.id.year_picker).value)
        screenPng(null, "settings-year-of-birth", dialog.window!!.decorView)
    }

    @Test
    fun dietIsSavedOnlyOnceChosen() {
        openSettings("diet-user")
        host.navController.navigate(OpenDietPrefDialogArgs())
        idle()
        val dialog = sheet().requireDialog()
        val save = dialog.findViewById<Button>(R.id.confirm_button)
        // Nothing chosen yet: Save is refused.
        assertFalse(save.isEnabled)
        val options = dialog.findViewById<View>(R.id.diet_picker).findViewById<RecyclerView>(R.id.listView)
        // Options follow the Diet order: varied, vegetarian, vegan... One diet at a time:
        // vegetarian, then vegan instead.
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // Tapping position 2 after position 1 replaces the choice rather than adding to it, so
        // selectedOptions ends as the single index 2.
        options.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(listOf(2), dialog.findViewById<OptionPicker>(R.id.diet_picker).selectedOptions.map { it.index })
        assertTrue(save.isEnabled)
        screenPng(null, "settings-diet", dialog.window!!.decorView)
        save.performClick()
        idle()
        assertEquals(R.id.settings, host.navController.currentDestination!!.id)

        var diet: DietPreferenceType? = null
        GlobalContext.get().get<UserProfileRepository>().getDietPreference().observeForever(Observer { diet = it })
        idle()
        // Index 2 is stored as VEGAN, read back through the repository's LiveData.
        assertEquals(DietPreferenceType.VEGAN, diet)
    }
}
