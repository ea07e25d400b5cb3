/*
 * Runs a three-step full-screen tutorial that advances on each button press and closes the
 * activity after the last step. onCreate inflates and binds the views, wires the action button and
 * the page indicator, and then renders the first step. updateContent fills in the texts, badge and
 * selected dot for a step and records that step in tutorialType. The click listener reads
 * tutorialType to pick the next step, so the two methods share that field as the tutorial's only
 * state.
 */
package com.fenrolor.cherry.ui.fenmetix.tutorial

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children
import app.base.BaseActivity
import app.layoutbinding.MultiVariantBinding
import app.ui.onboarding.FenmeTixTutorialStep
import app.ui.onboarding.WindowInsetsMarginListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.features.subscription.PageIndicatorView
import com.google.android.material.button.MaterialButton

class FenmeTixTutorialActivity : BaseActivity() {

    /**
     * The current step, written by updateContent and read by the click listener; starting at
     * NEW_WIDGETS makes that step the first one rendered.
     */
    private var tutorialType = FenmeTixTutorialStep.NEW_WIDGETS
    private lateinit var binding: MultiVariantBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is laid out behind the system bars; the insets listener registered at the end of
        // onCreate is what keeps the views clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Bind the layout's views, failing on the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_ivy_plus_tutorial, null, false)
        // Builds the exception for an absent id using its resource name; each lookup throws it
        // through the elvis operator, so the first missing view aborts onCreate.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content)
            ?: throw missingView(R.id.content)
        val action = ViewBindings.findChildViewById<MaterialButton>(view, R.id.action)
            ?: throw missingView(R.id.action)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw missingView(R.id.title)
        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
            ?: throw missingView(R.id.guideline)
        val badge = ViewBindings.findChildViewById<ImageView>(view, R.id.badge)
            ?: throw missingView(R.id.badge)
        val footer = ViewBindings.findChildViewById<PageIndicatorView>(view, R.id.footer)
            ?: throw missingView(R.id.footer)
        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
            ?: throw missingView(R.id.subtitle)
        // The root is cast to ConstraintLayout, so a layout with any other root type fails here
        // with a ClassCastException.
        binding = MultiVariantBinding(
            view as ConstraintLayout, content, action, title, guideline, badge, footer, subtitle
        )

        setContentView(binding.rootLayout)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
        (binding.action as MaterialButton).setOnClickListener {
            // The order is NEW_WIDGETS, then UNLIMITED_HEALTHCHECKS, then AI_MODE; a third press
            // finishes the activity instead of rendering another step.
            when (tutorialType) {
                FenmeTixTutorialStep.NEW_WIDGETS -> updateContent(FenmeTixTutorialStep.UNLIMITED_HEALTHCHECKS)
                FenmeTixTutorialStep.UNLIMITED_HEALTHCHECKS -> updateContent(FenmeTixTutorialStep.AI_MODE)
                FenmeTixTutorialStep.AI_MODE -> finish()
            }
        }
        (binding.footer as PageIndicatorView).setup(FenmeTixTutorialStep.entries.size, R.drawable.shape_selected_dot)
        // This must run after binding is assigned and the footer is set up; otherwise
        // updateContent would read an uninitialised binding or find no dots to select.
        updateContent(tutorialType)
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, WindowInsetsMarginListener(binding, 0))
    }

    /**
     * Every when here is exhaustive with no else branch, so adding a step to FenmeTixTutorialStep
     * will not compile until each view has a value for it.
     */
    private fun updateContent(tutorialType: FenmeTixTutorialStep) {
        binding.apply {
            // The tutorial's views, under the fields of the shared binding.
            val subtitle = this.subtitle as TextView
            val title = this.title as TextView
            val action = this.action as MaterialButton
            val footer = this.footer as PageIndicatorView
            val badge = this.badge as ImageView
            // The step is stored before rendering, so the next button press advances from the step
            // now on screen.
            this@FenmeTixTutorialActivity.tutorialType = tutorialType

            subtitle.text = when (tutorialType) {
                FenmeTixTutorialStep.NEW_WIDGETS -> getString(R.string.ivy_plus_tutorial_widgets_subtitle)
                FenmeTixTutorialStep.UNLIMITED_HEALTHCHECKS -> getString(R.string.ivy_plus_tutorial_healthcheck_subtitle)
                FenmeTixTutorialStep.AI_MODE -> getString(R.string.ivy_plus_tutorial_computer_subtitle)
            }

            title.text = when (tutorialType) {
                FenmeTixTutorialStep.NEW_WIDGETS -> getString(R.string.ivy_plus_tutorial_widgets_title)
                FenmeTixTutorialStep.UNLIMITED_HEALTHCHECKS -> getString(R.string.ivy_plus_tutorial_healthcheck_title)
                FenmeTixTutorialStep.AI_MODE -> getString(R.string.ivy_plus_tutorial_computer_title)
            }

            action.text = when (tutorialType) {
                // Both of the first two steps show the same "next" label; only the last step gets
                // the done label.
                FenmeTixTutorialStep.NEW_WIDGETS, FenmeTixTutorialStep.UNLIMITED_HEALTHCHECKS -> getString(R.string.common_next)
                FenmeTixTutorialStep.AI_MODE -> getString(R.string.ivy_plus_tutorial_done)
            }

            // Exactly one dot is selected, the one whose index matches the step; for example,
            // UNLIMITED_HEALTHCHECKS selects child 1 and clears children 0 and 2.
            footer.children.forEachIndexed { currentIndex, view ->
                view.isSelected = when (tutorialType) {
                    FenmeTixTutorialStep.NEW_WIDGETS -> currentIndex == 0
                    FenmeTixTutorialStep.UNLIMITED_HEALTHCHECKS -> currentIndex == 1
                    FenmeTixTutorialStep.AI_MODE -> currentIndex == 2
                }
            }

            badge.setImageResource(
                when (tutorialType) {
                    FenmeTixTutorialStep.NEW_WIDGETS -> R.drawable.ic_tutorial_widgets
                    FenmeTixTutorialStep.UNLIMITED_HEALTHCHECKS -> R.drawable.ic_tutorial_heart
                    FenmeTixTutorialStep.AI_MODE -> R.drawable.ic_tutorial_computer
                }
            )
        }
    }

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }
}
