package app.tormeria

import android.animation.Animator
import android.animation.ObjectAnimator
import app.fcm.FcmTokenSyncListener
import app.initial.InitialInfoHandler
import app.layoutbinding.ActivityInitialBinding
import app.onboarding.util.OnboardingUtils
import com.fenrolor.cherry.ui.initial.InitialActivity
import com.fenrolor.pdcore.repository.CallbackAdapter
import com.google.android.gms.tasks.Task

/**
 * Animator listener with two behaviours: in [mode] 0 [payload] is a callback run when the
 * animation ends and [target] the animator to clear; in any other mode [payload] is the
 * initial screen binding and [target] its activity.
 */
class SwitchAnimatorListener(val mode: Int, val payload: Any?, val target: Any?) :
    Animator.AnimatorListener
{
    override fun onAnimationStart(animation: Animator) {
        if (mode != 0) {
            // Slides titleText from a 300 px offset to 0 over 1000 ms, started together with the
            // watched animation.
            ObjectAnimator.ofFloat(
                (payload as ActivityInitialBinding).titleText,
                "translationY",
                300f,
                0f
            ).apply {
                duration = 1000
                start()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (mode == 0) {
            (payload as Function0<*>).invoke()
            (target as ObjectAnimator).removeAllListeners()
        } else {
            val activity = target as InitialActivity
            activity.binding.titleRight.text = activity.getString(2132018805)
            OnboardingUtils.applyGradientText(activity.binding.titleRight)
            // Success and failure each get their own handler; whichever outcome the update check
            // reaches decides which one runs.
            val task: Task<*> = activity.appUpdateManager.appUpdateInfo
            task.addOnSuccessListener(CallbackAdapter(InitialInfoHandler(activity, 0), 2))
            task.addOnFailureListener(FcmTokenSyncListener(activity, 6))
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
}
