/*
 * Shows the wellness goals settings screen and keeps its two selection lists in step with a goal
 * sheet's result. onCreateView builds the binding by hand from the inflated root, its toolbar and
 * two lists. onViewCreated then wires the back button, registers the result listener and observes
 * the view model's goals through WellnessGoalsCallback. Each result carries a goal id and a
 * primary flag that picks which adapter toggles that id.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.auth.ObserverFunctionAdapter
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.SelectionAdapter
import app.settings.ui.SettingsViewModel
import app.settings.ui.ViewModelInitializer
import app.settings.ui.WellnessGoalsCallback
import com.fenrolor.cherry.R
import com.fenrolor.cherry.databinding.FragmentSettingsWellnessGoalsBinding
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding
import com.fenrolor.pdcore.repository.model.Goals

/**
 * The wellness goals: one primary goal and the interests (secondary goals). A row opens the goal's
 * sheet; choosing it there toggles it in its list, and each change is stored through
 * UserProfileRepository (WellnessGoalsCallback).
 */
class SettingsWellnessGoalsFragment : BaseFragment() {

    /** SettingsViewModel (ViewModelInitializer case 8), created on first read. */
    val viewModel: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentArgumentsProvider(this, 11), 8)
    )

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSettingsWellnessGoalsBinding

    /**
     * Primary goals; a result whose IS_GOAL_PRIMARY_KEY is true toggles its id here.
     */
    lateinit var wellnessGoalAdapter: SelectionAdapter

    /**
     * Interests; they get every result whose primary flag is false or missing, since getBoolean
     * falls back to false.
     */
    lateinit var yourInterestsAdapter: SelectionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings_wellness_goals, container, false)
        // The cast needs the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        binding = FragmentSettingsWellnessGoalsBinding(
            view as LinearLayout,
            SettingsToolbarBinding.bind(view.findViewById(R.id.goals_toolbar)),
            view.findViewById<RecyclerView>(R.id.primary_goals_list),
            view.findViewById<RecyclerView>(R.id.secondary_goals_list)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.backIcon.setOnClickListener { findNavController().popBackStack() }
        binding.toolbar.headline.text = getString(R.string.ob_toolbar_title_my_goals)

        // The goal sheet's choice: the id is toggled in the primary list or the interests.
        setFragmentResultListener("GOAL_RESULT_KEY") { _, result ->
            val id = result.getString("GOAL_ID_KEY")
            // A result without GOAL_ID_KEY leaves both lists unchanged.
            id?.let {
                val isPrimary = result.getBoolean("IS_GOAL_PRIMARY_KEY", false)
                if (isPrimary) {
                    wellnessGoalAdapter.toggleSelection(it)
                } else {
                    yourInterestsAdapter.toggleSelection(it)
                }
            }
        }

        // The suppression covers casting WellnessGoalsCallback to a function type, which erasure
        // leaves unchecked at run time; observing with viewLifecycleOwner ends delivery when the
        // view is destroyed.
        @Suppress("UNCHECKED_CAST")
        (viewModel.value as SettingsViewModel).goals.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(WellnessGoalsCallback(this, 0) as (Goals?) -> Unit, 30)
        )
    }
}
