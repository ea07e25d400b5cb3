/*
 * Shows a fixed list of info rows, each inflated from layout_two_line into a PillViewHolder whose
 * icon and two texts are filled from string and drawable resource ids. The constructor's viewType
 * feeds when blocks whose only branch is else, so every value gives the same layout and binding.
 */
package app.content.cards

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.InfoItem
import app.layoutbinding.TripleTextBinding

/**
 * Untyped list of InfoItem elements (the wellness page's info rows). Another element type throws
 * ClassCastException at bind time.
 */
class HighlightAdapter(
    private val items: List<*>,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = when (viewType) {
        0 -> items.size
        else -> items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row in one adapter gets the same holder type.
        return when (this.viewType) {
            else -> {
                val view = android.view.LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_two_line, parent, false)
                // Id reported when a required child view is missing
                var missingId = 2131362804
                // missingId tracks the lookup in progress. A null result leaves the block and the
                // exception names that id, while success returns straight out of
                // onCreateViewHolder.
                run bind@{
                    val icon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362804) as ImageView? ?: return@bind
                    missingId = 2131363748
                    val description = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363748) as TextView? ?: return@bind
                    missingId = 2131363854
                    val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363854) as TextView? ?: return@bind
                    // The layout root must be a ConstraintLayout or the cast throws.
                    val binding = TripleTextBinding(view as ConstraintLayout, icon, title, description, 5)
                    return PillViewHolder(binding)
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            else -> {
                val vh = holder as PillViewHolder
                // Each element is cast here, row by row, rather than when the list is passed in.
                val item = items[position] as InfoItem

                vh.binding.apply {
                    // Each resource id is resolved through its view's own context; subtitleRes
                    // fills subtitle and titleRes fills title.
                    subtitle.text = subtitle.context.getString(item.subtitleRes)
                    title.text = title.context.getString(item.titleRes)
                    icon.setImageResource(item.iconRes)
                }
            }
        }
    }
}
