/*
 * Plants CrashlyticsTree over a real FirebaseCrashlytics instance. It then reads the crash
 * reporter's userlog files from disk to check that a warning was recorded and a debug message was
 * not.
 */
package com.fenrolor.cherry.start

import android.app.Application
import android.util.Log
import app.init.CrashlyticsTree
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashlyticsTreeTest {

    /**
     * uprootAll removes every planted tree, so later tests do not log into this Crashlytics
     * instance.
     */
    @After
    fun uproot() = Timber.uprootAll()

    /**
     * The crash reporter's session logs, once its background writer has written the expected line.
     * They live in the files of the context Firebase was first started with.
     */
    private fun userLog(expected: String): String {
        val files = FirebaseApp.getInstance().applicationContext.filesDir
        var text = ""
        // It tries up to 50 times, 100 ms apart, which is about five seconds, and then returns the
        // last text read so a failing assert can show it.
        repeat(50) {
            text = files.walkTopDown().filter { it.isFile && it.name == "userlog" }
                .joinToString("\n") { it.readText(Charsets.ISO_8859_1) }
            if (text.contains(expected)) return text
            Thread.sleep(100)
        }
        return text
    }

    @Test
    fun warningsReachTheCrashReporterAndDebugMessagesDoNot() {
        val app = RuntimeEnvironment.getApplication()
        // The app is initialised only when no FirebaseApp exists yet, because initializing the
        // default app a second time throws.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        Timber.plant(CrashlyticsTree(FirebaseCrashlytics.getInstance()))

        Timber.d("debug detail")
        Timber.log(Log.WARN, "sync slow")

        val log = userLog("sync slow")
        assertTrue(log, log.contains("sync slow"))
        // This check only counts once the later warning is present, and userLog waits for that
        // first.
        assertFalse(log.contains("debug detail"))
    }
}
