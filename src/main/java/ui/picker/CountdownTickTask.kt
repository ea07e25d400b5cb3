package ui.picker

import com.fenrolor.customvaluepicker.CountDownTimer
import java.util.TimerTask

/**
 * The countdown's once-a-second tick. It runs on the Timer's thread, so it posts the redraw to
 * the view.
 */
class CountdownTickTask(private val timer: CountDownTimer) : TimerTask() {
    override fun run() {
        timer.post(UpdateCountdownRunnable(timer))
    }
}
