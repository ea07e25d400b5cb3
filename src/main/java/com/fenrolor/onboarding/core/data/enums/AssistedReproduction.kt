/*
 * Assisted reproduction options, each tied to the string resource that labels it on screen.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

/**
 * Being Serializable lets a chosen value be stored or passed by its constant name.
 */
enum class AssistedReproduction(val stringId: Int) : Serializable {
    TIMED_INTERCOURSE(AppResources.string.ob_assisted_reproduction_timed_intercourse),
    INTRAUTERINE_INSEMINATION(AppResources.string.ob_assisted_reproduction_iui),
    IVF(AppResources.string.ob_assisted_reproduction_ivf),
    OTHER(AppResources.string.ob_assisted_reproduction_other),
    NONE(AppResources.string.ob_assisted_reproduction_none)
}
