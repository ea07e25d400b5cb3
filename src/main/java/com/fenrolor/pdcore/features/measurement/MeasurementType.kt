/*
 * Lists the measurement kinds; MeasurementLogFragment switches exhaustively over them.
 */
package com.fenrolor.pdcore.features.measurement

enum class MeasurementType {
    Temperature,
    Weight,
}
