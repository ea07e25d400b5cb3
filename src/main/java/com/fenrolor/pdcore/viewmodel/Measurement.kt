/*
 * A single numeric reading tied to a calendar date.
 */
package com.fenrolor.pdcore.viewmodel

import org.joda.time.LocalDate

data class Measurement(val date: LocalDate, val value: Double)
