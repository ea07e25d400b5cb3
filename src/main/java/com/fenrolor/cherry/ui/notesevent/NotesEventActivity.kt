/*
 * Shows and edits the notes for one date. The view model is created with the date taken from the
 * intent, and it pushes a NotesEvent into the widgets through LiveData; buildNotesEvent later
 * reads the widgets back into a new NotesEvent for saving. The enabled state of the weight and
 * temperature widgets marks whether a value is recorded: null fields disable them, and disabled
 * widgets save as null. Back, up and the save prompt all go through confirmDiscardChanges, which
 * checks the interaction flags before calling exitWithAnimation.
 */
package com.fenrolor.cherry.ui.notesevent

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.fenrolor.cherry.repository.model.NotesEvent
import com.fenrolor.cherry.util.onBackPressedUp
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.android.synthetic.main.activity_notesevent.*
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.nanobit.perioddiary.R

class NotesEventActivity : AppCompatActivity() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Koin receives the intent's date as the view-model parameter, so the intent must carry the
     * date extra before onCreate first reads this lazy delegate.
     */
    val viewModel: NotesEventViewModel by viewModel { parametersOf(dateFromIntent()) }
    private val today: LocalDate = LocalDate.now()

    private var noteTextChanged = false

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This slide-up entry pairs with the fade and slide-down exit set in finish.
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notesevent)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val date = dateFromIntent()
        if (date != null) {
            // Display 'd MMM' for same year, d MMM yyyy otherwise
            supportActionBar?.title = date.toString(if (date.year == today.year) "d MMM" else "d MMM yyyy")
        }

        noteText.setOnTouchListener(TouchListener)

        // Both start disabled until the observer sees a recorded value, so by default nothing is
        // saved for them.
        temperature.isEnabled = false
        weight.isEnabled = false

        noteText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only insertions set the flag; a pure deletion has count 0. The observer's
                // setText also triggers this, which is why it resets the flag right after.
                if (count > 0)
                    noteTextChanged = true
            }
        })

        viewModel.events.observe(this, Observer { notesEvent ->
            noteText.setText(notesEvent.noteText)
            // This clears the flag that the setText above just raised, so loaded text does not
            // count as an edit.
            noteTextChanged = false

            flow.selectedId = notesEvent.flow
            moods.selectedIds = notesEvent.moods.toIntArray()
            symptoms.selectedIds = notesEvent.symptoms.toIntArray()
            contraceptivePill.isSelected = notesEvent.contraceptive
            sex.selectedId = notesEvent.sex

            if (notesEvent.weight == null) {
                weight.isEnabled = false
                // With no recorded weight, the widget stays disabled but is pre-filled from
                // initWeight. For example, an initWeight of 60 shows 60.0 without saving it.
                notesEvent.initWeight?.let { weight.value = it.toFloat() }
            } else {
                weight.isEnabled = true
                weight.value = notesEvent.weight
            }

            if (notesEvent.temperature == null) {
                temperature.isEnabled = false
            } else {
                temperature.isEnabled = true
                temperature.value = notesEvent.temperature
            }

            weight.setUseSiUnits(notesEvent.isSi)
            temperature.setUseSiUnits(notesEvent.isSi)
        })

        // Back goes through the same confirmation as the up arrow.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmDiscardChanges()
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        confirmDiscardChanges(); return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_note, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                viewModel.save(buildNotesEvent())
                /* close activity */
                exitWithAnimation(); true
            }
            else -> false
        }
    }

    /**
     * Each widget is read into a new NotesEvent. An unselected flow or sex maps to 0, and a
     * disabled weight or temperature becomes null, which mirrors how the observer disables them
     * for null.
     */
    fun buildNotesEvent(): NotesEvent {
        return NotesEvent(
            date = dateFromIntent()!!,
            noteText = noteText.text.toString(),
            flow = flow.selectedId ?: 0,
            moods = moods.selectedIds.asIterable().toList(),
            symptoms = symptoms.selectedIds.asIterable().toList(),
            contraceptive = contraceptivePill.isSelected,
            sex = sex.selectedId ?: 0,
            weight = if (weight.isEnabled) weight.value else null,
            temperature = if (temperature.isEnabled) temperature.value else null
        )
    }

    /**
     * Parses the string extra; this is used both for the view-model parameter and when building
     * the event to save.
     */
    fun dateFromIntent(): LocalDate? {
        return LocalDate.parse(intent.getStringExtra("com.fenrolor.cherry.ui.event.EXTRA_DATE"))
    }

    fun confirmDiscardChanges() {
        // The result is true if any widget reports user interaction or the note gained characters
        // since loading. For example, tapping a single mood is enough to trigger the prompt.
        val hasUnsavedChanges = listOf(
            flow.userInteracted, moods.userInteracted,
            symptoms.userInteracted, contraceptivePill.userInteracted,
            sex.userInteracted, weight.userInteracted,
            temperature.userInteracted, noteTextChanged
        ).any { it }

        if (hasUnsavedChanges) {
            // Yes saves and exits, No exits without saving, and Cancel only dismisses the dialog
            // and stays on the screen.
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.save_changes_in_notes)
                .setPositiveButton(R.string.yes, ConfirmDialogListener(0, this@NotesEventActivity))
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.no, ConfirmDialogListener(1, this@NotesEventActivity))
                .create()
                .show()
        } else {
            exitWithAnimation()
        }
    }

    /**
     * This is the shared exit for the save, discard and no-change paths, and it uses the same
     * animations as finish.
     */
    fun exitWithAnimation(): Boolean =
        onBackPressedUp(R.anim.fade_in, R.anim.slide_out_down)
}
