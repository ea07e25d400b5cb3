/*
 * Shows a yes/no question screen whose two buttons both navigate to the intro setup destination,
 * carrying the user's answer about whether the companion app is installed. After the view is
 * created, initUI sets the bold description and the click handlers. updateUIWithMargins then
 * installs an insets listener that turns system insets into side and bottom margins on the root
 * and into top margins for the back icon and title.
 */
package com.fenrolor.pdcore.features.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentPairDeviceIntroQuestionBinding
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.utils.setTopMargin
import com.fenrolor.pdcore.utils.px
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class PairDeviceIntroQuestionFragment : BaseFragment() {

    private lateinit var binding: FragmentPairDeviceIntroQuestionBinding

    private fun initUI() {
        binding.bottomDescription.text = getString(R.string.pd_core_pair_device_description).setBoldSpan()
        binding.positiveButton.setOnClickListener { openIntroSetupFragment(true) }
        binding.negativeButton.setOnClickListener { openIntroSetupFragment(false) }
        binding.backIcon.setOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * The flag is the user's answer, true from the positive button, and not a check of the
     * installed packages.
     */
    private fun openIntroSetupFragment(bbAppInstalled: Boolean) {
        safeNavigateFromNavController(
            PairDeviceIntroQuestionFragmentDirections.openPairDeviceIntroSetupFragment(
                bbAppInstalled
            )
        )
    }

    private fun updateUIWithMargins() {
        with(binding) {
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                // Insets for the type mask 7
                val systemInsets = windowInsets.getInsets(7)

                val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                val params = layoutParams as? ViewGroup.MarginLayoutParams
                // If the root's layout params carry no margins, the side and bottom insets are not
                // applied.
                params?.let { p ->
                    p.leftMargin = systemInsets.left
                    p.bottomMargin = systemInsets.bottom
                    p.rightMargin = systemInsets.right
                }
                view.layoutParams = layoutParams

                // Both views sit a fixed offset below the top inset, the title twice as far as the
                // back icon, so they stay clear of the top system area.
                backIcon.setTopMargin(systemInsets.top + 16.px.toInt())
                title.setTopMargin(systemInsets.top + 32.px.toInt())

                // Returning CONSUMED stops these insets from being passed on to child views.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPairDeviceIntroQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        updateUIWithMargins()
    }
}
