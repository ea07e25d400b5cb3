package com.fenrolor.pdcore.repository.model

import ea.WireName

enum class SecondaryGoalType {

    @WireName("better_sex_pd") BETTER_SEX,
    @WireName("better_sleep_pd") BETTER_SLEEP,
    @WireName("healthy_aging_pd") HEALTHY_AGING,
    /**
     * An explicit no-goal answer; unlike the others, its wire name lacks _pd.
     */
    @WireName("none") NONE
}
