/*
 * Topics-of-interest step whose progress number depends on the chosen graph type; the content flow
 * must never reach it. In the full variant it shows a multi-select of Topics filtered by graph
 * type, preselects earlier picks from the shared view model and sends changes through
 * TopicsPickerCallback. Other variants forward straight to the height screen. Next and skip both
 * lead to height, and skip clears the picks first.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.Topics
import com.fenrolor.onboarding.databinding.FragmentTopicsBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class TopicsFragment :
    OnboardingSimpleBaseFragment(layout = R.layout.fragment_topics) {
    val binding by FragmentViewBindingDelegate(FragmentTopicsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same screen counts as step 9, 13 or 5 depending on the flow. The step is set before
        // the variant check, so it is set even when the screen is passed through.
        when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 9
            GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 13
            GraphType.TRACK_PREGNANCY -> sharedViewModel.currentStep = 5
            // Reaching this screen in the content flow crashes with IllegalStateException instead
            // of silently continuing.
            GraphType.CONTENT -> throw IllegalStateException("Content flow doesn't have this step!")
        }
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            else -> {
                // Non-full variants skip the question entirely and go on to height.
                safeNavigateFromNavController(TopicsFragmentDirections.actionTopicsFragmentToHeightFragment())
            }
        }
    }

    private fun initGUI() {
        // Pregnancy tracking gets its own header text; every other flow shares the default one.
        if (sharedViewModel.graphType == GraphType.TRACK_PREGNANCY) {
            binding.tvHeader.text = getString(R.string.ob_topics_track_pregnancy_header)
        } else {
            binding.tvHeader.text = getString(R.string.ob_topics_header)
        }
        binding.opTopics.addOptionsPreselected(
            values = Topics.values().filter {
                when(sharedViewModel.graphType) {
                    GraphType.TRACK_PREGNANCY -> {it != Topics.PREGNANCY && it != Topics.NONE}
                    GraphType.TRACK_CYCLE -> true
                    GraphType.BECOME_PREGNANT -> {it != Topics.PREGNANCY}
                    GraphType.CONTENT -> true
                }
            }.map {
                OptionItem(it.ordinal, it.stringId)
            },
            preselected = sharedViewModel.topicsOfInterest.map {
                OptionItem(it.ordinal, it.stringId)
            }
        )

        binding.opTopics.exclusiveId = Topics.NONE.ordinal

        binding.opTopics.onChangeListener =
            TopicsPickerCallback(this, binding.opTopics)
        
    }

    private fun setClickListeners() {
        binding.btnNext.setOnClickListener {
            safeNavigateFromNavController(TopicsFragmentDirections.actionTopicsFragmentToHeightFragment())
        }
        binding.btnSkip.setOnClickListener {
            // Skip empties the stored topics before leaving.
            sharedViewModel.topicsOfInterest = listOf()
            safeNavigateFromNavController(TopicsFragmentDirections.actionTopicsFragmentToHeightFragment())
        }
    }
}
