/*
 * Factory for the confirm navigation from the embryo transfer screen; it only wraps its arguments
 * in a ToConfirmDirection2, with embryo age 0 and hidden progress by default.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import org.joda.time.LocalDate

class EmbryoTransferFragmentDirections private constructor() {
    companion object
    {
        fun toConfirm(date: LocalDate,
                      type: PregnancyStartMethod,
                      ageOfEmbryo: Int = 0,
                      hideActivityProgress: Boolean = true): NavDirections
        {
            return ToConfirmDirection2(date, type, ageOfEmbryo, hideActivityProgress)
        }
    }
}
