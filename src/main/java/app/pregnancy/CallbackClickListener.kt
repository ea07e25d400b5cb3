package app.pregnancy

import android.view.View

/**
 * `OnClickListener` that invokes the matching callback property on [PregnancyWeekView].
 */
class CallbackClickListener(private val view: PregnancyWeekView, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The callback is read at click time, so later reassignments take effect. A null
            // callback makes the click do nothing.
            0 -> view.onTormeRia?.invoke()
            else -> view.onWentIntoLabor?.invoke()
        }
    }
}
