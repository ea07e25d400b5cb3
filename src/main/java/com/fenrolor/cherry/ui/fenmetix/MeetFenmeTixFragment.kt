/*
 * Fills a promo screen through the fields of a shared PeriodCardBinding: a toolbar, two headings
 * and four benefit cells, each with an icon, a title and a description. The main button starts
 * device pairing through activityLauncher, and an OK result finishes the host activity. The
 * toolbar's back control and the other text view both act like back. binding is set in
 * onCreateView, so onViewCreated can only run after it.
 */
package com.fenrolor.cherry.ui.fenmetix

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import android.widget.TextView
import app.layoutbinding.NumberPickerBinding
import app.layoutbinding.PeriodCardBinding
import app.layoutbinding.TripleTextBinding

import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.features.device.getPairDeviceActivityIntent
import com.fenrolor.pdcore.utils.setBoldSpan

/**
 * Promo fragment
 */
class MeetFenmeTixFragment : BaseFragment() {

    // region ----------------   Dependencies   ----------------

    private lateinit var binding: PeriodCardBinding

    /**
     * Registered as a property initializer, because the Activity Result API needs registration
     * before the fragment is started. Any result other than RESULT_OK, such as a cancelled
     * pairing, leaves the user on the promo.
     */
    internal val activityLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) requireActivity().finish()
    }

    // endregion

    // region ----------------   Fragment   ----------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PeriodCardBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The promo's views, under the fields of the shared binding (second form).
            val toolbarInclude = footerCell as NumberPickerBinding
            val multiSelectionButton = actionButton
            val partnerTextView = valueText
            (toolbarInclude.titleView as View).setOnClickListener { requireActivity().onBackPressed() }
            (toolbarInclude.dividerView as TextView).text = getString(R.string.meet_ivy)
            // The headings and the benefit descriptions go through setBoldSpan, while the benefit
            // titles are set as plain strings.
            titleText.text = getString(R.string.ivy_plus_promo_core_heading).setBoldSpan()
            subtitleText.text = getString(R.string.ivy_plus_promo_background_heading).setBoldSpan()
            // The four benefit cells are filled the same way, in the order extra, left, right and
            // center.
            with(extraCell as TripleTextBinding) {
                icon.setImageResource(R.drawable.ic_protection_shield)
                title.text = getString(R.string.ivy_plus_benefit_medical_title)
                subtitle.text = getString(R.string.ivy_plus_benefit_medical_description).setBoldSpan()
            }
            with(leftCell as TripleTextBinding) {
                icon.setImageResource(R.drawable.ic_assistant)
                title.text = getString(R.string.ivy_plus_benefit_expert_title)
                subtitle.text = getString(R.string.ivy_plus_benefit_expert_description).setBoldSpan()
            }
            with(rightCell as TripleTextBinding) {
                icon.setImageResource(R.drawable.ic_heart_green)
                title.text = getString(R.string.ivy_plus_benefit_heart_check_title)
                subtitle.text = getString(R.string.ivy_plus_benefit_heart_check_description).setBoldSpan()
            }
            with(centerCell as TripleTextBinding) {
                icon.setImageResource(R.drawable.ic_notifications)
                title.text = getString(R.string.ivy_plus_benefit_notifications_title)
                subtitle.text = getString(R.string.ivy_plus_benefit_notifications_description).setBoldSpan()
            }
            multiSelectionButton.setOnClickListener {
                // Starts pairing through activityLauncher so the result reaches the callback
                // registered above.
                activityLauncher.launch(getPairDeviceActivityIntent(requireContext()))
            }
            // Behaves like the toolbar's back control.
            partnerTextView.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    // endregion
}
