/*
 * Opens the symptoms and moods, weight and note dialogs of main_graph as a signed-in user and
 * checks what they store through the NotesEventRepository resolved from Koin. StartRoute.mainGraph
 * opens a host on a given destination with the day in its selectedDate argument. searchAndSave
 * then drives the Compose sheet through its semantics tree, and each check observes getAll after
 * idling the main looper. Each test signs in with its own uid, and tearDown signs out.
 */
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
import com.fenrolor.customvaluepicker.WeightPicker
import com.fenrolor.pdcore.features.noteemoticons.CALM
import com.fenrolor.pdcore.features.noteemoticons.CRAMPS
import com.fenrolor.pdcore.features.noteemoticons.HEADACHE
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.google.firebase.auth.FirebaseAuth
import java.util.Base64
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.picker.WeightUnit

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
        // The token carries only a uid, as unpadded URL-safe Base64 JSON between the dots.
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val looper = shadowOf(Looper.getMainLooper())
        // Resolved from Koin, the same way the other tests read back what the dialogs saved.
        val notes = getKoin().get<NotesEventRepository>()
        val day = LocalDate(2025, 6, 10)
        // A note and a mood are logged beforehand; both must survive when the dialog adds a
        // symptom.
        notes.save(day, NotesEvent(day, note = "tired", moods = listOf(CALM.remoteId)))
        looper.idle()

        val host = StartRoute.mainGraph(R.id.symptoms_and_moods_dialog, Bundle().apply { putSerializable("selectedDate", day) })
        val activity = host.requireActivity()

        searchAndSave(host, activity.getString(CRAMPS.name))


        var stored: List<NotesEvent>? = null
        notes.getAll().observeForever(Observer { stored = it })
        looper.idle()
        // single fails if the day has no entry or more than one.
        val event = stored!!.single { it.date == day }
        assertEquals(listOf(CRAMPS.remoteId), event.symptoms)
        assertEquals(listOf(CALM.remoteId), event.moods)
        assertEquals("tired", event.note)
    }

    /** In the open sheet: types [symptom] into the search, taps it, saves. */
    private fun searchAndSave(host: androidx.navigation.fragment.NavHostFragment, symptom: String) {
        val looper = shadowOf(Looper.getMainLooper())
        // The last match is the newest sheet, which matters once a second sheet has been opened in
        // the same host.
        val dialog = host.childFragmentManager.fragments.last { it is SymptomsAndMoodsDialogFragment }
        val compose = dialog.requireView().findViewById<ComposeView>(R.id.compose_view)!!
        // Idles first so composition has caught up, then reads the merged semantics tree from the
        // ComposeView's root.
        fun nodes(): List<SemanticsNode> {
            looper.idle()
            return (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
        }
        // Collects a node's plain and editable text as one list of strings.
        fun texts(node: SemanticsNode) = (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))).map(AnnotatedString::text)
        // The search field holds the typed text too: only a clickable node that is no text field.
        fun click(text: String) = nodes().first { n -> texts(n).any { it.contains(text, ignoreCase = true) } && SemanticsActions.OnClick in n.config && SemanticsActions.SetText !in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The first node that accepts SetText is the search field; typing the symptom name brings
        // it up for the click.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString(symptom))
        click(symptom)
        click(dialog.getString(R.string.pd_core_save_and_exit))
        looper.idle()
    }

    @Test
    fun theNextDaysSheetStartsFromThatDaysChoices() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"two-days-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val notes = getKoin().get<NotesEventRepository>()
        val day = LocalDate(2025, 6, 10)
        // Only a mood is logged for the first day, so an empty mood list on the next day shows
        // that the sheet started fresh.
        notes.save(day, NotesEvent(day, moods = listOf(CALM.remoteId)))
        val host = StartRoute.mainGraph(R.id.symptoms_and_moods_dialog, Bundle().apply { putSerializable("selectedDate", day) })
        searchAndSave(host, host.getString(CRAMPS.name))

        // The next day's sheet, opened in the same activity, holds none of the day before's choices.
        host.navController.navigate(R.id.symptoms_and_moods_dialog, Bundle().apply { putSerializable("selectedDate", day.plusDays(1)) })
        shadowOf(Looper.getMainLooper()).idle()
        searchAndSave(host, host.getString(HEADACHE.name))

        var stored: List<NotesEvent>? = null
        notes.getAll().observeForever(Observer { stored = it })
        shadowOf(Looper.getMainLooper()).idle()
        val next = stored!!.single { it.date == day.plusDays(1) }
        assertEquals(listOf(HEADACHE.remoteId), next.symptoms)
        // orEmpty lets both a null and an empty mood list pass.
        assertEquals(emptyList<Int>(), next.moods.orEmpty())
        // The first day's symptom is unchanged by the second day's save.
        assertEquals(listOf(CRAMPS.remoteId), stored!!.single { it.date == day }.symptoms)
    }

    @Test
    fun theNextDaysWeightSheetOpensAtTheLastWeightInPounds() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"weight-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val day = LocalDate.now().minusDays(2)
        val host = StartRoute.mainGraph(R.id.weight_entry_dialog, Bundle().apply { putSerializable("selectedDate", day) })
        // Looked up on every call, because after the second navigate the newest weight fragment is
        // a different instance.
        fun sheet() = (host.childFragmentManager.fragments.last { it is WeightLogDialogFragment } as WeightLogDialogFragment).dialog!!
        sheet().findViewById<WeightPicker>(R.id.measurement_weight_picker).setValue(160.0)
        sheet().findViewById<android.view.View>(R.id.measurement_save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        host.navController.navigate(R.id.weight_entry_dialog, Bundle().apply { putSerializable("selectedDate", day.plusDays(1)) })
        shadowOf(Looper.getMainLooper()).idle()
        // The picker returns the value and the unit as a pair; the new day opens at the 160 saved
        // the day before, in pounds.
        assertEquals(160.0 to WeightUnit.LBS, sheet().findViewById<WeightPicker>(R.id.measurement_weight_picker).getValue())
    }

    @Test
    fun aNoteWrittenInTheNoteEntryIsStoredForTheDay() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"note-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val looper = shadowOf(Looper.getMainLooper())
        val day = LocalDate.now().minusDays(2)
        val host = StartRoute.mainGraph(R.id.note_entry_dialog, Bundle().apply { putSerializable("selectedDate", day) })

        // The views are reached through the fragment's Dialog.
        val dialog = (host.childFragmentManager.fragments.single { it is NoteEntryDialogFragment } as NoteEntryDialogFragment).dialog!!
        dialog.findViewById<android.widget.EditText>(R.id.note_entry).setText("headache after lunch")
        dialog.findViewById<android.view.View>(R.id.save_button).performClick()
        looper.idle()

        var stored: List<NotesEvent>? = null
        getKoin().get<NotesEventRepository>().getAll().observeForever(Observer { stored = it })
        looper.idle()
        assertEquals("headache after lunch", stored!!.single { it.date == day }.note)
    }

    @Test
    fun backLeavesTheTypedNoteOpen() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"note-back-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val host = StartRoute.mainGraph(R.id.note_entry_dialog, Bundle().apply { putSerializable("selectedDate", LocalDate.now()) })

        val fragment = host.childFragmentManager.fragments.single { it is NoteEntryDialogFragment } as NoteEntryDialogFragment
        fragment.dialog!!.findViewById<android.widget.EditText>(R.id.note_entry).setText("headache after lunch")
        // Back is sent to the dialog itself while text is typed in it.
        fragment.dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The ?. and == true make the check fail on a null dialog as well as on a hidden one,
        // without throwing.
        assertTrue(fragment.dialog?.isShowing == true)
    }
}
