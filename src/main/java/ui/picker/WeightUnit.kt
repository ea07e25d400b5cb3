package ui.picker

/**
 * The units the value pickers show: weight, height and temperature. HeightFragment reads the
 * height units by ordinal (2 = CM, 3 = IN).
 */
enum class WeightUnit {
    KG,
    LBS,
    CM,
    IN,
    CELSIUS,
    FAHRENHEIT,
}
