/*
 * Wraps the four navigation action ids that lead from the start screen to the last-period,
 * punction, embryo-transfer and due-date screens as NavDirections that carry no arguments, and the
 * class itself cannot be instantiated.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R

class PregnancyStartFragmentDirections private constructor() {
    companion object {
        fun showLastPeriodFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.showLastPeriodFragment)

        fun showPunctionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.showPunctionFragment)

        fun showEmbryoTransferFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.showEmbryoTransferFragment)

        fun showDueDateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.showDueDateFragment)
    }
}
