/*
 * Shows one wellness goal, identified by its id argument, as a bottom sheet. The goals LiveData
 * supplies the goal's name from the primary or secondary map. The choose button decides which map
 * holds the id and sends that flag with the id as a fragment result. SettingsWellnessGoalsFragment
 * listens for that result and toggles the goal.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.SettingsViewModel
import app.settings.ui.ViewModelInitializer
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment

/**
 * One wellness goal's sheet (argument "id"): its name and a button that chooses it. The choice goes
 * back to the goals screen under GOAL_RESULT_KEY.
 */
class SettingsWellnessGoalDialogFragment : BottomSheetDialogBaseFragment() {

    /** SettingsViewModel (ViewModelInitializer case 8), for the goals. */
    val viewModel: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentArgumentsProvider(this, 11), 8)
    )

    /**
     * The sheet uses DarkBottomSheetDialogTheme.
     */
    override fun getTheme(): Int = R.style.DarkBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_settings_wellness_goal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString returns null if the id argument is absent.
        val id = requireArguments().getString("id")
        val goals = (viewModel.value as SettingsViewModel).goals
        // The primary map is checked first; if the id is in neither map, the text is set to null.
        goals.observe(viewLifecycleOwner) { value ->
            view.findViewById<TextView>(R.id.goal_name_text).text =
                value?.primaryGoals?.get(id) ?: value?.secondaryGoals?.get(id)
        }
        // Closing pops the sheet without sending a result.
        view.findViewById<View>(R.id.goal_close_button).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<View>(R.id.goal_choose_button).setOnClickListener {
            // An id in neither list sets no result, but the back stack is still popped.
            val current = goals.value
            // Because the primary check comes first, an id that is in both maps is reported as
            // primary (true).
            val isPrimary = when {
                current?.primaryGoals?.containsKey(id) == true -> true
                current?.secondaryGoals?.containsKey(id) == true -> false
                else -> null
            }
            isPrimary?.let {
                // The listener toggles the primary adapter when IS_GOAL_PRIMARY_KEY is true and
                // the interests adapter otherwise.
                setFragmentResult("GOAL_RESULT_KEY", bundleOf("GOAL_ID_KEY" to id, "IS_GOAL_PRIMARY_KEY" to it))
            }
            // The result is set before the pop, so the goals screen receives it when it becomes
            // active again.
            findNavController().popBackStack()
        }
    }
}
