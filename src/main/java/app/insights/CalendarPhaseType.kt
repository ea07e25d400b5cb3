package app.insights

/**
 * The calendar phase an insights card is shown for. The key fills the "diary-<key>" insight tag
 * and the diary cache key.
 */
enum class CalendarPhaseType(val key: String) {
    FERTILE("fertile"),
    FOLLICULAR("follicular"),
    LUTEAL("luteal"),
    PERIOD("period"),
    PERIOD_IS_LATE("period-is-late"),
    POSTPARTUM("postpartum"),
    PREGNANCY("pregnancy"),
}
