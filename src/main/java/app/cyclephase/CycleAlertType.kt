package app.cyclephase

/**
 * Which info cell of a phase card was tapped; the home screen opens the matching explanation.
 */
enum class CycleAlertType {
    OvulationPeriod,
    Fertility,
    DataMeter,
    TempDeviation,
}
