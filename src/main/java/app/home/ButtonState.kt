package app.home

/**
 * The three entries of the improve-predictions dialog, in their order on screen: flow or
 * discharge, symptoms, temperature.
 */
enum class ButtonState {
    FLOW_OR_DISCHARGE,
    SYMPTOMS,
    TEMPERATURE,
}
