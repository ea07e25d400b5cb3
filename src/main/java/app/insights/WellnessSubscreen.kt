package app.insights

/**
 * The wellness screen an insights card is shown on. The key fills the "well-<key>" insight tag.
 */
enum class WellnessSubscreen(val key: String) {
    HYDRATION("hydration"),
    SLEEP("sleep"),
    MINDFULNESS("mindfulness"),
    ACTIVITY("activity"),
    STEPS("steps"),
}
