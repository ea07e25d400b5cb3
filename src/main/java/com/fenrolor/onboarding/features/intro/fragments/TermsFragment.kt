/*
 * Consent screen of the intro flow with three checkboxes (terms, functional personal data,
 * offers), each next to linked text that also toggles its box. Every check change re-runs
 * checkAcceptedTerms, which enables Next only when the first two boxes are ticked. Next records
 * the offers box as the user set it, while Accept all records every flag as true. Both then call
 * proceed, which either completes the intro or moves on to the intro screen.
 */
package com.fenrolor.onboarding.features.intro.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.IntroSimpleBaseFragment
import com.fenrolor.onboarding.core.data.AppType
import com.fenrolor.onboarding.databinding.FragmentTermsBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.extensions.gone
import com.fenrolor.onboarding.utils.extensions.setBoldSpan
import com.fenrolor.onboarding.utils.extensions.setItalicSpan
import com.fenrolor.onboarding.utils.extensions.setLinks
import com.fenrolor.onboarding.utils.extensions.visible
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class TermsFragment : IntroSimpleBaseFragment(R.layout.fragment_terms) {

    private val binding by FragmentViewBindingDelegate(FragmentTermsBinding::class.java, this)

    private fun initGUI() {
        with(binding) {
            val policyText = getString(R.string.ob_terms_policy)
            cbTerms.setOnCheckedChangeListener(::onTermsCheckedChanged)
            tvTerms.text = policyText.setLinks(
                tvTerms.context,
                "https://legal.example/privacy-policy.html",
                "https://legal.example/terms-of-use.html",
            )
            // LinkMovementMethod lets the URL spans added by setLinks respond to taps. The click
            // listener below makes a tap on the text toggle its checkbox.
            tvTerms.movementMethod = LinkMovementMethod.getInstance()
            tvTerms.setOnClickListener { toggleTermsCheckBox() }

            val functionalityText = getString(R.string.ob_terms_functional_personal_data)
            cbPersonalDataFunctionality.setOnCheckedChangeListener(
                ::onPersonalDataFunctionalityCheckedChanged
            )
            tvPersonalDataFunctionality.text = functionalityText.setLinks(
                tvPersonalDataFunctionality.context,
                "https://legal.example/privacy-policy.html"
            )
            tvPersonalDataFunctionality.movementMethod = LinkMovementMethod.getInstance()
            tvPersonalDataFunctionality.setOnClickListener { togglePersonalDataFunctionalityCheckBox() }

            val offersText = getString(R.string.ob_terms_offers_personal_data)
            cbPersonalDataOffers.setOnCheckedChangeListener(::onPersonalDataOffersCheckedChanged)
            // The offers text gets an italic span on top of its link.
            tvPersonalDataOffers.text = offersText.setLinks(
                tvPersonalDataOffers.context,
                "https://legal.example/privacy-policy.html"
            ).setItalicSpan()
            tvPersonalDataOffers.movementMethod = LinkMovementMethod.getInstance()
            tvPersonalDataOffers.setOnClickListener { togglePersonalDataOffersCheckBox() }

            // In terms-only mode the header switches to the updated-policies title and an
            // explanation naming the current app is shown. Otherwise the explanation is hidden.
            val shouldCollectTerms = sharedViewModel.shouldCollectTermsOnly()
            val title = when {
                shouldCollectTerms -> R.string.ob_terms_title_updated_policies
                else -> R.string.ob_terms_title
            }
            tvHeader.text = getString(title).setBoldSpan()
            if (shouldCollectTerms) {
                tvExplanation.visible()
                tvExplanation.text = getString(
                    R.string.ob_terms_explanation, when (sharedViewModel.appType) {
                        AppType.BB -> getString(R.string.ob_fenrolor_app_name)
                        AppType.PD -> getString(R.string.ob_period_diary_app_name)
                    }
                )
            } else {
                tvExplanation.gone()
            }
        }
    }

    private fun setClickListeners() {
        with(binding) {
            btnNext.setOnClickListener { acceptTermsWithOffers() }
            btnAcceptAll.setOnClickListener { acceptAllTerms() }
        }
    }

    /**
     * Offers consent is optional. With terms and functionality ticked and offers unticked, Next is
     * enabled, while terms alone keeps it disabled.
     */
    private fun checkAcceptedTerms() {
        with(binding) {
            btnNext.isEnabled = cbTerms.isChecked && cbPersonalDataFunctionality.isChecked
        }
    }

    /**
     * Not gated by checkAcceptedTerms: all three flags go in as true whatever the boxes show.
     */
    fun acceptAllTerms() {
        sharedViewModel.acceptTerms(true, true, true)
        proceed()
    }

    /**
     * The first two flags are passed as true because Next is only enabled when both of those boxes
     * are ticked. The third flag takes the offers box state.
     */
    fun acceptTermsWithOffers() {
        sharedViewModel.acceptTerms(true, true, binding.cbPersonalDataOffers.isChecked)
        proceed()
    }

    /**
     * The base back handling runs first, then the shared view model is told the intro was aborted.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        sharedViewModel.onUserAbortedIntro()
    }

    /**
     * Listeners are attached and the texts set up before the final checkAcceptedTerms, which sets
     * the initial Next state. Checkbox states restored later still reach it through the change
     * listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        initGUI()
        checkAcceptedTerms()
    }

    private fun proceed() {
        // Either condition ends the intro here instead of opening the intro screen. The forced
        // check is read only in this decision, not when choosing the header.
        val shouldOnlyCollectTerms =
            sharedViewModel.shouldCollectTermsOnly() || sharedViewModel.shouldCollectTermsOnlyForced()

        if (shouldOnlyCollectTerms) {
            sharedViewModel.introCompleted()
        } else {
            safeNavigateFromNavController(
                TermsFragmentDirections.actionTermsFragmentToIntroFragment()
            )
        }
    }

    private fun toggleTermsCheckBox() {
        binding.cbTerms.toggle()
    }

    private fun togglePersonalDataFunctionalityCheckBox() {
        binding.cbPersonalDataFunctionality.toggle()
    }

    private fun togglePersonalDataOffersCheckBox() {
        binding.cbPersonalDataOffers.toggle()
    }

    /**
     * All three change listeners ignore their arguments and only recompute Next. Changing the
     * offers box never alters the result.
     */
    fun onTermsCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        checkAcceptedTerms()
    }

    fun onPersonalDataFunctionalityCheckedChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        checkAcceptedTerms()
    }

    fun onPersonalDataOffersCheckedChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        checkAcceptedTerms()
    }
}
