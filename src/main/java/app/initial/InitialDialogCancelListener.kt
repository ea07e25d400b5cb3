/*
 * Dialog cancel handler. Modes 0 and 1 finish the target as an InitialActivity, and any other mode
 * cancels it as an AppDialog, so the target's type must match the mode or the cast throws.
 */
package app.initial

import android.content.DialogInterface
import com.fenrolor.cherry.ui.initial.InitialActivity
import dialog.AppDialog

class InitialDialogCancelListener(
	private val target: Any,
	private val mode: Int,
) : DialogInterface.OnCancelListener {
	override fun onCancel(dialog: DialogInterface) {
		when (mode) {
			0 -> (target as InitialActivity).finish()
			1 -> (target as InitialActivity).finish()
			else -> (target as AppDialog).cancel()
		}
	}
}
