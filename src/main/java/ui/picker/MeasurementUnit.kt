package ui.picker

/**
 * The unit system a measurement is shown in.
 */
enum class MeasurementUnit {
    METRIC,
    IMPERIAL;

    fun opposite(): MeasurementUnit = if (this == METRIC) IMPERIAL else METRIC
}
