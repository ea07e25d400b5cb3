/*
 * Shows a mixed list of cycle items in one row layout that holds both a cycle bar and a simple
 * event bar, and leaves visible only the bar that fits the item's type. Binding fills that bar,
 * copies the adapter's showEditIcon setting into it, and connects the bar and the edit icon to the
 * adapter's two click callbacks. New lists arrive through submitList and are diffed with
 * CycleItemDiffCallback.
 */
package app.tormeria

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.cycledata.CycleDisplayType
import app.cycledata.CycleItem
import app.cycledata.EventItem
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.databinding.ItemCycleLogBinding
import com.fenrolor.cyclelogbars.CycleBarData
import com.fenrolor.cyclelogbars.CycleBarItem
import com.fenrolor.cyclelogbars.SimpleBarItem

class TormeRiaAdapter : ListAdapter<CycleItem, TormeRiaViewHolder>(CycleItemDiffCallback()) {
    /**
     * Receives the tapped item. The lambdas read this property when the click happens, so a value
     * set after binding still applies, and null makes clicks do nothing.
     */
    var itemClickListener: ((CycleItem) -> Unit)? = null
    /**
     * Works like itemClickListener, but for the edit icon, and is also read at click time.
     */
    var editClickListener: ((CycleItem) -> Unit)? = null
    /**
     * Copied into a bar only when its row is created or bound, so rows already on screen keep the
     * old value until they are bound again.
     */
    var showEditIcon: Boolean = false

    /**
     * Events map to view type 0 and cycle bars to 1. Any other CycleItem subtype throws, so a new
     * subtype needs a case here, in onBindViewHolder and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is EventItem -> 0
            is CycleBarData -> 1
            else -> {
                throw IllegalStateException("Item type not supported!")
            }
        }
    }

    override fun onBindViewHolder(holder: TormeRiaViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is EventItem -> {
                with(holder.binding.simpleBar) {
                    visibility = View.VISIBLE
                    // Hides the cycle bar because this row may be recycled from a cycle bar item.
                    holder.binding.cycleBar.visibility = View.GONE

                    showEditIcon = this@TormeRiaAdapter.showEditIcon
                    data = item
                    when(item.displayType) {
                        CycleDisplayType.PREGNANCY -> {
                            // Only pregnancy events get click handlers. Other events clear the bar
                            // and edit icon listeners so a recycled row does not keep earlier ones.
                            setOnClickListener {itemClickListener?.invoke(item)}
                            holder.binding.editIcon.setOnClickListener {editClickListener?.invoke(item)}
                        }
                        else -> {
                            setOnClickListener(null)
                            holder.binding.editIcon.setOnClickListener(null)
                        }
                    }
                }
            }
            is CycleBarData -> {
                with(holder.binding.cycleBar) {
                    visibility = View.VISIBLE
                    // Hides the event bar for the same recycling reason.
                    holder.binding.simpleBar.visibility = View.GONE

                    showEditIcon = this@TormeRiaAdapter.showEditIcon
                    cycleBarData = item
                    
                    // Every cycle bar is clickable, while among events only pregnancies are.
                    setOnClickListener {itemClickListener?.invoke(item)}
                    holder.binding.editIcon.setOnClickListener {editClickListener?.invoke(item)}
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TormeRiaViewHolder {
        val itemView = when (viewType) {
            0 -> SimpleBarItem(parent.context, null).apply {
                showEditIcon = this@TormeRiaAdapter.showEditIcon
                transparentBackground = true
            }
            1 -> CycleBarItem(parent.context, null).apply {
                showEditIcon = this@TormeRiaAdapter.showEditIcon
                transparentBackground = true
            }
            else -> {
                throw IllegalStateException("View type ($viewType) not supported!")
            }
        }.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Inflate the row layout and look up its child views, failing on the first missing one.
        val view = LayoutInflater.from(parent.context).inflate(2131558794, parent, false)
        // missingId is updated before each lookup. When a lookup returns null, it then names
        // exactly the view that was not found in the exception below.
        var missingId = 2131362065
        val container = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362065)
        if (container != null) {
            missingId = 2131362318
            val cycleBar = ViewBindings.findChildViewById<CycleBarItem>(view, 2131362318)
            if (cycleBar != null) {
                missingId = 2131362319
                val label = ViewBindings.findChildViewById<TextView>(view, 2131362319)
                if (label != null) {
                    missingId = 2131362674
                    val secondContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362674)
                    if (secondContainer != null) {
                        missingId = 2131363628
                        val simpleBar = ViewBindings.findChildViewById<SimpleBarItem>(view, 2131363628)
                        if (simpleBar != null) {
                            // The inflated root must itself be a ConstraintLayout, or this cast
                            // throws.
                            val binding = ItemCycleLogBinding(view as ConstraintLayout, container, cycleBar, label, secondContainer, simpleBar)
                            return TormeRiaViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a child lookup failed. getResourceName turns the recorded id into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
