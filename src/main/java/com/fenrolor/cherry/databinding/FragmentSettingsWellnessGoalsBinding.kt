/*
 * Holds the wellness goals settings screen's views, which come in through the constructor and are
 * exposed as read-only properties; the toolbar is nested as its own binding.
 */
package com.fenrolor.cherry.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding

/**
 * Binding of fragment_settings_wellness_goals: the toolbar, the primary goals and the interests.
 */
class FragmentSettingsWellnessGoalsBinding(
    val root: LinearLayout,
    val toolbar: SettingsToolbarBinding,
    val primaryGoalsList: RecyclerView,
    val secondaryGoalsList: RecyclerView,
) : ViewBinding {
    /**
     * Returns root as a plain View.
     */
    override fun getRoot(): View = root
}
