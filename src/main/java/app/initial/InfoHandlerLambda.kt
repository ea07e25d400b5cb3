/*
 * Reacts to the app update info fetched at startup. Mode 0 starts the update flow through the
 * update manager when an update with availability 2 is urgent. Otherwise it begins observing the
 * view model state. Any other mode checks for availability 3 and shows the update dialog instead.
 * In both modes an update qualifies when an intent exists for default options and either its
 * priority is at least 5 or it has been pending for at least 90 days.
 */
package app.initial

import com.fenrolor.cherry.ui.initial.InitialActivity
import update.OnboardingInfo
import update.UpdateOptions

class InfoHandlerLambda(private val activity: InitialActivity, private val mode: Int) : (OnboardingInfo?) -> Unit {
	override fun invoke(info: OnboardingInfo?) {
		when (mode) {
			0 -> {
				// Both modes require non-null info, and a null value throws here.
				val updateInfo = info!!
				// High priority update: start the flow right away
				if (updateInfo.availability == 2 && updateInfo.intentFor(UpdateOptions.create()) != null && updateInfo.priority >= 5) {
					activity.appUpdateManager.handle(updateInfo, activity, 1)
				} else {
					// Update pending for a long time: start the flow as well
					val days = updateInfo.stalenessDays
					if (days != null) {
						// For example, priority 3 with 120 stale days and availability 2 skips the
						// first branch but passes here, so handle gets index 2.
						val dayCount = days.toInt()
						if (updateInfo.availability == 2 && updateInfo.intentFor(UpdateOptions.create()) != null && dayCount >= 90) {
							activity.appUpdateManager.handle(updateInfo, activity, 2)
							// Returning skips the observe call below, so the initial state flow
							// does not start while this update flow is launched.
							return
						}
					}
					// No update required, continue with the initial flow
					activity.viewModel.value.state.observe(activity, activity.stateObserver)
				}
			}
			else -> {
				val updateInfo = info!!
				if (updateInfo.availability == 3 && updateInfo.intentFor(UpdateOptions.create()) != null && updateInfo.priority >= 5) {
					activity.showUpdateDialog(updateInfo, 1)
				} else {
					// Unlike mode 0, nothing else happens when neither condition holds, and no
					// state observer is attached.
					val days = updateInfo.stalenessDays
					if (days != null) {
						val dayCount = days.toInt()
						if (updateInfo.availability == 3 && updateInfo.intentFor(UpdateOptions.create()) != null && dayCount >= 90) {
							activity.showUpdateDialog(updateInfo, 2)
						}
					}
				}
			}
		}
	}
}
