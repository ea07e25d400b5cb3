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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashlyticsTreeTest {

    @After
    fun uproot() = Timber.uprootAll()

    /** The crash reporter's log of the open session, once its background writer has written it. */
    private fun userLog(app: Application, expected: String): String {
        repeat(50) {
            val text = app.filesDir.walkTopDown().filter { it.isFile && it.name == "userlog" }
                .joinToString("\n") { it.readText(Charsets.ISO_8859_1) }
            if (text.contains(expected)) return text
            Thread.sleep(100)
        }
        return app.filesDir.walkTopDown().filter { it.isFile && it.name == "userlog" }
            .joinToString("\n") { it.readText(Charsets.ISO_8859_1) }
    }

    @Test
    fun warningsReachTheCrashReporterAndDebugMessagesDoNot() {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        Timber.plant(CrashlyticsTree(FirebaseCrashlytics.getInstance()))

        Timber.d("debug detail")
        Timber.log(Log.WARN, "sync slow")

        val log = userLog(app, "sync slow")
        assertTrue(log, log.contains("sync slow"))
        assertFalse(log.contains("debug detail"))
    }
}
