/*
 * Drives SettingsViewModel for a signed-in user and reads the result back through
 * UserInfoRepository. It saves one period day and clears the ovulation day, then makes a change
 * after lockedState is set, which must not reach the stored settings.
 */
package app.settings.ui

import android.os.Looper
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.UserInfoNotificationSettings
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** The reminder days chosen in the settings reach userInfo/notifications; a locked screen changes nothing. */
@RunWith(RobolectricTestRunner::class)
class ReminderSettingsTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun reminderDaysAreSavedAndIgnoredWhileLocked() {
        // The token's middle part carries the uid claim as unpadded URL-safe base64, which names
        // this user's data.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"reminder-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val koin = GlobalContext.get()
        // A stored 1 at the start shows that the later 3 really replaced an earlier value.
        runBlocking { koin.get<FirestoreService>().userInfoNotificationsDocument().set(mapOf("periodDaysBefore" to 1L)).await() }
        val viewModel = koin.get<SettingsViewModel>()

        viewModel.setPeriodNotificationDay(3)
        viewModel.setOvulationNotificationDay(null)
        viewModel.lockedState.value = true
        // This is sent after the lock, so the 9 must not overwrite the 3.
        viewModel.setPeriodNotificationDay(9)

        val read = mutableListOf<UserInfoNotificationSettings?>()
        koin.get<UserInfoRepository>().getNotificationSettings().observeForever { read.add(it) }
        // Idling the main looper delivers the pending repository updates, and only the last
        // observed value is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3L, read.last()!!.periodDaysBefore)
        // Clearing the ovulation day with null is expected to leave fertileDaysBefore unset.
        assertNull(read.last()!!.fertileDaysBefore)
    }
}
