/*
 * Answers for doing something, having heard of it, or not knowing it, each with a label resource
 * id.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

/**
 * Order runs from YES to least aware, ordinals 0 to 2.
 */
enum class VariedAnswer(val stringId: Int) : Serializable {
    YES(AppResources.string.ob_varied_answer_yes),
    HEARD_ABOUT_IT_BUT_NOT_DOING_IT(AppResources.string.ob_varied_answer_heard_but_no),
    DO_NOT_KNOW_ABOUT_IT(AppResources.string.ob_varied_answer_do_not_know)
}
