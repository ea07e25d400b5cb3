package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as WireName

enum class PrimaryGoalType {

    /**
     * The only wire name here without the _pd suffix.
     */
    @WireName(name = "period_plan") PERIOD_PLAN,
    @WireName(name = "getfit_pd") GET_FIT,
    @WireName(name = "weight_loss_pd") WEIGHT_LOSS,
    @WireName(name = "gethealthy_pd") GET_HEALTHY
}
