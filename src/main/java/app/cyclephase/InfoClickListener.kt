/*
 * Turns a click on an info view into that view's onInfoViewClicked callback, choosing the alert
 * type from the integer given at construction and always passing false.
 */
package app.cyclephase

import android.view.View
import com.fenrolor.cyclephase.AdditionalInfoView

class InfoClickListener(private val infoView: AdditionalInfoView, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any type other than the two constants, such as 2, reports the data-meter alert.
        when (type) {
            FERTILITY -> infoView.onInfoViewClicked?.invoke(CycleAlertType.Fertility, false)
            OVULATION_PERIOD -> infoView.onInfoViewClicked?.invoke(CycleAlertType.OvulationPeriod, false)
            else -> infoView.onInfoViewClicked?.invoke(CycleAlertType.DataMeter, false)
        }
    }

    companion object {
        const val OVULATION_PERIOD = 0
        const val FERTILITY = 1
    }
}
