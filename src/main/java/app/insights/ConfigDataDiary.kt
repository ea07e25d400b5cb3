/*
 * Pairs a diary calendar phase with an optional week count.
 */
package app.insights

data class ConfigDataDiary(val cyclePhase: CalendarPhaseType, val weeks:Int?)
