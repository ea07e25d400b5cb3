/*
 * Primary goals, where Moshi uses the snake case @Json names rather than the constant names.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class PrimaryGoalType {

    @Json(name = "period_plan") PERIOD_PLAN,
    @Json(name = "getfit_pd") GET_FIT,
    @Json(name = "weight_loss_pd") WEIGHT_LOSS,
    @Json(name = "gethealthy_pd") GET_HEALTHY
}
