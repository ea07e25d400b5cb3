/*
 * Each test signs in its own uid and opens main_graph on settings inside a plain FragmentActivity.
 * It then seeds Firestore documents through the Koin-provided FirestoreService, clicks through one
 * sub-screen, and checks the destination, the view state and what was written. openSettings has to
 * run first, because it sets the activity, controller and host fields that current(), png() and
 * the destination assertions read. Tests that need to start with no PIN clear it through
 * PasscodeLockRepository, since that comes from the shared Koin context.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.customvaluepicker.ExpandableMonthYearPicker
import com.fenrolor.customvaluepicker.ExpandableNumberPicker
import com.fenrolor.pdcore.features.lock.LockActivity
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.start.screenPng
import com.fenrolor.cherry.ui.main.EncryptionActivity
import com.fenrolor.pdcore.utils.Encryption
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Base64

/** The settings tab's sub-screens, opened from their rows: reminders, privacy and security (the PIN row follows the lock screen; encryption on with a password, asked for again on a phone without the key, off again), the doctor's report. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsSubScreensTest {

    /**
     * These three fields are lateinit, so using any of them before openSettings throws.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var host: NavHostFragment

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettings(uid: String): SettingsFragment {
        // The token's middle part is the URL-safe, unpadded base64 of a JSON object holding the
        // uid. The report test later expects this same uid as the queued command's userId.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"$uid"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val auth = GlobalContext.get().get<AuthRepository>() as AuthRepositoryImpl
        // A non-anonymous Registered UserState is written as JSON, using the repository's own
        // Moshi instance. commit() writes synchronously, so the value is stored before the
        // settings screen is built.
        auth.preferences.edit().putString(UserState.preferenceKey, UserState.Registered(anonymous = false).toJson(auth.moshi)).commit()
        // setup() takes the activity through create, start and resume. The controller is kept so a
        // test can pause and resume it later.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        host = NavHostFragment()
        // commitNow attaches the host at once, so host.navController can be used on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        // The start destination is changed before the graph is assigned, so settings is the first
        // screen created instead of the graph's own start.
        graph.setStartDestination(R.id.settings)
        host.navController.graph = graph
        idle()
        return host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    private fun current(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun png(name: String) = screenPng(activity, name)

    @Test
    fun encryptionIsTurnedOnWithAPasswordAndOffAgain() {
        // Any PIN left in the shared repository is cleared, so the flow begins with no passcode.
        GlobalContext.get().get<PasscodeLockRepository>().removePasscode()
        val settings = openSettings("encryption-screen-user")
        val firestore = GlobalContext.get().get<FirestoreService>()
        // periodDataEncrypted is set to false so the privacy screen treats the data as
        // unencrypted. Its encryption row then leads to the agreement.
        runBlocking { firestore.projectDataRoot().set(mapOf("periodDataEncrypted" to false)).await() }
        settings.requireView().findViewById<View>(R.id.id_7f0a066c).performClick()
        idle()
        png("settings-privacy")
        current().requireView().findViewById<View>(R.id.id_7f0a021c).performClick()
        idle()
        png("encryption-agreement")
        current().requireView().findViewById<View>(R.id.start_encryption_button).performClick()
        idle()
        assertEquals(R.id.settings_encryption_create_password, host.navController.currentDestination!!.id)

        // A password without a capital is refused on its field.
        var view = current().requireView()
        // "secret12" has letters and digits but no capital letter. The assertion below runs
        // without idling, so the error is set during the click itself.
        view.findViewById<EditText>(R.id.passwordView).setText("secret12")
        view.findViewById<EditText>(R.id.repeatedPasswordView).setText("secret12")
        view.findViewById<View>(R.id.ok_button).performClick()
        assertEquals(activity.getString(R.string.pd_core_password_error_at_least_one_uppercase), view.findViewById<TextInputLayout>(R.id.passwordLayout).error.toString())
        // One second of looper time runs pending UI work before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        png("encryption-create-password")
        view.findViewById<EditText>(R.id.passwordView).setText("Secret12")
        view.findViewById<EditText>(R.id.repeatedPasswordView).setText("Secret12")
        view.findViewById<View>(R.id.ok_button).performClick()
        idle()
        assertEquals(R.id.encryptionInProgressFragment, host.navController.currentDestination!!.id)

        // Encrypted (the backend stand-in answers the clean-up): the result shows and offers a PIN.
        StartRoute.settle { firestore.isEncrypted() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        view = current().requireView()
        assertEquals(activity.getString(R.string.pd_core_encrypted_data), view.findViewById<TextView>(R.id.caption).text.toString())
        // The visible skip_button goes with the PIN offer. Clicking it returns to the privacy
        // screen.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.skip_button).visibility)
        png("encryption-done")
        view.findViewById<View>(R.id.skip_button).performClick()
        idle()
        assertEquals(R.id.settings_privacy_and_security, host.navController.currentDestination!!.id)
        // This view is kept because the last part of the test clicks its switch row again.
        val privacy = current().requireView()
        assertTrue(privacy.findViewById<SwitchMaterial>(R.id.id_7f0a021e).isChecked)

        // A phone without the key asks for the password: a wrong one is refused, the right one closes the screen.
        Encryption.removeKeyStoreKey(firestore.keyAlias())
        val entry = Robolectric.buildActivity(EncryptionActivity::class.java).setup().get()
        idle()
        entry.findViewById<EditText>(R.id.passwordView).setText("Wrong123")
        entry.findViewById<View>(R.id.ok_button).performClick()
        // The password check finishes asynchronously, so the test waits until the layout shows an
        // error before reading it.
        StartRoute.settle { entry.findViewById<TextInputLayout>(R.id.passwordLayout).error != null }
        assertEquals(activity.getString(R.string.pd_core_password_error_incorrect_password), entry.findViewById<TextInputLayout>(R.id.passwordLayout).error.toString())
        screenPng(entry, "encryption-password-entry")
        entry.findViewById<EditText>(R.id.passwordView).setText("Secret12")
        entry.findViewById<View>(R.id.ok_button).performClick()
        StartRoute.settle { entry.isFinishing }
        assertTrue(entry.isFinishing)

        // The switch row turns encryption off: straight to the progress screen, decrypted.
        privacy.findViewById<View>(R.id.id_7f0a021c).performClick()
        idle()
        assertEquals(R.id.encryptionInProgressFragment, host.navController.currentDestination!!.id)
        StartRoute.settle { !firestore.isEncrypted() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        view = current().requireView()
        assertEquals(activity.getString(R.string.pd_core_decrypted_data), view.findViewById<TextView>(R.id.caption).text.toString())
        png("decryption-done")
        view.findViewById<View>(R.id.ok_button).performClick()
        idle()
        assertEquals(R.id.settings_privacy_and_security, host.navController.currentDestination!!.id)
        // The view is read from current() and not from `privacy`. Navigating away destroys a
        // back-stack fragment's view, so coming back gives it a new one.
        assertFalse(current().requireView().findViewById<SwitchMaterial>(R.id.id_7f0a021e).isChecked)
    }

    @Test
    fun reminderDaysAreSavedAndShownAgain() {
        val settings = openSettings("reminder-screen-user")
        png("settings-hub")
        // A registered user's notification settings document, with no reminders yet.
        runBlocking { GlobalContext.get().get<FirestoreService>().userInfoNotificationsDocument().set(mapOf("periodDaysBefore" to null)).await() }
        idle()
        settings.requireView().findViewById<View>(R.id.id_7f0a0557).performClick()
        idle()
        assertEquals(R.id.settings_notifications, host.navController.currentDestination!!.id)
        var screen = current() as SettingsNotificationsFragment

        // Start-of-period reminder on, 4 days before; ovulation reminder on, 2 days before. Save.
        screen.requireView().findViewById<SwitchMaterial>(R.id.id_7f0a0776).isChecked = true
        // setValue(4) together with the switch set to true is meant to be stored as
        // periodDaysBefore = 4, which is asserted below.
        screen.requireView().findViewById<ExpandableNumberPicker>(R.id.id_7f0a0778).setValue(4)
        screen.requireView().findViewById<SwitchMaterial>(R.id.id_7f0a05d7).isChecked = true
        screen.requireView().findViewById<ExpandableNumberPicker>(R.id.id_7f0a05d3).setValue(2)
        val save = screen.requireView().findViewById<View>(R.id.id_7f0a06b5)
        // The save button is shown once the settings differ from the stored ones.
        assertEquals(View.VISIBLE, save.visibility)
        png("settings-notifications")
        save.performClick()
        idle()
        assertEquals(R.id.settings, host.navController.currentDestination!!.id)
        val stored = runBlocking { GlobalContext.get().get<FirestoreService>().userInfoNotificationsDocument().get().await() }
        // Firestore keeps whole numbers as 64-bit integers, so they are read with getLong and
        // compared with Long literals.
        assertEquals(4L, stored.getLong("periodDaysBefore"))
        assertEquals(2L, stored.getLong("fertileDaysBefore"))

        // Opened again, the screen shows the stored reminder.
        settings.requireView().findViewById<View>(R.id.id_7f0a0557).performClick()
        idle()
        screen = current() as SettingsNotificationsFragment
        assertTrue(screen.requireView().findViewById<SwitchMaterial>(R.id.id_7f0a0776).isChecked)
        assertTrue(screen.requireView().findViewById<SwitchMaterial>(R.id.id_7f0a05d7).isChecked)
        // The picker's number is restored from the stored document, not from state left over from
        // the first visit.
        assertEquals(4, screen.requireView().findViewById<ExpandableNumberPicker>(R.id.id_7f0a0778).getPicker()!!.number)
    }

    @Test
    fun privacyScreenOpensPinLockEncryptionAndDeletion() {
        GlobalContext.get().get<PasscodeLockRepository>().removePasscode()
        val settings = openSettings("privacy-screen-user")
        settings.requireView().findViewById<View>(R.id.id_7f0a066c).performClick()
        idle()
        assertEquals(R.id.settings_privacy_and_security, host.navController.currentDestination!!.id)
        val screen = current() as SettingsPrivacyAndSecurityFragment
        val view = screen.requireView()
        // The passcode was removed at the start, so the row reads as off.
        assertEquals(activity.getString(R.string.settings_passcode_lock_off), view.findViewById<TextView>(R.id.id_7f0a05fa).text.toString())

        // The PIN lock row opens the lock screen.
        view.findViewById<View>(R.id.id_7f0a05f5).performClick()
        // Like the coach row, this starts an activity, so the check happens without idling.
        assertEquals(LockActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A PIN is set there; back on this screen, the row says the lock is on.
        GlobalContext.get().get<PasscodeLockRepository>().savePasscode("1234")
        controller.pause().resume()
        idle()
        assertEquals(activity.getString(R.string.settings_passcode_lock_on), view.findViewById<TextView>(R.id.id_7f0a05fa).text.toString())
        // The PIN is removed again so it does not carry into the rest of this test or into other
        // tests.
        GlobalContext.get().get<PasscodeLockRepository>().removePasscode()

        // Unencrypted data: the encryption row opens the encryption agreement.
        view.findViewById<View>(R.id.id_7f0a021c).performClick()
        idle()
        assertEquals(R.id.settings_encryption_agreement, host.navController.currentDestination!!.id)
        host.navController.popBackStack()
        idle()

        // The delete row opens the choice of data to delete.
        (current() as SettingsPrivacyAndSecurityFragment).requireView().findViewById<View>(R.id.id_7f0a0241).performClick()
        idle()
        assertEquals(R.id.settings_delete_data, host.navController.currentDestination!!.id)
    }

    @Test
    fun reportIsRequestedAndTheMonthlyFlagStored() {
        val settings = openSettings("report-screen-user")
        val firestore = GlobalContext.get().get<FirestoreService>()
        // The flag is seeded as false, so the true value read later proves the switch wrote it.
        runBlocking { firestore.userInfoPermissionsDocument().set(mapOf("pdReportMonthlySchedule" to false)).await() }
        // The cycle log's report card and the settings row (for subscribers) take this action.
        host.navController.navigate(R.id.action_to_pd_report)
        idle()
        var screen = current() as SettingsPeriodDiaryReportFragment
        var view = screen.requireView()

        // Next month can't be asked for: the month stays this one, and so does its label.
        val month = view.findViewById<ExpandableMonthYearPicker>(R.id.id_7f0a0227)
        // This is the first day of the current month in the default time zone, which is what the
        // picker's value is compared with.
        val thisMonth = org.joda.time.LocalDate.now().withDayOfMonth(1)
        // Asking for the first day of next month is refused. The picker keeps the first day of
        // this month, and its label stays on this month.
        month.getPicker()!!.setDate(thisMonth.plusMonths(1))
        assertEquals(thisMonth, month.getPicker()!!.getValue())
        // The expected label is built with the picker's own valueFormat, so the test does not
        // depend on the format string.
        assertEquals(thisMonth.toString(month.valueFormat), month.binding.valueText.text.toString())

        // The monthly report is switched on and stored.
        view.findViewById<SwitchMaterial>(R.id.id_7f0a038e).isChecked = true
        // Idling lets the switch's write reach the permissions document before it is read.
        idle()
        val permissions = runBlocking { firestore.userInfoPermissionsDocument().get().await() }
        assertEquals(true, permissions.getBoolean("pdReportMonthlySchedule"))

        // A report for this month is requested: a GenerateOnDemandReportCommand goes to the queue.
        view.findViewById<View>(R.id.id_7f0a038c).performClick()
        idle()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.id_7f0a0409).visibility)
        png("settings-report")
        val queue = runBlocking { FirebaseDatabase.getInstance().getReference("v0/data/queue").get().await() }
        // The last child in key order is taken as the command just queued, and only reportType and
        // userId are checked.
        val command = queue.children.last().value as Map<*, *>
        assertEquals("PD", command["reportType"])
        assertEquals("report-screen-user", command["userId"])

        // Opened again, the screen shows the stored monthly flag.
        host.navController.popBackStack()
        host.navController.navigate(R.id.action_to_pd_report)
        idle()
        screen = current() as SettingsPeriodDiaryReportFragment
        assertTrue(screen.requireView().findViewById<SwitchMaterial>(R.id.id_7f0a038e).isChecked)
    }
}
