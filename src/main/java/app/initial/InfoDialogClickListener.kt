/*
 * Dialog click handler that ignores which button was pressed. It passes the update info and its
 * fixed button index to the activity's update manager.
 */
package app.initial

import android.content.DialogInterface
import com.fenrolor.cherry.ui.initial.InitialActivity
import update.OnboardingInfo

class InfoDialogClickListener(
	private val activity: InitialActivity,
	private val info: OnboardingInfo,
	private val buttonIndex: Int,
) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) =
		activity.appUpdateManager.handle(info, activity, buttonIndex)
}
