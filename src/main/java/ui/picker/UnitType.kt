package ui.picker

/**
 * What a UnitPicker switches the unit of; set by its unitType attribute as an ordinal.
 */
enum class UnitType {
    HEIGHT,
    WEIGHT,
    TEMPERATURE,
    DISTANCE,
    CIRCUMFERENCE,
}
