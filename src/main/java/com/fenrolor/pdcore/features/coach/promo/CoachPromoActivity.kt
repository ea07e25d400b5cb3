/*
 * Shows a full-screen promo for one content bundle, chosen by the bundle id extra, and passes the
 * user on to the navigator when they continue. The same id decides the layout, the shown data and
 * the analytics type, each mapped again through mapToContentType on every access. For PERIOD and
 * PMS ids, onCreate moves the text container to the top and fills texts and background from
 * CoachPromoHelper data. A window-insets listener then sets margins from the system bars. Showing
 * the screen and clicking continue each send one analytics event.
 */
package com.fenrolor.pdcore.features.coach.promo

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.databinding.ActivityCoachPromoBinding
import com.fenrolor.pdcore.utils.setSmallTextSize
import com.fenrolor.pdcore.utils.setTopMargin
import androidx.core.view.WindowCompat
import org.koin.android.ext.android.inject
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

class CoachPromoActivity : AppCompatActivity() {

    private val contentNavigator by inject<CoreNavigator>()

    private val analytics by inject<PeriodCoreAnalyticsProxy>()

    private lateinit var binding: ActivityCoachPromoBinding

    /**
     * Read from the intent on each access; a missing extra is null, which maps to UNKNOWN.
     */
    private val bundleId: String?
        get() = intent.getStringExtra(EXTRA_BUNDLE_ID)

    /**
     * If the helper returns null, onCreate keeps the layout's default texts and sets no click
     * listeners, the close icon's included.
     */
    private val data: CoachPromoHelper.CoachPromoData?
        get() = CoachPromoHelper.getDataByType(bundleId.mapToContentType())

    /**
     * The with block puts withCoachPromoType in scope; the PMS id gives "pms", while a missing or
     * unmatched id gives "unknown".
     */
    private val typeAsBundleData: Bundle
        get() = with(PeriodCoreAnalyticsProxy) {
            Bundle().withCoachPromoType(
                when (bundleId.mapToContentType()) {
                    CoachPromoHelper.ContentType.PMS -> "pms"
                    CoachPromoHelper.ContentType.FERTILE -> "fertileWindow"
                    CoachPromoHelper.ContentType.PERIOD -> "period"
                    CoachPromoHelper.ContentType.LUTEAL -> "luteal"
                    CoachPromoHelper.ContentType.FOLLICULAR -> "follicular"
                    CoachPromoHelper.ContentType.UNKNOWN -> "unknown"
                }
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws under the system bars, so updateUIWithMargins adds the bar insets back as
        // margins.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityCoachPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
        // Must come after setContentView, because it clones constraints from the inflated root.
        if (uiWithTextTop()) {
            moveDescriptionContainerToTop()
        }
        data?.also {
            binding.closeIcon.setOnClickListener { finish() }
            binding.bottomControlsContainer.continueButton.setOnClickListener { openContent() }
            binding.textContainerView.title.text = getString(it.titleResId).setSmallTextSize()
            binding.textContainerView.description.text = getString(it.descriptionResId)
            binding.bottomControlsContainer.infoTop.text = getString(it.controlsInfoTopResId)
            binding.bottomControlsContainer.infoBottom.text = getString(it.controlsInfoBottomResId)
            binding.bottomControlsContainer.continueButton.text = getString(it.buttonTextResId)
            binding.root.setBackgroundResource(it.backgroundDrawableResId)
        }
        updateUIWithMargins()
        logContentShown()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so that closing uses the same slide animation pair as opening.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
    }

    private fun openContent() {
        intent.apply {
            // Without a bundle id nothing opens and no click event is logged.
            val id = getStringExtra(EXTRA_BUNDLE_ID) ?: return
            // False when the extra is missing.
            val isSubscribed = getBooleanExtra(EXTRA_IS_SUBSCRIBED, false)
            contentNavigator.navigateToBundle(
                this@CoachPromoActivity,
                isSubscribed,
                id,
                CoreNavigator.ContentType.BUNDLE
            )
            logOpenContent()
        }
    }

    private fun updateUIWithMargins() {
        with(binding) {
            // The listener may run on every inset dispatch; margins are assigned, not added, so
            // they never pile up.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                // Insets of all system bars
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    leftMargin = insets.left
                    bottomMargin = insets.bottom
                    rightMargin = insets.right
                }
                view.layoutParams = layoutParams

                // For example, a 16px standard margin with a 24px status bar gives 40px.
                val topMargin = resources.getDimensionPixelSize(R.dimen.margin_standard) + insets.top
                closeIcon.setTopMargin(topMargin)

                if (uiWithTextTop()) {
                    textContainerView.root.setTopMargin(topMargin)
                }

                // Consumed, so child views receive no further insets.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * The insets listener also uses this check, so the top margin follows the moved text
     * container.
     */
    private fun uiWithTextTop() = bundleId.mapToContentType().let {
        it == CoachPromoHelper.ContentType.PERIOD || it == CoachPromoHelper.ContentType.PMS
    }

    /**
     * Anchors the text container's top to the root's top with the standard margin and clears its
     * bottom anchors, so only the top anchor places it vertically.
     */
    private fun moveDescriptionContainerToTop() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        val toId = R.id.text_container_view
        val fromId = R.id.coach_promo_root
        val margin = resources.getDimensionPixelSize(R.dimen.margin_standard)
        // Both sides are the top side
        val fromSide = 3
        val toSide = 3
        constraintSet.connect(toId, fromSide, fromId, toSide, margin)
        // Drop the bottom constraint of the text container
        run {
            // If the cloned set has no entry for this id, only the top connection is applied.
            val constraint = constraintSet.getConstraint(toId)
            if (constraint != null) {
                constraint.layout.bottomToTop = -1
                constraint.layout.bottomToBottom = -1
                constraint.layout.bottomMargin = 0
                constraint.layout.goneBottomMargin = Int.MIN_VALUE
            }
        }
        constraintSet.applyTo(binding.root)
    }

    /**
     * Exact string match against the companion ids; null or any other string maps to UNKNOWN.
     */
    private fun String?.mapToContentType() = when (this) {
        BUNDLE_PERIOD_ID -> CoachPromoHelper.ContentType.PERIOD
        BUNDLE_FOLLICULAR_ID -> CoachPromoHelper.ContentType.FOLLICULAR
        BUNDLE_FERTILE_ID -> CoachPromoHelper.ContentType.FERTILE
        BUNDLE_LUTEAL_ID -> CoachPromoHelper.ContentType.LUTEAL
        BUNDLE_PMS_ID -> CoachPromoHelper.ContentType.PMS
        else -> CoachPromoHelper.ContentType.UNKNOWN
    }

    /**
     * Sent on every onCreate, so it is sent again whenever the activity is recreated.
     */
    private fun logContentShown() {
        analytics.sendPeriodCoreAnalyticsEvent(
            "content_promo_screen",
            CoachPromoActivity::class.java.simpleName,
            typeAsBundleData
        )
    }

    /**
     * Sent only after navigateToBundle has been called.
     */
    private fun logOpenContent() {
        analytics.sendPeriodCoreAnalyticsEvent(
            "content_promo_screen_button_click",
            CoachPromoActivity::class.java.simpleName,
            typeAsBundleData
        )
    }

    /**
     * The bundle ids this screen recognizes, each mapped to one content type.
     */
    companion object {
        const val BUNDLE_PERIOD_ID = "bndl-nut-period"
        const val BUNDLE_FOLLICULAR_ID = "bndl-pd-diy"
        const val BUNDLE_FERTILE_ID = "bndl-pd-body-fw-1"
        const val BUNDLE_LUTEAL_ID = "bndl-pd-cs-mood-1"
        const val BUNDLE_PMS_ID = "bndl-pd-cs-pain-1"
    }
}
