package com.fenrolor.pdcore.features.noteemoticons

import android.app.Application
import com.fenrolor.pdcore.repository.model.ItemLevel
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A day's flow, moods and symptoms picked in the sheet become the stored event and are shown again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SymptomLoggingTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun selectedEmoticonsAreStoredByRemoteIdAndShownAgain() {
        val day = LocalDate(2025, 3, 14)
        val event = noteEventFromInput(
            day,
            listOf(MEDIUM.localId, HAPPY.localId, CRAMPS.localId),
            mapOf(CRAMPS.localId to 3),
            listOf(FLOW, MOODS, SYMPTOMS),
            app
        )

        assertEquals(day, event.date)
        assertEquals(MEDIUM.remoteId, event.flow)
        assertEquals(listOf(HAPPY.remoteId), event.moods)
        assertEquals(listOf(CRAMPS.remoteId), event.symptoms)
        assertEquals(listOf(ItemLevel(app.getString(CRAMPS.name), 3)), event.itemLevels)
        // groups that were not offered stay unset rather than cleared
        assertEquals(null, event.sex)

        assertEquals(setOf(MEDIUM, HAPPY, CRAMPS), event.toNoteEmoticons().toSet())
    }
}
