/*
 * Models the consent states a screen can observe; every variant except Postponed carries a consent
 * version, and Available adds a deadline date.
 */
package com.fenrolor.pdcore.viewmodel

import org.joda.time.LocalDate

sealed class ConsentStatus {
    class Required(val version: Int) : ConsentStatus()
    object Postponed : ConsentStatus()
    class Writing(val version: Int) : ConsentStatus()
    class Accepted(val version: Int) : ConsentStatus()
    class Available(val version: Int, val deadlineDate: LocalDate) : ConsentStatus()
}
