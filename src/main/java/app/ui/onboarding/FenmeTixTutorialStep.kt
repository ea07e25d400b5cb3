package app.ui.onboarding

/**
 * The steps of the wearable's tutorial, in the order they are shown.
 */
enum class FenmeTixTutorialStep {
    NEW_WIDGETS,
    UNLIMITED_HEALTHCHECKS,
    AI_MODE,
}
