package com.fenrolor.pdcore.repository.model

import ea.WireName

enum class PrimaryGoalType {

    /**
     * The only wire name here without the _pd suffix.
     */
    @WireName("period_plan") PERIOD_PLAN,
    @WireName("getfit_pd") GET_FIT,
    @WireName("weight_loss_pd") WEIGHT_LOSS,
    @WireName("gethealthy_pd") GET_HEALTHY
}
