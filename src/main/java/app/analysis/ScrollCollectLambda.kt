/*
 * A suspending callback that ignores the incoming CalendarEvent and, on each call, has the view
 * model collect into the stored collector.
 */
package app.analysis

import coroutine.CalendarEvent
import interaction.ScrollCollector
import interaction.ScrollViewModel

public class ScrollCollectLambda(
    public val viewModel: ScrollViewModel,
    public val collector: ScrollCollector,
) : suspend (CalendarEvent) -> Unit {
    override suspend fun invoke(event: CalendarEvent) {
        viewModel.collect(collector)
    }
}
