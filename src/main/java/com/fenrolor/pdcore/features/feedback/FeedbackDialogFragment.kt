/*
 * Runs a feedback flow in a bottom sheet with four steps: rating the app experience, optional
 * written feedback, a 0–10 recommendation score, and a closing screen. Each choice is written into
 * a shared FeedbackViewModel, and the sheet redraws itself only when the view model's
 * feedbackPhase changes. The fragment never sets the next phase after a choice; it only reacts to
 * the phase values it observes. onCreateDialog must run before onStart, because it creates the
 * binding that onStart wires. Every exit goes through finish, which can postpone the feedback,
 * then dismisses the sheet and runs onDismissAction.
 */
package com.fenrolor.pdcore.features.feedback

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import com.fenrolor.pdcore.databinding.FragmentDialogFeedbackBinding
import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.utils.hideSoftKeyboard
import com.fenrolor.pdcore.utils.hideWithFadeAnimation
import com.fenrolor.pdcore.utils.hideWithFadeAnimationNoAction
import com.fenrolor.pdcore.utils.showSoftKeyboard
import com.fenrolor.pdcore.utils.showWithFadeAnimation
import com.fenrolor.pdcore.viewmodel.FeedbackViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FeedbackDialogFragment : BottomSheetDialogBaseFragment() {

    /**
     * Created in onCreateDialog; reading it before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentDialogFeedbackBinding
    /**
     * Koin scopes this view model to the host activity, so its phase and answers outlive a
     * re-created sheet.
     */
    private val viewModel: FeedbackViewModel by sharedViewModel()

    /**
     * Marking the tapped mood container as selected lets its selector background show the choice
     * while the next phase loads.
     */
    private fun continueFlow(experience: FeedbackViewModel.AppExperience, view: View) {
        view.isSelected = true
        viewModel.updateWithExperience(experience)
    }

    private fun continueFlow(score: Int) {
        viewModel.updateWithScore(score)
    }

    /**
     * Null means the user skipped this step. Otherwise the text is whatever was in the entry,
     * which the continue button only allows when it is non-empty.
     */
    private fun continueFlow(input: String?) {
        viewModel.updateWithInputText(input)
    }

    /**
     * Calls finish(false) so that asking for support counts as finishing, not postponing.
     */
    private fun contactSupport() {
        viewModel.contactSupport(requireActivity())
        finish(false)
    }

    /**
     * Only the close button and back press pass true. The sheet is dismissed before
     * onDismissAction runs.
     */
    private fun finish(postpone: Boolean) {
        if (postpone) {
            viewModel.postponeFeedback()
        }
        dismiss()
        onDismissAction?.invoke()
    }

    /**
     * This is a plain property, so it is not restored when the system re-creates the fragment;
     * after that it stays null and nothing runs on dismiss.
     */
    var onDismissAction: (() -> Unit)? = null

    override fun getTheme(): Int {
        return R.style.FragmentBottomSheetDialogStyle
    }

    /**
     * The sheet cannot be closed by tapping outside or by the default back handling. Only the back
     * callback, the close button and the end-step buttons close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = FragmentDialogFeedbackBinding.inflate(dialog.layoutInflater, null, false)
        // The view model is the activity's: a sheet opened anew starts at the first step.
        if (savedInstanceState == null) viewModel.feedbackPhase.value = FeedbackViewModel.FeedbackPhase.EXPERIENCE
        dialog.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setContentView(binding.root)
            // The sheet opens fully expanded, and because isHideable is false it cannot be dragged
            // down to hide.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
            behavior.skipCollapsed = false
        }

        // Enabled from the start, so back presses always postpone and close, the same as the close
        // button.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish(true)
            }
        }
        dialog.onBackPressedDispatcher.addCallback(dialog, backCallback)

        return dialog
    }

    /**
     * onStart runs again whenever the fragment restarts. Without this flag, each restart would add
     * another phase observer and log the sheet as shown again.
     */
    private var initialized = false

    override fun onStart() {
        super.onStart()
        if (initialized) return
        initialized = true
        binding.apply {
            close.setOnClickListener { finish(true) }
            skipButton.paint.isUnderlineText = true
            continueButton.isEnabled = false
            // requireArguments throws if no arguments were passed; a missing key counts as false.
            val requestedByUser = requireArguments().getBoolean(getString(R.string.isFeedbackRequestedByUserKey), false)
            viewModel.setFeedbackRequestByUser(requestedByUser)
            viewModel.logFeedbackShown()
        }
        // LiveData delivers the current phase as soon as observing starts, so the step set in
        // onCreateDialog, or the one kept after re-creation, is drawn at once.
        viewModel.feedbackPhase.observe(this) { phase ->
            when (phase) {
                FeedbackViewModel.FeedbackPhase.EXPERIENCE -> setupForExperience()
                FeedbackViewModel.FeedbackPhase.TEXT_INPUT -> setupForTextInput()
                FeedbackViewModel.FeedbackPhase.RECOMMENDATION_INPUT -> setupForRecommendation()
                FeedbackViewModel.FeedbackPhase.END -> setupForEnd()
            }
        }
    }

    /**
     * Later-step containers are set to GONE at once instead of fading, because nothing has been
     * shown yet on this first screen.
     */
    private fun setupForExperience() {
        binding.apply {
            feedbackPageNumber.text = "1/3"
            feedbackTitle.text = getString(
                when (viewModel.appType) {
                    is AppType.PeriodDiary -> R.string.pd_core_feedback_title_1_pd
                    is AppType.Fenrolor -> R.string.pd_core_feedback_title_1_bb
                }
            )
            feedbackSubtitle.hideWithFadeAnimationNoAction()
            continueButton.isEnabled = false

            listOf(
                bottomControlsContainer,
                feedbackTextInputContainer,
                recommendationContainer,
                bottomSpacer
            ).forEach { view ->
                view.visibility = View.GONE
            }

            feedbackMoodContainer.showWithFadeAnimation()

            feedbackMoodBadContainer.setOnClickListener {
                continueFlow(FeedbackViewModel.AppExperience.NEGATIVE, it)
            }
            feedbackMoodOkContainer.setOnClickListener {
                continueFlow(FeedbackViewModel.AppExperience.NEUTRAL, it)
            }
            feedbackMoodGoodContainer.setOnClickListener {
                continueFlow(FeedbackViewModel.AppExperience.POSITIVE, it)
            }
        }
    }

    private fun setupForTextInput() {
        binding.apply {
            feedbackPageNumber.text = "2/3"
            feedbackTitle.text = getString(R.string.pd_core_feedback_title_2)
            feedbackSubtitle.text = getString(R.string.pd_core_feedback_subtitle_2)
            feedbackSubtitle.showWithFadeAnimation { }
            // The hint depends only on the app type; both AppType cases are covered, so the when
            // needs no else.
            binding.feedbackEntry.hint = when(viewModel.appType) {
                is AppType.Fenrolor ->  getString(R.string.pd_core_feedback_input_text_hint_bb)
                is AppType.PeriodDiary -> getString(R.string.pd_core_feedback_input_text_hint_pd)
            }
            // A POSITIVE experience labels the button "continue". NEUTRAL, NEGATIVE or any other
            // value labels it as sending feedback.
            binding.continueButton.text = getString(when (viewModel.data.appExperience) {
                FeedbackViewModel.AppExperience.POSITIVE -> R.string.pd_core_general_continue
                else -> R.string.pd_core_send_feedback
            })
            // The controls are wired inside the fade-out callback, so they appear only after the
            // mood picker is gone. The keyboard opens last, once the entry is visible.
            feedbackMoodContainer.hideWithFadeAnimation {
                bottomControlsContainer.showWithFadeAnimation()
                feedbackTextInputContainer.showWithFadeAnimation()
                skipButton.setOnClickListener {
                    continueFlow(null)
                    feedbackEntry.hideSoftKeyboard()
                }
                continueButton.setOnClickListener {
                    feedbackEntry.hideSoftKeyboard()
                    continueFlow(feedbackEntry.text.toString())
                }
                // Sets the initial state from any text already in the entry, such as text kept
                // after re-creation. The text watcher keeps it in sync from then on.
                continueButton.isEnabled = feedbackEntry.text.toString().isNotEmpty()
                feedbackEntry.doAfterTextChanged {
                    continueButton.isEnabled = it.toString().isNotEmpty()
                }
                feedbackEntry.showSoftKeyboard()
            }
        }
    }

    /**
     * The bottom controls are hidden on this step, so the user can only move on by tapping a
     * score.
     */
    private fun setupForRecommendation() {
        binding.apply {
            feedbackSubtitle.hideWithFadeAnimationNoAction()
            feedbackPageNumber.text = "3/3"
            feedbackTitle.text = when (viewModel.appType) {
                is AppType.PeriodDiary -> R.string.pd_core_feedback_title_3_pd
                is AppType.Fenrolor -> R.string.pd_core_feedback_title_3_bb
            }.let(::getString)
            // Score buttons are added once the layout has been measured
            recommendationLayout.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // A global layout listener fires on every layout pass. It waits until the
                        // layout has a non-zero size, then removes itself so the scores are built
                        // only once. removeAllViews clears score views left from an earlier pass,
                        // so they are not duplicated.
                        if (recommendationLayout.getMeasuredWidth() > 0 && recommendationLayout.getMeasuredHeight() > 0) {
                            recommendationLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            recommendationLayout.removeAllViews()
                            // The scores run from 0 to 10, which is 11 children.
                            for (i in 0 until RECOMMENDATION_SCORE_TOTAL) {
                                recommendationLayout.addView(getRecommendationChild(i))
                            }
                        }
                    }
                })
            feedbackTextInputContainer.hideWithFadeAnimation {
                recommendationContainer.visibility = View.VISIBLE
                recommendationContainer.showWithFadeAnimation()
            }
            bottomControlsContainer.hideWithFadeAnimationNoAction()
        }
    }

    /**
     * Builds one score cell. Every cell has weight 1, so all cells share the layout's space
     * equally. Every cell except the last gets a right margin of 4 raw pixels, not dp; for
     * example, index 3 gets the gap and index 10 does not.
     */
    fun getRecommendationChild(index: Int) = TextView(requireContext()).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            /* weight = */ 1f,
        ).apply {
            if (index != RECOMMENDATION_SCORE_TOTAL - 1) {
                setMargins(0, 0, 4, 0)
            }
        }
        setTextColor(ContextCompat.getColor(requireContext(), R.color.pdcore_black))
        gravity = Gravity.CENTER
        background = ContextCompat.getDrawable(requireContext(), R.drawable.pdcore_bg_feedback_recommendation_text_selector)
        text = index.toString()
        // The tapped index itself is the score, so tapping "7" sends 7.
        setOnClickListener {
            it.isSelected = true
            continueFlow(index)
        }
    }

    private fun setupForEnd() {
        binding.apply {
            feedbackTitle.text = getString(R.string.pd_core_feedback_title_4)
            continueButton.isEnabled = true
            feedbackSubtitle.apply {
                // Only margin layout params can take margins. The left, top and right margins
                // become margin_standard_and_half, the bottom margin is kept, and requestLayout
                // applies the change.
                val subtitleLayoutParams = layoutParams
                if (subtitleLayoutParams is ViewGroup.MarginLayoutParams) {
                    subtitleLayoutParams.setMargins(
                        resources.getDimensionPixelSize(R.dimen.margin_standard_and_half),
                        resources.getDimensionPixelSize(R.dimen.margin_standard_and_half),
                        resources.getDimensionPixelSize(R.dimen.margin_standard_and_half),
                        subtitleLayoutParams.bottomMargin
                    )
                    requestLayout()
                }
            }
            // Scores from 5 to 10 count as high. For example, 5 shows "rate it now" and "not now",
            // while 4 shows "close" and "contact support" in pink.
            val highRecommendation = viewModel.data.recommendation >= 5
            feedbackSubtitle.text = getString(
                when (highRecommendation) {
                    true -> when (viewModel.appType) {
                        is AppType.Fenrolor -> R.string.pd_core_feedback_subtitle_4_good_bb
                        is AppType.PeriodDiary -> R.string.pd_core_feedback_subtitle_4_good_pd
                    }

                    false -> when (viewModel.appType) {
                        is AppType.Fenrolor -> R.string.pd_core_feedback_subtitle_4_bad_bb
                        is AppType.PeriodDiary -> R.string.pd_core_feedback_subtitle_4_bad_pd
                    }
                }
            )
            continueButton.text = getString(
                if (highRecommendation) {
                    R.string.pd_core_feedback_button_rate_it_now
                } else {
                    R.string.pd_core_feedback_button_close
                }
            )
            skipButton.text = getString(
                if (highRecommendation) {
                    R.string.pd_core_feedback_button_not_now
                } else {
                    R.string.pd_core_feedback_button_contact_support
                }
            )
            skipButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (highRecommendation) {
                        R.color.pdcore_black
                    } else {
                        R.color.pdcore_pink
                    }
                )
            )
            // With a high score, the primary button asks for a review; with a low score, it just
            // closes. Neither path postpones the feedback.
            continueButton.setOnClickListener {
                if (highRecommendation) {
                    showRateMyApp()
                } else {
                    finish(false)
                }
            }
            // With a high score, the secondary button closes without postponing; with a low score,
            // it opens support.
            skipButton.setOnClickListener {
                if (highRecommendation) {
                    finish(false)
                } else {
                    contactSupport()
                }
            }
            // The subtitle and buttons fade in only after the score picker has faded out. The page
            // counter is hidden because this last screen is not one of the three numbered steps.
            recommendationContainer.hideWithFadeAnimation {
                feedbackSubtitle.showWithFadeAnimation()
                bottomControlsContainer.showWithFadeAnimation()
            }
            feedbackPageNumber.hideWithFadeAnimationNoAction()
        }
    }

    /**
     * Finishes with postpone false right after requesting the review, so the feedback is not
     * scheduled again.
     */
    private fun showRateMyApp() {
        FeedbackHelper.requestReview(requireActivity())
        finish(false)
    }

    companion object {
        /**
         * Gives 11 score cells, scored 0 to 10 inclusive.
         */
        private const val RECOMMENDATION_SCORE_TOTAL = 11
    }
}
