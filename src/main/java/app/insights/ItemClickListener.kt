/*
 * Passes a clicked card's item to the handler's onInsightClicked. Kind 0 and every other kind make
 * the same call.
 */
package app.insights

import android.view.View
import com.fenrolor.content.data.models.InsightModel

class ItemClickListener(
        private val kind: Int,
        private val item: InsightModel,
        private val listener: InsightClickHandler
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> listener.onInsightClicked(item)
            else -> listener.onInsightClicked(item)
        }
    }
}
