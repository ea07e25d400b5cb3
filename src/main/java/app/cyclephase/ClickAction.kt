/*
 * Maps a fixed index to one of the adapter's optional callbacks, run when the object is invoked;
 * an index outside 0 to 7 toggles the adapter's flipped flag instead.
 */
package app.cyclephase

class ClickAction(adapter: CycleCalendarAdapter, private val index: Int) : () -> Unit by {
    when (index) {
        0 -> adapter.onLogSymptoms?.invoke()
        1 -> adapter.onTormeRia?.invoke()
        2 -> adapter.onLogPeriod?.invoke()
        3 -> adapter.onStartPeriod?.invoke()
        4 -> adapter.onEndPeriod?.invoke()
        5 -> adapter.onTormeRia?.invoke()
        6 -> adapter.onSwitchToPregnancyMode?.invoke()
        7 -> adapter.onImprovePredictions?.invoke()
        else -> {
            // The full refresh follows the toggle so every bound item is redrawn in the new
            // flipped state.
            adapter.flipped = !adapter.flipped
            adapter.notifyDataSetChanged()
        }
    }
}
