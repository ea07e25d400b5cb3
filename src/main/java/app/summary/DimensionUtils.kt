package app.summary

import android.graphics.Paint
import android.view.View
import app.R
import app.cyclephase.CyclePhaseView
import app.cyclephase.PhaseClickListener

/**
 * Shared parts of the phase renderers: the cycle-day line and the action section of a card's
 * front.
 */
object DimensionUtils {

    /**
     * Shows "Day N" on the front; an unknown day shows [fallback] instead, and the line is hidden
     * when both are missing. [underlined] underlines the day text; the phase title is capped at
     * [titleMaxLines] lines.
     */
    @JvmStatic
    fun setDay(view: CyclePhaseView, day: Int?, fallback: String?, underlined: Boolean, titleMaxLines: Int) {
        val dayText = view.front.dayText
        val text = day?.let { view.resources.getString(R.string.phase_cycle_day, it) } ?: fallback
        dayText.text = text
        dayText.visibility = if (text == null) View.GONE else View.VISIBLE
        dayText.paintFlags = if (underlined) {
            dayText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            dayText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
        view.front.phaseTitle.maxLines = titleMaxLines
    }

    /**
     * Shows the phase's common symptoms with a button that logs symptoms; without content the
     * section is hidden.
     */
    @JvmStatic
    fun setActionContent(view: CyclePhaseView, actionContent: String?) {
        view.front.actionContainer.visibility = if (actionContent == null) View.GONE else View.VISIBLE
        view.front.actionTitle.text = view.resources.getString(R.string.phase_common_symptoms_title)
        view.front.actionText.text = actionContent
        view.front.actionButton.text = view.resources.getString(R.string.phase_log_symptoms)
        view.front.actionButton.setOnClickListener(PhaseClickListener(view, PhaseClickListener.LOG_SYMPTOMS))
    }
}
