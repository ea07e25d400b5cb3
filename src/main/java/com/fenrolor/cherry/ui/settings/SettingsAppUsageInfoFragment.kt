/*
 * Shows an information screen for the app-usage reason passed in the navigation arguments: it
 * picks a header image, a title and three bold checkbox texts for that reason, then starts entry
 * animations. It also shows the close control, hides the back arrow, attaches the continue and
 * close listeners, and picks the button label from the selected flag. binding is assigned in
 * onCreateView and must be set before onViewCreated reads it.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import app.home.FragmentHostLambda
import androidx.navigation.NavArgsLazy
import app.settings.ui.AppUsageReasonClickListener
import app.settings.ui.SettingsAppUsageInfoFragmentArgs
import app.text.normalizeSpaces
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.databinding.FragmentAppUsageInfoBinding
import com.fenrolor.onboarding.utils.extensions.setBoldSpan

class SettingsAppUsageInfoFragment : Fragment() {

    /**
     * Accessing this before onCreateView throws UninitializedPropertyAccessException. It is never
     * cleared, so it keeps the last view after that view is destroyed.
     */
    lateinit var binding: FragmentAppUsageInfoBinding

    /**
     * The arguments are parsed only on the first read of args, from the Bundle that the lambda
     * returns; later reads reuse the parsed object.
     */
    internal val argsLazy = NavArgsLazy(SettingsAppUsageInfoFragmentArgs::class) { FragmentHostLambda(this, 23)() as Bundle }

    private val args: SettingsAppUsageInfoFragmentArgs
        get() = argsLazy.value as SettingsAppUsageInfoFragmentArgs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppUsageInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedReason = args.appUsage
        // An exhaustive when over the enum, so adding a reason fails to compile until a branch is
        // added here and in the title mapping below.
        when (selectedReason) {
            AppUsageReason.TRACK_CYCLE -> {
                binding.ivHeader.setImageResource(2131231570)
                binding.tvTitle.text = getString(2132017966)
                // Each checkbox string passes through setBoldSpan before it is shown.
                binding.cb1.text = getString(2132017963).setBoldSpan()
                binding.cb2.text = getString(2132017964).setBoldSpan()
                binding.cb3.text = getString(2132017965).setBoldSpan()
            }
            AppUsageReason.BECOME_PREGNANT -> {
                binding.ivHeader.setImageResource(2131231546)
                binding.tvTitle.text = getString(2132017793)
                binding.cb1.text = getString(2132017790).setBoldSpan()
                binding.cb2.text = getString(2132017791).setBoldSpan()
                binding.cb3.text = getString(2132017792).setBoldSpan()
            }
            AppUsageReason.TRACK_PREGNANCY -> {
                binding.ivHeader.setImageResource(2131231571)
                binding.tvTitle.text = getString(2132017970)
                binding.cb1.text = getString(2132017967).setBoldSpan()
                binding.cb2.text = getString(2132017968).setBoldSpan()
                binding.cb3.text = getString(2132017969).setBoldSpan()
            }
        }
        // The animations start on every onViewCreated call, so they replay whenever the view is
        // recreated.
        binding.ivHeader.startAnimation(AnimationUtils.loadAnimation(requireContext(), 2130771982))
        binding.bottomSheet.startAnimation(AnimationUtils.loadAnimation(requireContext(), 2130771981))
        binding.close.isVisible = true
        binding.ivBack.isGone = true
        binding.btnContinue.setOnClickListener(AppUsageReasonClickListener(this, 0))
        binding.close.setOnClickListener(AppUsageReasonClickListener(this, 1))
        // args.selected chooses between two button labels.
        binding.btnContinue.text = getString(when (args.selected) {
            true -> 2132018021
            false -> 2132018019
        })
        // Runs after the branch above, so this string replaces the title set there. The text shown
        // is the reason-specific string below with spaces normalized, in a fixed colour.
        binding.tvTitle.run {
            setTextColor(ContextCompat.getColor(requireContext(), 2131099689))

            text = getString(
                when (args.appUsage) {
                    AppUsageReason.BECOME_PREGNANT -> 2132018655
                    AppUsageReason.TRACK_PREGNANCY -> 2132018656
                    AppUsageReason.TRACK_CYCLE -> 2132018657
                }
            ).normalizeSpaces()
        }
    }
}
