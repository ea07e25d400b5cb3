/*
 * Custom toolbar that inflates its layout binding and exposes properties whose setters push each
 * value straight into the bound title, back and close icons, and progress bar before storing it.
 * Initial values never pass through the setters, so the init block applies them to the views once.
 */
package com.fenrolor.onboarding.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrolor.onboarding.databinding.LayoutToolbarBinding
import com.fenrolor.onboarding.utils.extensions.visibility

class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated without attaching to this view, then added as its only child in init.
     */
    private val binding: LayoutToolbarBinding =
        LayoutToolbarBinding.inflate(LayoutInflater.from(context), this, false)

    var toolbarActive: Boolean = true
        set(value) {
            this.visibility(value)
            field = value
        }

    var title: String = ""
        set(value) {
            binding.tvTitle.text = value
            field = value
        }

    var isTitleVisible: Boolean = true
        set(value) {
            binding.tvTitle.visibility(value)
            field = value
        }

    var backAction: () -> Unit = { }
        set(value) {
            // Replaces the init listener with one that calls the new lambda directly.
            binding.ivBack.setOnClickListener { value() }
            field = value
        }

    var isBackButtonVisible: Boolean = true
        set(value) {
            binding.ivBack.visibility(value)
            field = value
        }

    var closeAction: () -> Unit = { }
        set(value) {
            binding.ivClose.setOnClickListener { value() }
            field = value
        }

    var isCloseButtonVisible: Boolean = false
        set(value) {
            binding.ivClose.visibility(value)
            // The close button takes the place of the back button
            isBackButtonVisible = !value
            field = value
        }

    var progress: Int = 0
        set(value) {
            // Animates the change, while init sets the starting value without animation.
            binding.progressHorizontal.setProgressCompat(value, true)
            field = value
        }

    /**
     * Runs after the property initializers above, so it reads their defaults, such as the close
     * button hidden and the back button shown.
     */
    init {
        binding.apply {
            tvTitle.visibility(isTitleVisible)
            tvTitle.text = title
            ivBack.visibility(isBackButtonVisible)
            ivBack.setOnClickListener {
                backAction()
            }
            ivClose.visibility(isCloseButtonVisible)
            ivClose.setOnClickListener {
                closeAction()
            }
            progressHorizontal.progress = progress
        }
        this.visibility(toolbarActive)
        addView(binding.root)
    }
}
