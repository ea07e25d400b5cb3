/*
 * Shows predicted cycles as a RecyclerView list, diffed by CycleItemDiffCallback.
 * onCreateViewHolder inflates the row layout, finds three child views by id, builds the binding
 * and wraps it in a PastCycleViewHolder. onBindViewHolder casts each item to CycleBarData and
 * styles the row from the highlighted and withFertility flags. These flags are plain properties
 * read only during binding, so changing one restyles only rows that are bound afterwards.
 */
package app.tormeria

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginTop
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import app.cycledata.CycleItem
import app.insets.SystemBarsInsetsListener
import com.fenrolor.cherry.databinding.ItemPredictedCycleBinding
import com.fenrolor.cyclelogbars.CycleBarData
import app.onboarding.util.OnboardingUtils
import androidx.core.content.ContextCompat
import android.view.View
import androidx.viewbinding.ViewBindings
import com.fenrolor.onboarding.utils.extensions.setMargins

class PredictedCyclesAdapter : ListAdapter<CycleItem, RecyclerView.ViewHolder>(CycleItemDiffCallback()) {
    /**
     * Read on every bind; it switches the title's colour, background, font and horizontal bias
     * together.
     */
    var highlighted: Boolean = false

    /**
     * Receives the CycleBarData bound to the clicked row.
     */
    var onItemClick: ((Any?) -> Unit)? = null
    /**
     * Read only in onCreateViewHolder, so a change affects only holders created later.
     */
    var insetsEnabled = true

    /**
     * TormeRiaStateHandler sets this before it submits a new list.
     */
    var withFertility = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558674, parent, false)
        // id of the child view reported when it is missing from the layout
        var missingId = 2131363282
        // Each successful lookup moves missingId on to the next id, so a failure reports the first
        // absent view; if the title is found but the divider is not, 2131363854 is reported.
        val titleView = ViewBindings.findChildViewById<View>(view, 2131363282) as TextView?
        if (titleView != null) {
            missingId = 2131363854
            val dividerView = ViewBindings.findChildViewById<View>(view, 2131363854) as TextView?
            if (dividerView != null) {
                missingId = 2131363972
                val pickerView = ViewBindings.findChildViewById<View>(view, 2131363972) as Guideline?
                if (pickerView != null) {
                    // The root cast throws ClassCastException if the inflated root is not a
                    // ConstraintLayout.
                    val binding = ItemPredictedCycleBinding(view as ConstraintLayout, titleView, dividerView, pickerView)

                    if (insetsEnabled) {
                        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, SystemBarsInsetsListener())
                    }

                    return PastCycleViewHolder(binding)
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only PastCycleViewHolder is created above, so this cast holds for every holder.
        holder as PastCycleViewHolder

        // Throws if the list holds a CycleItem that is not a CycleBarData.
        val item = getItem(position) as CycleBarData
        holder.binding.apply {
            // The listener is replaced on each bind, so a recycled row reports its current item.
            rootLayout.setOnClickListener { onItemClick?.invoke(item) }

            titleView.isVisible = withFertility
            titleView.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (highlighted) 2131100740 else 2131100607
                )
            )
            // A resource id of 0 removes any background left over from a highlighted bind.
            titleView.setBackgroundResource(if (highlighted) 2131231026 else 0)

            OnboardingUtils.applyFont(
                titleView,
                if (highlighted) 2131296261 else 2131296257
            )

            // A bias of 0 pins the title to the start of its constraints, and 1 pins it to the
            // end.
            val leftBias = if (highlighted) 0f else 1f

            titleView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = leftBias
            }

            // The highlight centre sets the title's visibility last, so it decides the final
            // visibility after the withFertility setting above.
            val highlightDate = item.cycleHighlight?.highlightCenter
            if (highlightDate == null) {
                titleView.isGone = true
            } else {
                titleView.text = highlightDate.toString("MMM d")
                titleView.isVisible = true
            }

            dividerView.text = item.startDate.toString("MMM d, yyyy")

            // -1 is UNSET and clears the other anchor, and 0 is PARENT_ID. With fertility the
            // divider starts after the guideline; without it, the divider starts at the parent's
            // start.
            dividerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                if (withFertility) {
                    startToStart = -1
                    startToEnd = pickerView.id
                } else {
                    startToEnd = -1
                    startToStart = 0
                }
            }

            // Only the start margin changes; the other three are kept from the view's current
            // layout params.
            dividerView.setMargins(
                if (withFertility) 16 else 0,
                dividerView.marginTop,
                dividerView.marginEnd,
                dividerView.marginBottom
            )

            dividerView.gravity = if (withFertility) Gravity.START else Gravity.CENTER

        }
    }
}
