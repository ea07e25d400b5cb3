package app.ui.settings

/**
 * What a basic setting row does when tapped: edit its value, navigate further, or nothing.
 */
enum class SettingBasicType {
    EDITABLE,
    NAVIGATION,
    READ_ONLY
}
