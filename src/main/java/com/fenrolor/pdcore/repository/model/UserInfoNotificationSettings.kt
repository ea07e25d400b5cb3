/*
 * Holds nullable day counts that come before the period and fertile-window notifications.
 */
package com.fenrolor.pdcore.repository.model

data class UserInfoNotificationSettings(
    val periodDaysBefore: Long?,
    val fertileDaysBefore: Long?
)
