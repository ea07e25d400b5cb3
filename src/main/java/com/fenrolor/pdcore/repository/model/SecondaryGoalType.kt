package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as WireName

enum class SecondaryGoalType {

    @WireName(name = "better_sex_pd") BETTER_SEX,
    @WireName(name = "better_sleep_pd") BETTER_SLEEP,
    @WireName(name = "healthy_aging_pd") HEALTHY_AGING,
    /**
     * An explicit no-goal answer; unlike the others, its wire name lacks _pd.
     */
    @WireName(name = "none") NONE
}
