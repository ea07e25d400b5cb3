/*
 * On cancel, dismisses the time picker dialog given at construction; both type branches do the
 * same, so the type value changes nothing.
 */
package app.confirmation

import android.app.TimePickerDialog
import android.content.DialogInterface

class DialogDismissListener(val dialog: TimePickerDialog,
                            val type: Int) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                this.dialog.dismiss()
            }
            else    -> {
                this.dialog.dismiss()
            }
        }
    }

}
