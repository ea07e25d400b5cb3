/*
 * Stacks a phase summary front and a back face in one FrameLayout and flips between them with two
 * animator sets loaded from resources. Phase renderers fill the front, and host code hears user
 * actions through the nullable callbacks. The back starts GONE, and only frontAnimator gets the
 * end listener.
 */
package app.cyclephase

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.tormeria.AnimationEndListener
import androidx.core.widget.ImageViewCompat
import app.databinding.BackBinding
import app.databinding.CycleSummaryBinding

class CyclePhaseView(
    context: Context
) : FrameLayout(context, null) {

    var onTormeRia: (() -> Unit)? = null

    var onLogSymptoms: (() -> Unit)? = null

    var onSwitchToPregnancyMode: (() -> Unit)? = null

    var onFlipped: (() -> Unit)? = null

    var onLogPeriod: (() -> Unit)? = null

    var onStartPeriod: (() -> Unit)? = null

    var onEndPeriod: (() -> Unit)? = null

    var onImprovePredictions: ((Boolean) -> Unit)? = null

    /**
     * Receives the alert type and expanded flag; each phase renderer forwards its info view's
     * clicks here, and nothing happens while it is null.
     */
    var onInfoViewClicked: ((type: CycleAlertType, isExpanded: Boolean) -> Unit)? = null

    internal val state by lazy {
        PhaseViewState()
    }

    /**
     * The renderers that fill the front, looked up by the phase's exact class.
     */
    val rendererRegistry by lazy { CyclePhaseRendererRegistry() }

    /**
     * Inflated with attachToParent true, so front and back both become children of this
     * FrameLayout and overlap, with the back drawn above.
     */
    val front: CycleSummaryBinding =
        CycleSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    val back: BackBinding =
        BackBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField
    val frontAnimator: AnimatorSet =
        AnimatorInflater.loadAnimator(context, R.animator.animator_flip_front) as AnimatorSet

    @JvmField
    val backAnimator: AnimatorSet =
        AnimatorInflater.loadAnimator(context, R.animator.animator_flip_back) as AnimatorSet

    init {
        val listener = AnimationEndListener(this, 1)

        // Lets the faces draw outside the view's bounds while they rotate.
        clipChildren = false
        clipToPadding = false

        back.apply {
            root.visibility = View.GONE
        }

        front.apply {
            // OR keeps any flags the text already has and adds underlining.
            underlinedText.paintFlags = underlinedText.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)

            toggleFrame.setOnClickListener(PhaseClickListener(this@CyclePhaseView, 5))
            back.toggleFrame.setOnClickListener(PhaseClickListener(this@CyclePhaseView, 6))
        }

        frontAnimator.addListener(listener)

        val scale = context.resources.displayMetrics.density
        // Scaling by density keeps the flip's perspective similar across screens, for example
        // 24000 pixels at density 2.
        val cameraDistance = 12000 * scale

        listOf(front.root, back.root).forEach {
            it.cameraDistance = cameraDistance
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun setIcon(
            view: CyclePhaseView,
            @DrawableRes icon: Int
        ) {
            view.front.phaseIcon.setImageResource(icon)
            ImageViewCompat.setImageTintList(view.front.phaseIcon, null)
        }

        fun setSideState(layout: ConstraintLayout, flipped: Boolean) {
            layout.apply {
                // flipped true gives VISIBLE and alpha 1, and false gives GONE and alpha 0;
                // rotationY is reset to 0 either way.
                visibility = if (flipped) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                alpha = if (flipped) 1f else DEFAULT_FLAG.toFloat()
                rotationY = DEFAULT_FLAG.toFloat()
            }
        }
    }
}
