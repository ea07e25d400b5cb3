/*
 * Ways a due date can be determined, each with a resource id for its label text.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

/**
 * Only constants and ids are held here, with no date calculation.
 */
enum class DueDateType(val stringId: Int) : Serializable {
    BY_LAST_PERIOD(AppResources.string.ob_due_date_last_period),
    I_KNOW_DUE_DATE(AppResources.string.ob_due_date_exact),
    BY_DATE_OF_PUNCTION(AppResources.string.ob_due_date_punction),
    BY_DATE_OF_EMBRYO_TRANSFER(AppResources.string.ob_due_date_embryo)
}
