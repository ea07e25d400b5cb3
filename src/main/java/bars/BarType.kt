package bars

/** Which lengths an analysis bar shows. */
enum class BarType {
    Cycle,
    Period,
}
