package ui.picker

import com.fenrolor.customvaluepicker.CountDownTimer

/**
 * Redraws the countdown's digits; runs on the view's thread.
 */
class UpdateCountdownRunnable(private val timer: CountDownTimer) : Runnable {
    override fun run() {
        timer.updateCountdown()
    }
}
