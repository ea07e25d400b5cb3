/*
 * Drives LockActivity under Robolectric against a real PasscodeLockRepositoryImpl, so PIN creation
 * and PIN entry go through the same repository that the assertions read. setUp signs a user in,
 * builds that repository on a test SharedPreferences file and starts Koin with a LockViewModel
 * factory built on it. tearDown removes the passcode, signs out and stops Koin, so each test
 * begins with no PIN and a fresh Koin context. Each test launches the activity through start and
 * enters digits with type, which drains the main looper so the activity has reacted before the
 * asserts run.
 */
package com.fenrolor.pdcore.features.lock

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64

/** A PIN is created and confirmed on the lock screen; at entry the right PIN unlocks, a wrong one is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockActivityTest {

    /**
     * Shared by the Koin view-model factory and the assertions, so hasPasscode sees what the
     * activity stored.
     */
    private lateinit var repository: PasscodeLockRepository

    @Before
    fun setUp() {
        // The token has three dot-separated parts, and its middle part is a URL-safe, unpadded
        // Base64 payload that carries the uid; the sign-in task is not awaited.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"lock-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val app = RuntimeEnvironment.getApplication()
        repository = PasscodeLockRepositoryImpl(
            FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance()),
            app.getSharedPreferences("lock-test", Context.MODE_PRIVATE),
            app,
        )
        // Koin starts after the repository exists because the factory captures it; a second
        // startKoin without the stopKoin in tearDown would throw.
        startKoin { modules(module { viewModel { LockViewModel(repository) } }) }
    }

    @After
    fun tearDown() {
        // Clears the stored PIN so each test begins from the state with no PIN.
        repository.removePasscode()
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    private fun start(mode: LockActivity.Mode): LockActivity {
        // The mode travels as the "MODE_KEY" extra; setup() runs create, start and resume, so the
        // PIN field is ready to type into.
        val intent = Intent(RuntimeEnvironment.getApplication(), LockActivity::class.java).putExtra("MODE_KEY", mode)
        return Robolectric.buildActivity(LockActivity::class.java, intent).setup().get()
    }

    private fun LockActivity.type(pin: String) {
        findViewById<PassCodeEditText>(R.id.pin_edit_text).setText(pin)
        // Idling runs whatever the text change posted to the main thread before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun createdPinUnlocksAndAWrongPinIsRefused() {
        // Creation takes the PIN twice, once to enter it and once to confirm it; matching entries
        // finish with RESULT_OK and store the PIN.
        val creation = start(LockActivity.Mode.PIN_CREATION)
        creation.type("1234")
        creation.type("1234")
        assertEquals(Activity.RESULT_OK, shadowOf(creation).resultCode)
        assertTrue(creation.isFinishing)
        assertTrue(repository.hasPasscode())

        // Entry runs after creation because it checks against the PIN just stored; 4321 does not
        // match 1234, so the activity stays open with the entry field shown.
        val wrong = start(LockActivity.Mode.ENTRY)
        wrong.type("4321")
        assertFalse(wrong.isFinishing)
        assertEquals(View.VISIBLE, wrong.findViewById<View>(R.id.pin_code_entry_container).visibility)

        val right = start(LockActivity.Mode.ENTRY)
        right.type("1234")
        assertEquals(Activity.RESULT_OK, shadowOf(right).resultCode)
        assertTrue(right.isFinishing)
    }

    @Test
    fun aMismatchedConfirmationStoresNoPin() {
        val creation = start(LockActivity.Mode.PIN_CREATION)
        creation.type("1234")
        creation.type("5678")
        assertFalse(creation.isFinishing)
        assertFalse(repository.hasPasscode())
    }
}
