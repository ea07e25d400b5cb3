/*
 * Fills one intro page from the page id in its arguments: ids 0, 1 and 2 each pick a header image,
 * title and two-part body text with one part bolded, and set the placement, scale and scale type
 * of the dots image. Whatever the id, the dots image then runs the up-down animation. Back presses
 * go to the parent fragment.
 */
package com.fenrolor.onboarding.features.intro.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.SimpleBaseFragment
import com.fenrolor.onboarding.core.base.base_fragment_impl.IntroSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentIntroPageBinding
import com.fenrolor.onboarding.utils.extensions.setMargins
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate


class IntroPageFragment : IntroSimpleBaseFragment(R.layout.fragment_intro_page) {
    private val binding by FragmentViewBindingDelegate(FragmentIntroPageBinding::class.java, this)

    // delegates back presses to the parent fragment
    override fun onBackPressed() {
        // If there is no parent or it is not a SimpleBaseFragment, the press is dropped.
        val fragment: SimpleBaseFragment? = parentFragment as? SimpleBaseFragment
        fragment?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null arguments match no branch and leave the layout's defaults; a Bundle lacking the key
        // gives getInt's default 0, so page 0 shows.
        when (arguments?.getInt(PAGE_ID_KEY)) {
            0 -> {
                val content1 = getString(R.string.ob_intro_content_1_1)
                val content2 = getString(R.string.ob_intro_content_1_2)
                val content = "$content1 $content2"
                // For example, content1 "Ab" and content2 "cd" give "Ab cd", and the span 2 to 5
                // bolds " cd", leading space included.
                val spannableString: SpannableString = SpannableString(content)
                // Unlike pages 1 and 2, this page bolds the second part. The span runs from
                // content1.length to the end, so it relies on content1 standing at the start.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    content1.length,
                    spannableString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // Every branch sets image, margins, scale and scale type for the dots, so no page
                // relies on another page's settings.
                binding.ivHeaderDots.setImageResource(R.drawable.fg_dots_1)
                binding.ivHeaderDots.setMargins(0, 0, 60, 0)
                binding.ivHeaderDots.scaleX = 0.7f
                binding.ivHeaderDots.scaleY = 0.7f
                binding.ivHeaderDots.scaleType = ImageView.ScaleType.FIT_CENTER

                binding.ivHeader.setImageResource(R.drawable.bg_intro_1)
                binding.tvTitle.text = getString(R.string.ob_intro_title_1)
                binding.tvContent.text = spannableString
            }
            1 -> {
                val content1 = getString(R.string.ob_intro_content_2_1)
                val content2 = getString(R.string.ob_intro_content_2_2)
                val content = "$content1 $content2"
                val spannableString: SpannableString = SpannableString(content)
                // Bolds only content1, from 0 up to its length, leaving the joining space and
                // content2 plain; "Ab cd" bolds just "Ab".
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    content1.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                binding.ivHeaderDots.setImageResource(R.drawable.fg_dots_2)
                // This page offsets the dots from the left and top, where pages 0 and 2 use only a
                // right margin.
                binding.ivHeaderDots.setMargins(44, 64, 0, 0)
                binding.ivHeaderDots.scaleX = 0.85f
                binding.ivHeaderDots.scaleY = 0.85f
                binding.ivHeaderDots.scaleType = ImageView.ScaleType.FIT_CENTER

                binding.ivHeader.setImageResource(R.drawable.bg_intro_2)
                binding.tvTitle.text = getString(R.string.ob_intro_title_2)
                binding.tvContent.text = spannableString
            }
            2 -> {
                val content1 = getString(R.string.ob_intro_content_3_1)
                val content2 = getString(R.string.ob_intro_content_3_2)
                val content = "$content1 $content2"
                val spannableString: SpannableString = SpannableString(content)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    content1.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                binding.ivHeaderDots.setImageResource(R.drawable.fg_dots_3)
                binding.ivHeaderDots.setMargins(0, 0, 50, 0)
                binding.ivHeaderDots.scaleX = 1f
                binding.ivHeaderDots.scaleY = 1f
                // Only this page uses CENTER_INSIDE at full scale, where pages 0 and 1 shrink to
                // 0.7 and 0.85 with FIT_CENTER.
                binding.ivHeaderDots.scaleType = ImageView.ScaleType.CENTER_INSIDE

                binding.ivHeader.setImageResource(R.drawable.bg_intro_3)
                binding.tvTitle.text = getString(R.string.ob_intro_title_3)
                binding.tvContent.text = spannableString
            }
        }
        // Loaded fresh on each view creation and started outside the when, so the dots animate
        // even when no branch matched.
        val animation: Animation = AnimationUtils
            .loadAnimation(requireContext(), R.anim.intro_up_down)
        binding.ivHeaderDots.startAnimation(animation)

    }
    
    companion object {
        /**
         * Argument key shared with IntroFragment, which stores page ids 0 to 2 under it; other ids
         * fill nothing.
         */
        const val PAGE_ID_KEY = "PAGE_ID_KEY"
    }
}
