package ui.picker

/**
 * How an option is shown: chosen, choosable, or not choosable while the selection limit is reached.
 */
enum class OptionState {
    Selected,
    Enabled,
    Disabled,
}
