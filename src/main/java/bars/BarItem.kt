package bars

/**
 * One bar of the analysis graph: its label, its rank on the scale (index of topIndex) and whether
 * it is the highlighted (newest) one.
 */
data class BarItem(
    val label: String,
    val index: Int,
    val topIndex: Int,
    val type: BarType,
    val accentuated: Boolean,
)
