package ui.picker

/**
 * The units the value pickers show: height, weight and temperature.
 */
enum class WeightUnit {
    CM,
    IN,
    METERS,
    FEET,
    KG,
    LBS,
    CELSIUS,
    FAHRENHEIT,
}
