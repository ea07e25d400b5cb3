package com.fenrolor.cherry.ui.notesevent

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Observer
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.pdcore.features.noteemoticons.CALM
import com.fenrolor.pdcore.features.noteemoticons.CRAMPS
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.google.firebase.auth.FirebaseAuth
import java.util.Base64
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The symptoms and moods dialog starts from the day's logged selection; a symptom found by search is saved with it.
 * The note entry (the calendar day's and home's note card open it) stores the day's note.
 */
@RunWith(RobolectricTestRunner::class)
class SymptomLogTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun searchedSymptomIsSavedWithTheMoodLoggedBefore() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"symptoms-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val looper = shadowOf(Looper.getMainLooper())
        val notes = getKoin().get<NotesEventRepository>()
        val day = LocalDate(2025, 6, 10)
        notes.save(day, NotesEvent(day, note = "tired", moods = listOf(CALM.remoteId)))
        looper.idle()

        val host = StartRoute.mainGraph(R.id.symptoms_and_moods_dialog, Bundle().apply { putSerializable("selectedDate", day) })
        val activity = host.requireActivity()

        val dialog = host.childFragmentManager.fragments.single { it is SymptomsAndMoodsDialogFragment }
        val compose = dialog.requireView().findViewById<ComposeView>(R.id.compose_view)!!
        fun nodes(): List<SemanticsNode> {
            looper.idle()
            return (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
        }
        fun texts(node: SemanticsNode) = (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))).map(AnnotatedString::text)
        // The search field holds the typed text too: only a clickable node that is no text field.
        fun click(text: String) = nodes().first { n -> texts(n).any { it.contains(text, ignoreCase = true) } && SemanticsActions.OnClick in n.config && SemanticsActions.SetText !in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("Cramps"))
        click(activity.getString(CRAMPS.name))
        click(activity.getString(R.string.pd_core_save_and_exit))
        looper.idle()

        var stored: List<NotesEvent>? = null
        notes.getAll().observeForever(Observer { stored = it })
        looper.idle()
        val event = stored!!.single { it.date == day }
        assertEquals(listOf(CRAMPS.remoteId), event.symptoms)
        assertEquals(listOf(CALM.remoteId), event.moods)
        assertEquals("tired", event.note)
    }

    @Test
    fun aNoteWrittenInTheNoteEntryIsStoredForTheDay() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"note-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val looper = shadowOf(Looper.getMainLooper())
        val day = LocalDate.now().minusDays(2)
        val host = StartRoute.mainGraph(R.id.note_entry_dialog, Bundle().apply { putSerializable("selectedDate", day) })

        val dialog = (host.childFragmentManager.fragments.single { it is NoteEntryDialogFragment } as NoteEntryDialogFragment).dialog!!
        dialog.findViewById<android.widget.EditText>(R.id.note_entry).setText("headache after lunch")
        dialog.findViewById<android.view.View>(R.id.save_button).performClick()
        looper.idle()

        var stored: List<NotesEvent>? = null
        getKoin().get<NotesEventRepository>().getAll().observeForever(Observer { stored = it })
        looper.idle()
        assertEquals("headache after lunch", stored!!.single { it.date == day }.note)
    }
}
