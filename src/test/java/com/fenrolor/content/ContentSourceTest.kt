/*
 * Tests ContentSource directly, under the plain Application, with English and German as the
 * supported languages. One test sets a French default locale and expects the served home content's
 * titles in English; the locale is restored after each test so it does not leak. The other writes
 * an item's liked flag and reads it back through the item's live value.
 */
package com.fenrolor.content

import android.app.Application
import android.os.Looper
import app.content.firebase.ContentSource
import com.fenrolor.onboarding.core.data.AppType
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentSourceTest {

    /**
     * Captured when the test instance is built, before any test changes the locale.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * Each call builds a new source on the default Firebase instances.
     */
    private fun source() = ContentSource(
        listOf("en", "de"), FirebaseAuth.getInstance(), FirebaseDatabase.getInstance(), FirebaseFirestore.getInstance()
    )

    @Test
    fun theServedHomeContentShowsInAnUnsupportedLanguageFromEnglish() {
        Locale.setDefault(Locale.FRENCH)

        val content = source().getLiveAppContent(AppType.PD)
        content.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("For you", "Sleep"), content.value!!.map { it.title })
    }

    @Test
    fun likedFlagWrittenForAnItemIsReadBack() {
        val source = source()
        val liked = source.getLiveUserItem("program-1")
        // Observing before the write makes the live value active, so it picks up the flag once the
        // looper is idled.
        liked.observeForever { }

        source.setUserItemFlag("program-1", true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, liked.value)
    }
}
