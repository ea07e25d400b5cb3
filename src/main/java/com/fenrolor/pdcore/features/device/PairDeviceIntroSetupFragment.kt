/*
 * Shows a pairing intro screen of numbered setup steps whose content and continue action depend on
 * a navigation argument saying whether the user has the BB app. onViewCreated fills the views
 * through initUI, which picks a four-step or a five-step layout, then installs a window-insets
 * listener that moves the root and the header clear of the system bars. The continue click
 * combines that argument with a device check from DeviceNavigationHelper. It opens the BB app only
 * when both report it installed, and otherwise it sends the user to the store. DeviceViewModel
 * comes from Koin's sharedViewModel, so the host activity's instance is used.
 */
package com.fenrolor.pdcore.features.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.databinding.FragmentPairDeviceIntroSetupBinding
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.utils.setTopMargin
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.fenrolor.pdcore.utils.px

class PairDeviceIntroSetupFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so any access before that point throws.
     */
    private lateinit var binding: FragmentPairDeviceIntroSetupBinding

    private val deviceViewModel: DeviceViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPairDeviceIntroSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        updateUIWithMargins()
    }

    private fun initUI() {
        binding.apply {
            pairDeviceSetupBackIcon.onBackClicked()

            pairDeviceSetupTitle.text =
                getString(R.string.pd_core_pair_device_intro_setup_title)

            pairDeviceSetupDescription.text =
                getString(R.string.pd_core_pair_device_intro_setup_description)

            // Read once so the button label, the click handler and the step layout all act on the
            // same value, since each read of the property parses the arguments again.
            val isAppInstalled = isBBAppInstalled

            continueButton.text = when (isAppInstalled) {
                true -> getString(R.string.pd_core_pair_device_intro_setup_button_open_bb)
                false -> getString(R.string.pd_core_pair_device_intro_setup_button_open_store)
            }

            // The device check runs here, once, and its result is captured by the listener, so an
            // install made while this view is shown does not change what the click does.
            continueButton.onContinueClicked(
                isAppInstalled,
                DeviceNavigationHelper.isBBAppInstalled(requireContext())
            )

            when (isAppInstalled) {
                true -> setUIBBAppInstalled()
                false -> setUIBBAppNotInstalled()
            }
        }
    }

    /**
     * Fills the localized template's placeholder with the step number, so step 3 produces the
     * template text with 3 in it.
     */
    private fun getStepTitle(step: Int): String {
        return String.format(
            getString(R.string.pd_core_pair_device_intro_setup_step_title),
            step
        )
    }

    /**
     * Throws if the fragment was created without arguments, because requireArguments does not
     * return null.
     */
    private val isBBAppInstalled: Boolean
        get() {
            val args = PairDeviceIntroSetupFragmentArgs.fromBundle(requireArguments())
            return args.isBBAppInstalledUser
        }

    /**
     * The installed variant starts at opening the BB app and has only four steps. It shifts the
     * shared descriptions up one container, so container 2 shows the step 3 description, and it
     * hides container 5 and the divider after step 4.
     */
    private fun setUIBBAppInstalled() {
        binding.apply {

            pairDeviceSetupStep1Container.title.text = getStepTitle(1)
            pairDeviceSetupStep1Container.description.text =
                getString(R.string.pd_core_pair_device_intro_setup_step_2_description_open).setBoldSpan()
            pairDeviceSetupStep1Container.image.setImageResource(R.drawable.pdcore_ic_bb)


            pairDeviceSetupStep2Container.title.text = getStepTitle(2)
            pairDeviceSetupStep2Container.description.text =
                getString(R.string.pd_core_pair_device_intro_setup_step_3_description).setBoldSpan()
            pairDeviceSetupStep2Container.image.setImageResource(R.drawable.pdcore_ic_account_with_icon)

            pairDeviceSetupStep3Container.title.text = getStepTitle(3)
            pairDeviceSetupStep3Container.description.text =
                getString(R.string.pd_core_pair_device_intro_setup_step_4_description).setBoldSpan()
            pairDeviceSetupStep3Container.image.setImageResource(R.drawable.pdcore_ic_ivy_plus)


            pairDeviceSetupStep4Container.title.text = getStepTitle(4)
            pairDeviceSetupStep4Container.description.text =
                getString(R.string.pd_core_pair_device_intro_setup_step_5_description).setBoldSpan()
            pairDeviceSetupStep4Container.image.setImageResource(R.drawable.pdcore_ic_pd)

            pairDeviceSetupStep5Container.root.visibility = View.GONE
            pairDeviceSetupStep4Divider.visibility = View.GONE

        }
    }

    /**
     * Fills all five containers in order but never sets visibility, so container 5 and the step 4
     * divider keep whatever the layout gives them.
     */
    private fun setUIBBAppNotInstalled() {
        binding.apply {

            pairDeviceSetupStep1Container.title.text = getStepTitle(1)
            pairDeviceSetupStep1Container.description.text =
                getString(R.string.pd_core_pair_device_intro_setup_step_1_description).setBoldSpan()
            pairDeviceSetupStep1Container.image.setImageResource(R.drawable.pdcore_ic_play_store_grey)


            pairDeviceSetupStep2Container.title.text = getStepTitle(2)
            pairDeviceSetupStep2Container.description.text =
                getString(R.string.pd_core_pair_device_intro_setup_step_2_description_download).setBoldSpan()
            pairDeviceSetupStep2Container.image.setImageResource(R.drawable.pdcore_ic_bb)


            pairDeviceSetupStep3Container.title.text = getStepTitle(3)
            pairDeviceSetupStep3Container.description.text =
                getString(R.string.pd_core_pair_device_intro_setup_step_3_description).setBoldSpan()
            pairDeviceSetupStep3Container.image.setImageResource(R.drawable.pdcore_ic_account_with_icon)


            pairDeviceSetupStep4Container.title.text = getStepTitle(4)
            pairDeviceSetupStep4Container.description.text =
                getString(R.string.pd_core_pair_device_intro_setup_step_4_description).setBoldSpan()
            pairDeviceSetupStep4Container.image.setImageResource(R.drawable.pdcore_ic_ivy_plus)

            pairDeviceSetupStep5Container.title.text = getStepTitle(5)
            pairDeviceSetupStep5Container.description.text =
                getString(R.string.pd_core_pair_device_intro_setup_step_5_description).setBoldSpan()
            pairDeviceSetupStep5Container.image.setImageResource(R.drawable.pdcore_ic_pd)

        }
    }

    /**
     * Both flags must be true to pair. For example, argument true with device check false sends
     * the user to the store, and argument false always sends them to the store.
     */
    private fun View.onContinueClicked(
        isAppInstalled: Boolean,
        isBBAppInstalledDevice: Boolean
    ) {
        setOnClickListener {
            when {
                isAppInstalled -> {
                    if (isBBAppInstalledDevice) {
                        // The pair request is updated and the analytics event is sent before the
                        // BB app is opened, so both happen before the user leaves this app.
                        deviceViewModel.updatePairRequest()
                        analyticsProxy.sendPeriodCoreAnalyticsEvent(
                            PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_DEVICE_PAIR_CLICK.key,
                            PairDeviceIntroSetupFragment::class.java.simpleName
                        )
                        DeviceNavigationHelper.openBBApp(
                            requireContext(),
                            DeviceNavigationHelper.Companion.DeviceAction.PAIR
                        )
                    } else {
                        DeviceNavigationHelper.redirectUserToPlayStore(requireContext())
                    }
                }
                !isAppInstalled -> DeviceNavigationHelper.redirectUserToPlayStore(requireContext())
            }
        }
    }

    private fun View.onBackClicked() {
        setOnClickListener { onBackClicked(this@PairDeviceIntroSetupFragment, it) }
    }

    private fun updateUIWithMargins() {
        // The listener runs whenever insets are dispatched to the root, including again after
        // configuration changes, so the margins are rebuilt each time rather than added to.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyWindowInsets(binding, view, insets)
        }
    }

    private fun onBackClicked(fragment: PairDeviceIntroSetupFragment, view: View) {
        // Goes up one destination in the fragment's navigation graph.
        NavHostFragment.findNavController(fragment).navigateUp()
    }

    private fun applyWindowInsets(
        binding: FragmentPairDeviceIntroSetupBinding,
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(7)

        // Margins change only when the root's params are MarginLayoutParams, and otherwise the
        // params are reassigned unchanged. No top margin is set here, because the top inset goes
        // to the back icon and the title.
        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
            (this as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = systemBars.left
                bottomMargin = systemBars.bottom
                rightMargin = systemBars.right
            }
        }

        binding.apply {

            // The margin is the base offset plus the inset. If 16.px gives 48 and the top inset is
            // 63, the icon's top margin is 111.
            pairDeviceSetupBackIcon.setTopMargin(
                16.px.toInt() + systemBars.top
            )

            pairDeviceSetupTitle.setTopMargin(
                32.px.toInt() + systemBars.top
            )
        }

        // Returning CONSUMED stops the insets from being passed on to child views, so only the
        // margins set above account for the system bars.
        return WindowInsetsCompat.CONSUMED
    }
}
