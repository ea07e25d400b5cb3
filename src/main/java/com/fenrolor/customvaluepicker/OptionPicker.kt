/*
 * Shows a list of OptionItem entries in a RecyclerView and tracks which of them are selected, in
 * single-choice or multi-choice mode. Options and preselections come in through
 * addOptionsPreselected, and clicks come back from OptionAdapter through onOptionClickHandler.
 * Both paths, like setting exclusiveId, end in refreshOptions. That method rebuilds the adapter's
 * item-and-state pairs from the options and selectedItems lists and then notifies
 * onChangeListener. An optional selection limit from XML disables the unselected items once it is
 * reached.
 */
package com.fenrolor.customvaluepicker

import android.content.Context
import com.fenrolor.cherry.R
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.picker.OptionAdapter
import ui.picker.OptionItem
import ui.picker.OptionState

class OptionPicker(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val options: ArrayList<OptionItem> = arrayListOf()
    private val selectedItems = arrayListOf<OptionItem>()
    /**
     * Returns the same list that is mutated internally, so the caller sees later changes.
     */
    val selectedOptions: List<OptionItem>
        get() = selectedItems
    var onChangeListener: ((List<OptionItem>) -> Unit)? = null

    /**
     * The adapter receives this flag's value once, at construction. A later change affects only
     * the selection logic in this class.
     */
    var allowMultiple: Boolean = false
    private val selectionLimit: Int?

    var exclusiveId: Int? = null
        set(value) {
            field = value
            // Setting the field re-renders the list immediately and also fires onChangeListener.
            refreshOptions()
        }

    private val adapter: OptionAdapter

    init {
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.optionPicker,
                0,
                0
            ).apply {
                try {
                    allowMultiple = getBoolean(R.styleable.optionPicker_multiSelect, false)
                } finally {
                    recycle()
                }
            }

        selectionLimit = context.theme.obtainStyledAttributes(
            attrs,
                R.styleable.optionPicker,
                0,
                0
            ).let {
                try {
                    val limit = it.getInteger(R.styleable.optionPicker_selectionLimit, 0)
                    // An XML limit of 0, or a missing attribute, means no limit.
                    if (limit == 0) null else limit
                } finally {
                    it.recycle()
                }
            }

        adapter = OptionAdapter(
            this,
            allowMultiple,
            this::onOptionClickHandler,
        )

        val inflater = LayoutInflater.from(context)

        val rootView = inflater.inflate(
            R.layout.options_picker,
            this,
            false
        )

        // Create an instance of the view binding
        val binding = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.listView) ?:
            throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.listView)}"
            )

        addView(rootView as ConstraintLayout)

        binding.adapter = adapter
    }

    fun addOptionsPreselected(values: List<OptionItem>, preselected: List<OptionItem> = emptyList()) {

        var error: String? = null

        // All checks run before any state changes, so a rejected call leaves the options and the
        // selection untouched.
        if (preselected.size > 1 && !allowMultiple) {
            error = "Can't preselect multiple options for single choice picker!"
        } else {
            val length = values.map { it.index }.size
            // Compares the count of indexes with the count of distinct indexes: indexes 1, 2, 2
            // give 3 against 2, which is rejected. Only the new batch is checked, not options
            // added earlier.
            val setLength = values.map { it.index }.toSet().size

            if (length != setLength) {
                error = "Options id's must be unique!"
            } else if (!values.containsAll(preselected)) {
                error = "Can't select non existing options!"
            }
        }

        error?.let { throw UnsupportedOperationException(it) }

        // New options are appended to the existing ones. In single mode, a non-empty preselection
        // replaces the earlier selection.
        options.addAll(values)
        if (!allowMultiple && preselected.isNotEmpty()) selectedItems.clear()
        selectedItems.addAll(preselected)

        refreshOptions()
    }

    private fun onOptionClickHandler(id: Int) {
        // Toggles by index. In single mode, selecting a new item drops the previous one. This
        // handler does not check selectionLimit, and first throws if no option has the id.
        if (selectedItems.map { it.index }.contains(id)) {
            selectedItems.removeAll { it.index == id }
        } else {
            if (!allowMultiple) selectedItems.clear()
            selectedItems.add(options.first { it.index == id })
        }

        refreshOptions()
    }

    private fun refreshOptions() {
        adapter.items.apply {
            clear()

            addAll(options.map { item ->
                val selected = item in selectedItems

                // With a limit of 2 and two items selected, the unselected items are Disabled
                // except the one whose index equals exclusiveId. Selected takes precedence over
                // both states.
                val enabled = selectionLimit == null || selectionLimit > selectedItems.size
                        || item.index == exclusiveId

                val state = when {
                    selected -> OptionState.Selected
                    enabled -> OptionState.Enabled
                    else -> OptionState.Disabled
                }

                item to state
            })
        }

        adapter.notifyDataSetChanged()
        onChangeListener?.invoke(selectedOptions)
    }
}
