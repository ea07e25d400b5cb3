package com.fenrolor.cherry.ui.fenmetix

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import app.layoutbinding.PeriodCardBinding

import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.utils.setBoldSpan

/**
 * Promo fragment
 */
class MeetFenmeTixFragment : BaseFragment() {

    // region ----------------   Dependencies   ----------------

    private lateinit var binding: PeriodCardBinding

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires. A RESULT_OK from the data flow closes the hosting activity. Any other result
     * leaves the promo open.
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
            // The toolbar icon and the partner text both act as a back press.
            toolbarInclude.iconTab.setOnClickListener { requireActivity().onBackPressed() }
            toolbarInclude.tvTitle.text = getString(R.string.meet_ivy)
            titleText.text = getString(R.string.ivy_plus_promo_core_heading).setBoldSpan()
            subtitleText.text = getString(R.string.ivy_plus_promo_background_heading).setBoldSpan()
            // Each of the four benefit cells gets an icon, a title and a bolded description.
            with(extraCell) {
                iconView.setImageResource(R.drawable.ic_protection_shield)
                titleView.text = getString(R.string.ivy_plus_benefit_medical_title)
                descriptionView.text = getString(R.string.ivy_plus_benefit_medical_description).setBoldSpan()
            }
            with(leftCell) {
                iconView.setImageResource(R.drawable.ic_assistant)
                titleView.text = getString(R.string.ivy_plus_benefit_expert_title)
                descriptionView.text = getString(R.string.ivy_plus_benefit_expert_description).setBoldSpan()
            }
            with(rightCell) {
                iconView.setImageResource(R.drawable.ic_heart_green)
                titleView.text = getString(R.string.ivy_plus_benefit_heart_check_title)
                descriptionView.text = getString(R.string.ivy_plus_benefit_heart_check_description).setBoldSpan()
            }
            with(centerCell) {
                iconView.setImageResource(R.drawable.ic_notifications)
                titleView.text = getString(R.string.ivy_plus_benefit_notifications_title)
                descriptionView.text = getString(R.string.ivy_plus_benefit_notifications_description).setBoldSpan()
            }
            multiSelectionButton.setOnClickListener {
                // Goes through activityLauncher so the result reaches the callback registered
                // above.
                activityLauncher.launch(FenmeTixDataFlowActivity.getIntent(requireContext()))
            }
            partnerTextView.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    // endregion
}
