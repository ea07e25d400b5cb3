package app.analytics

/**
 * The user's onboarding flow as analytics reports it; the names are sent as they are written.
 */
enum class UserType {
    trackCycle,
    becomePregnant,
    currentPregnancy,
    unknown
}
