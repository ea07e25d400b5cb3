package ui.picker

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the options of a picker, one row each; a tap on a choosable row hands its id to [onClick].
 */
class OptionAdapter(
    private val picker: View,
    private val allowMultiple: Boolean,
    private val onClick: (Int) -> Unit,
) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    val items: ArrayList<Pair<OptionItem, OptionState>> = arrayListOf()

    class OptionViewHolder(val textView: CheckedTextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val textView = CheckedTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // A chosen row shows a ticked box.
            context.obtainStyledAttributes(intArrayOf(android.R.attr.listChoiceIndicatorMultiple)).run { checkMarkDrawable = getDrawable(0); recycle() }
        }
        return OptionViewHolder(textView)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val (item, state) = items[position]
        holder.textView.apply {
            setText(item.stringId)
            isChecked = state == OptionState.Selected
            // Taps are ignored while the whole picker is disabled.
            isEnabled = state != OptionState.Disabled && picker.isEnabled
            setOnClickListener {
                if (picker.isEnabled && state != OptionState.Disabled) onClick(item.index)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
