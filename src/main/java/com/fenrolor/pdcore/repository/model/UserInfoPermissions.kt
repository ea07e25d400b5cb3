/*
 * Holds consent versions, which default to 1, and opt-in flags, which default to false.
 */
package com.fenrolor.pdcore.repository.model

data class UserInfoPermissions(
    val consentsVersionPD : Int = 1,
    val consentsVersionBB : Int = 1,
    val pdReportMonthlySchedule : Boolean = false,
    val newsletter : Boolean = false
)
