/*
 * Shows an intro screen matched to the usage reason picked on the previous step, then moves on to
 * the birthday step. The reason arrives as a navigation argument read through
 * AppUsageInfoFragmentArgs. onViewCreated first asks the shared view model whether the full intro
 * is running. Only then does it fill the header image, title and three checkbox texts, start the
 * entrance animations and wire the buttons. Otherwise the screen is passed over at once using the
 * same action the continue button uses, so both paths lead to BirthdayFragment.
 */
package com.fenrolor.onboarding.features.intro.fragments

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.navArgs
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.IntroSimpleBaseFragment
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.databinding.FragmentAppUsageInfoBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.extensions.setBoldSpan
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class AppUsageInfoFragment : IntroSimpleBaseFragment(R.layout.fragment_app_usage_info) {

    /**
     * Binding for the fragment_app_usage_info layout, supplied by FragmentViewBindingDelegate;
     * every use of it is reached from onViewCreated.
     */
    private val binding: FragmentAppUsageInfoBinding by FragmentViewBindingDelegate(FragmentAppUsageInfoBinding::class.java, this)
    /**
     * When the navigation bundle has no appUsage key, fromBundle yields TRACK_CYCLE, so this
     * screen then shows the cycle-tracking content.
     */
    private val args: AppUsageInfoFragmentArgs by navArgs()

    private fun initGUI() {
        binding.apply {

            // Each listed reason sets its own drawable and four strings; the checkbox texts pass
            // through setBoldSpan and the title does not. Any other reason sets nothing, leaving
            // whatever the layout defines.
            when (args.appUsage) {
                AppUsageReason.TRACK_CYCLE -> {
                    ivHeader.setImageResource(R.drawable.img_track_cycle_intro)
                    tvTitle.text = getString(R.string.ob_track_cycle_intro_title)
                    cb1.text = getString(R.string.ob_track_cycle_intro_1).setBoldSpan()
                    cb2.text = getString(R.string.ob_track_cycle_intro_2).setBoldSpan()
                    cb3.text = getString(R.string.ob_track_cycle_intro_3).setBoldSpan()
                }
                AppUsageReason.BECOME_PREGNANT -> {
                    ivHeader.setImageResource(R.drawable.img_become_pregnant_intro)
                    tvTitle.text = getString(R.string.ob_become_pregnant_title)
                    cb1.text = getString(R.string.ob_become_pregnant_1).setBoldSpan()
                    cb2.text = getString(R.string.ob_become_pregnant_2).setBoldSpan()
                    cb3.text = getString(R.string.ob_become_pregnant_3).setBoldSpan()
                }
                AppUsageReason.TRACK_PREGNANCY -> {
                    ivHeader.setImageResource(R.drawable.img_track_pregnancy_intro)
                    tvTitle.text = getString(R.string.ob_track_pregnancy_title)
                    cb1.text = getString(R.string.ob_track_pregnancy_1).setBoldSpan()
                    cb2.text = getString(R.string.ob_track_pregnancy_2).setBoldSpan()
                    cb3.text = getString(R.string.ob_track_pregnancy_3).setBoldSpan()
                }
                else -> {}
            }
            // Both entrance animations start after the when block, whichever branch ran, including
            // the empty else.
            ivHeader.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.app_usage_info_translate_from_top
                )
            )
            bottomSheet.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.app_usage_info_translate_from_bottom
                )
            )
        }
    }

    private fun setClickListeners() {
        // Continue and the skip path in onViewCreated use the same action, so changing the next
        // screen means changing both.
        binding.btnContinue.setOnClickListener {
            safeNavigateFromNavController(AppUsageInfoFragmentDirections.actionAppUsageInfoFragmentToBirthdayFragment())
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When this is false, neither initGUI nor setClickListeners runs, so no views are filled
        // and no listeners are set before leaving.
        if (sharedViewModel.isFullIntro()) {
            initGUI()
            setClickListeners()
        } else {
            safeNavigateFromNavController(AppUsageInfoFragmentDirections.actionAppUsageInfoFragmentToBirthdayFragment())
        }
    }
}
