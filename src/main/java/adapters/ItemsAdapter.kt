/*
 * Builds each bar column in code, not from a layout: a fixed-width bar stacked above a centred
 * label, aligned to the bottom so bars grow upward. Each bind rescales and recolours the bar, so a
 * recycled column never keeps the previous item's height.
 */
package adapters

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import bars.BarItem
import bars.BarType
import com.fenrolor.cherry.R

/**
 * List adapter of the analysis graph (kind 1): one column per BarItem, a bar whose height is its
 * rank on the scale (index of topIndex) and its label below; the highlighted bar is drawn in the
 * accent colour.
 */
class ItemsAdapter(private val items: List<BarItem>, private val kind: Int) :
    RecyclerView.Adapter<ItemsAdapter.BarHolder>() {

    class BarHolder(val column: LinearLayout, val bar: View, val label: TextView) : RecyclerView.ViewHolder(column)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarHolder {
        val context = parent.context
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val width = context.resources.getDimensionPixelSize(R.dimen.spacing_s)
        val bar = View(context)
        // Height starts at zero, so a bar only shows once it is bound.
        column.addView(bar, LinearLayout.LayoutParams(width, 0))
        val label = TextView(context).apply { gravity = Gravity.CENTER }
        column.addView(label, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return BarHolder(column, bar, label)
    }

    override fun onBindViewHolder(holder: BarHolder, position: Int) {
        val item = items[position]
        val resources = holder.column.resources
        holder.label.text = item.label
        // The full scale is twenty bar widths. For example, with a spacing_s of 8 px the scale is
        // 160 px, and index 3 of topIndex 4 gives 160 * 3 / 4 = 120 px.
        val maxHeight = resources.getDimensionPixelSize(R.dimen.spacing_s) * 20
        val params = holder.bar.layoutParams
        // The multiplication comes before the integer division to keep precision. A topIndex of 0
        // yields a flat bar instead of a division by zero.
        params.height = if (item.topIndex == 0) 0 else maxHeight * item.index / item.topIndex
        // The params are assigned back so the view lays itself out again at the new height.
        holder.bar.layoutParams = params
        // The accent colour takes priority over the type, so a highlighted period bar shows
        // colorPrimary.
        val color = when {
            item.accentuated -> R.color.colorPrimary
            item.type == BarType.Period -> R.color.period
            else -> R.color.gray_cycle
        }
        holder.bar.setBackgroundColor(ResourcesCompat.getColor(resources, color, null))
    }
}
