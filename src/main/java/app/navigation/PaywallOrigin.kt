package app.navigation

/**
 * The screen an insight's paywall was opened from.
 */
@Suppress("EnumEntryName")
enum class PaywallOrigin {
    home,
    calendar,
    content,
}
