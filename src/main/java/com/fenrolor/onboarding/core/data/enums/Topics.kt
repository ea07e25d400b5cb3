/*
 * Topics of interest, each mapped to the resource id of the text that names it.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

enum class Topics(val stringId: Int) : Serializable {
    MENTAL_HEALTH(AppResources.string.ob_topics_mental_health),
    PREGNANCY(AppResources.string.ob_topics_pregnancy),
    PCOS(AppResources.string.ob_topics_pcos),
    RELATIONSHIPS(AppResources.string.ob_topics_relationships),
    /**
     * NONE has ordinal 4, after the four topics.
     */
    NONE(AppResources.string.ob_topics_none)
}
