package app.content.cards

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.cardview.ContentCardView
import app.cardview.ContentCardViewHolder
import app.devices.DeviceItem
import app.info.InfoItem
import app.layoutbinding.TripleTextBinding

/**
 * Untyped list: viewType 0 expects InfoItem elements and any other value expects DeviceItem. A
 * mismatch throws ClassCastException at bind time.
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
        // Switches on the constructor's viewType, not the parameter, so every row in one adapter
        // gets the same holder type.
        return when (this.viewType) {
            0 -> {
                val view = android.view.LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_two_line, parent, false)
                // Id reported when a required child view is missing
                var missingId = 2131362804
                // missingId is set before each lookup, so when one yields null and the block exits
                // early, the exception names that view.
                run bind@{
                    val icon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362804) as ImageView? ?: return@bind
                    missingId = 2131363748
                    val description = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363748) as TextView? ?: return@bind
                    missingId = 2131363854
                    val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363854) as TextView? ?: return@bind
                    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
                    val binding = TripleTextBinding(view as ConstraintLayout, icon, description, title, 5)
                    return TripleTextViewHolder(binding)
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                val view = ContentCardView(parent.context, null).apply {
                    // The card is built in code rather than inflated against parent, so params are
                    // set here: full width, height from content.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                ContentCardViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val vh = holder as TripleTextViewHolder
                val item = items[position] as InfoItem

                vh.binding.apply {
                    subtitle.text = subtitle.context.getString(item.subtitleRes)
                    title.text = title.context.getString(item.titleRes)
                    icon.setImageResource(item.iconRes)
                }
            }
            else -> {
                val vh = holder as ContentCardViewHolder
                vh.binding.setData(items[position] as DeviceItem)
            }
        }
    }
}
