/*
 * Wraps a CalendarPanelBinding as a RecyclerView item; the cast requires the root to be a
 * LinearLayout.
 */
package app.content.cards

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.CalendarPanelBinding

class LinearViewHolder(val binding: CalendarPanelBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout) {
    companion object { const val viewType = 0 }
}
