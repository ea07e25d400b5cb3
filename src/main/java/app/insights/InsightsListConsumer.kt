/*
 * Pushes a delivered insight list into the view's adapter. Kind 2 appends the list and sets the
 * view's visibility, and every other kind replaces the adapter's items.
 */
package app.insights

import android.view.View
import com.fenrolor.content.data.models.InsightModel
import com.fenrolor.content.ui.widgets.insights.InsightsView

class InsightsListConsumer(val insightsView: InsightsView, private val kind: Int) : (List<InsightModel>?) -> Unit {

    /**
     * A null list throws a NullPointerException through !! for every kind.
     */
    override fun invoke(insights: List<InsightModel>?) {
        when (kind) {
            0 -> insightsView.adapter.setItems(insights!!)
            1 -> insightsView.adapter.setItems(insights!!)
            2 -> {
                insightsView.adapter.setItems(insightsView.adapter.items + insights!!)
                // Visibility follows only the newly delivered batch, so an empty batch hides the
                // view even when earlier items remain in the adapter.
                insightsView.visibility = if (insights.isEmpty()) View.GONE else View.VISIBLE
            }
            3 -> insightsView.adapter.setItems(insights!!)

            4 -> insightsView.adapter.setItems(insights!!)

            5 -> insightsView.adapter.setItems(insights!!)

            6 -> insightsView.adapter.setItems(insights!!)
            else -> insightsView.adapter.setItems(insights!!)
        }
    }
}
