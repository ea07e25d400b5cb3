/*
 * Handles the buttons of the unsaved-changes dialog for NotesEventActivity: mode 0 saves the event
 * built from the screen and exits, and mode 1 exits without saving.
 */
package com.fenrolor.cherry.ui.notesevent

import android.content.DialogInterface

class ConfirmDialogListener(private val mode: Int, private val owner: Any) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (mode) {
            // Saving happens before the exit, while the views still hold the user's input.
            0 -> {
                (owner as NotesEventActivity).viewModel.save((owner).buildNotesEvent())
                (owner).exitWithAnimation()
            }
            1 -> (owner as NotesEventActivity).apply { exitWithAnimation() }
            else -> throw NullPointerException()
        }
    }
}
