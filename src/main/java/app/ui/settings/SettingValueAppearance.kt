package app.ui.settings

/**
 * How a basic setting row shows its value: gray or black.
 */
enum class SettingValueAppearance {
    GRAY,
    BLACK
}
