/*
 * Shows a dialog in which the user picks symptoms and moods, with intensities, for a date from the
 * arguments, drawn by a Compose sheet. onCreateView inflates the layout and checks its views.
 * onViewCreated points the shared view model at the date and rebuilds the Compose content on every
 * notes event. Confirming turns the selection into a note event, saves it through the view model
 * and dismisses. When the activity was launched only for this screen, destroying the dialog also
 * finishes the activity.
 */
package com.fenrolor.cherry.ui.notesevent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.key
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.args.SymptomsAndMoodsDialogFragmentArgs
import app.layoutbinding.CategoryBinding
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.DialogBaseFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.fenrolor.pdcore.features.noteemoticons.ALL_NOTE_EMOTICON_GROUPS
import com.fenrolor.pdcore.features.noteemoticons.noteEventFromInput
import com.fenrolor.pdcore.features.noteemoticons.toNoteEmoticons
import com.fenrolor.pdcore.features.noteemoticons.content.SymptomLogContent
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import org.joda.time.LocalDate

class SymptomsAndMoodsDialogFragment : DialogBaseFragment() {

    /**
     * Set in onCreateView and read in onViewCreated and the click listeners.
     */
    private lateinit var binding: CategoryBinding

    private val viewModel: NotesEventViewModel by activityViewModel()

    private val lazyInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PeriodCoreAnalyticsProxy>()
    }

    /**
     * Captured once when the instance is created, so a dialog left open past midnight still resets
     * to the earlier day.
     */
    private val today = LocalDate.now()

    override fun getTheme(): Int {
        return R.style.CatDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the fragment framework attaches the returned root.
        val view = layoutInflater.inflate(R.layout.category, null, false)
        // Every child view is required; the first one missing is reported by its resource name
        var missingId = R.id.close_icon
        val closeIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.close_icon)
        if (closeIcon != null) {
            missingId = R.id.info_icon
            val infoIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.info_icon)
            if (infoIcon != null) {
                missingId = R.id.compose_view
                val composeView: ComposeView? = ViewBindings.findChildViewById(view, R.id.compose_view)
                if (composeView != null) {
                    missingId = R.id.toolbar
                    val toolbar: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.toolbar_divider
                        val toolbarDivider: View? = ViewBindings.findChildViewById(view, R.id.toolbar_divider)
                        if (toolbarDivider != null) {
                            missingId = R.id.toolbar_title
                            val toolbarTitle: TextView? = ViewBindings.findChildViewById(view, R.id.toolbar_title)
                            if (toolbarTitle != null) {
                                binding = CategoryBinding(
                                    view as ConstraintLayout, closeIcon, infoIcon, composeView, toolbar,
                                    toolbarDivider, toolbarTitle
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The intent that launched the hosting activity.
        val intent = requireActivity().intent
        if (intent.hasExtra("EXTRA_SCREEN_DESTINATION")) {
            // Only the exact SYMPTOMS_AND_MOODS_DESTINATION value finishes the activity; any other
            // destination, or none, leaves it running.
            if (intent.getStringExtra("EXTRA_SCREEN_DESTINATION") ==
                "SYMPTOMS_AND_MOODS_DESTINATION"
            ) requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Changing the date makes the view model emit notes events for that day, which the
        // observer below renders.
        viewModel.changeDate(
            SymptomsAndMoodsDialogFragmentArgs.fromBundle(requireArguments()).selectedDate
        )
        // Tied to viewLifecycleOwner, so the observer is removed with the view. For each logged
        // level, the observer searches every item of all groups for one whose localized name
        // equals the level's name and maps that item's localId to the level. Levels with no match
        // are dropped, and a repeated localId keeps the last level. The matching goes through
        // getString, so it depends on the current locale's strings. A null event hides the Compose
        // view and draws nothing.
        viewModel.notesEvent.observe(viewLifecycleOwner, { notesEvent ->
            binding.composeView.visibility = if (notesEvent != null) View.VISIBLE else View.GONE
            // The day's groups with what is already logged selected; saving stores the selection
            // for the day and closes the dialog.
            notesEvent?.let { state ->
                val intensities = state.logSelection.itemLevels.mapNotNull { level ->
                    ALL_NOTE_EMOTICON_GROUPS.flatMap { it.items }
                        .firstOrNull { getString(it.name) == level.name }?.let { it.localId to level.level }
                }.toMap()
                (binding.composeView as ComposeView).setContent {
                    // The sheet may first get the day shown before (the date is posted); a new date
                    // composes anew, so the day's own selection seeds the sheet.
                    key(state.date) { SymptomLogContent(
                        groups = state.groups,
                        selectedItems = state.logSelection.toNoteEmoticons().map { it.localId },
                        selectedIntensities = intensities,
                        onConfirmClick = { items, levels ->
                            viewModel.saveSymptoms(
                                noteEventFromInput(state.date, items, levels, state.groups, requireContext())
                            )
                            dismiss()
                        },
                        onInfoClick = {}
                    ) }
                }
            }
        })

        // Moves the view model to today; the observer then redraws the sheet, and key(state.date)
        // makes it compose anew for that day.
        binding.iconView.setOnClickListener { viewModel.changeDate(today) }
        // Closes the dialog without saving, which triggers the activity check in onDestroy.
        binding.dividerView.setOnClickListener { dismiss() }
    }

}
