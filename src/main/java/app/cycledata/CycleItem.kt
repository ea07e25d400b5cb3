package app.cycledata

import org.joda.time.LocalDate

/**
 * One row of a cycle list: a cycle bar (com.fenrolor.cyclelogbars.CycleBarData) or an event
 * (pregnancy, post-partum or a stretch without data).
 */
interface CycleItem

/** The kind of stretch an EventItem shows. */
enum class CycleDisplayType {
    PREGNANCY,
    POST_PARTUM,
    NO_DATA
}

/** A stretch that is not a cycle; only a pregnancy carries a due date. */
data class EventItem(
    val displayType: CycleDisplayType,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val dueDate: LocalDate?
) : CycleItem {
    // The names the cycle log's state listener reads.
    val type: CycleDisplayType get() = displayType
    val start: LocalDate get() = startDate
    val end: LocalDate get() = endDate
    val adjustedEnd: LocalDate? get() = dueDate
}
