/*
 * Ties each usage reason to a string id and to Android string and drawable resources for display.
 */
package com.fenrolor.pdcore.repository.model

import com.fenrolor.pdcore.R

/**
 * The id is separate from the constant name, so TRACK_MY_CYCLE is identified by "trackMyCycle".
 */
enum class UsageReason(
    val id: String,
    val nameResId: Int,
    val iconResId: Int
) {
    TRACK_MY_CYCLE(
        id = "trackMyCycle",
        nameResId = R.string.pd_core_usage_reason_track_my_cycle,
        iconResId = R.drawable.pdcore_ic_track_my_cycle
    ),

    TO_BECOME_PREGNANT(
        id = "toBecomePregnant",
        nameResId = R.string.pd_core_usage_reason_become_pregnant,
        iconResId = R.drawable.pdcore_ic_becoming_pregnant
    ),

    /**
     * These positional arguments follow the constructor order: id, nameResId, iconResId.
     */
    TO_TRACK_CURRENT_PREGNANCY(
        "toTrackCurrentPregnancy",
        R.string.pd_core_usage_reason_follow_my_pregnancy,
        R.drawable.pdcore_ic_follow_my_pregnancy
    )
}
