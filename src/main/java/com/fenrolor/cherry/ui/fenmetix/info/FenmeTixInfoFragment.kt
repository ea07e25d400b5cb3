/*
 * Shows a full-screen info card for the FenmeTixCardInfo value passed in the navigation arguments,
 * and can send the user's answer back to the caller as a fragment result. onCreateView inflates
 * the layout and binds its views by hand into IvyPlusInfoBinding. onViewCreated then fills the
 * card through initUI, sets the title again, and watches the device list. Until the first list
 * arrives, the action button reads common_no and only navigates up. Each list that arrives
 * relabels the button and makes it post a result holding the card name and whether an IVP device
 * is present.
 */
package com.fenrolor.cherry.ui.fenmetix.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.navArgs
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.text.normalizeSpaces
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.DialogBaseFragment
import com.fenrolor.pdcore.repository.model.DeviceType
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import databinding.IvyPlusInfoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings

class FenmeTixInfoFragment : DialogBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container; the container only
        // supplies layout params.
        val view = inflater.inflate(R.layout.fragment_ivy_plus_info, container, false)
        // Id of the first required view that is missing from the inflated layout
        var missingId = R.id.background_image
        // Each lookup sets missingId before it runs. When a cast yields null, return@bind leaves
        // the block with missingId naming that view, so a layout without close_button is reported
        // with R.id.close_button in the throw below.
        run bind@{
            // This view is only checked for presence and is not kept in the binding; the guideline
            // below is handled the same way.
            ViewBindings.findChildViewById<View>(view, R.id.background_image) as ImageView? ?: return@bind
            missingId = R.id.bottom_sheet
            val bottomSheet =
                ViewBindings.findChildViewById<View>(view, R.id.bottom_sheet) as ConstraintLayout? ?: return@bind
            missingId = R.id.button_cta
            val buttonCta = ViewBindings.findChildViewById<View>(view, R.id.button_cta) as Button? ?: return@bind
            missingId = R.id.checkbox_paragraph_1
            val checkboxParagraph1 =
                ViewBindings.findChildViewById<View>(view, R.id.checkbox_paragraph_1) as CheckBox? ?: return@bind
            missingId = R.id.checkbox_paragraph_2
            val checkboxParagraph2 =
                ViewBindings.findChildViewById<View>(view, R.id.checkbox_paragraph_2) as CheckBox? ?: return@bind
            missingId = R.id.checkbox_paragraph_3
            val checkboxParagraph3 =
                ViewBindings.findChildViewById<View>(view, R.id.checkbox_paragraph_3) as CheckBox? ?: return@bind
            missingId = R.id.close_button
            val closeButton = ViewBindings.findChildViewById<View>(view, R.id.close_button) as ImageView? ?: return@bind
            missingId = R.id.guideline
            ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline? ?: return@bind
            missingId = R.id.image_back
            val imageBack = ViewBindings.findChildViewById<View>(view, R.id.image_back) as ImageView? ?: return@bind
            missingId = R.id.image_card
            val imageCard = ViewBindings.findChildViewById<View>(view, R.id.image_card) as ImageView? ?: return@bind
            missingId = R.id.title_text
            val titleText = ViewBindings.findChildViewById<View>(view, R.id.title_text) as TextView? ?: return@bind
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = IvyPlusInfoBinding(
                root,
                bottomSheet,
                buttonCta,
                checkboxParagraph1,
                checkboxParagraph2,
                checkboxParagraph3,
                closeButton,
                imageBack,
                imageCard,
                titleText
            )
            // Because run is inline, this returns from onCreateView itself, so the throw below is
            // reached only through a return@bind.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment itself is the lifecycle owner, so deliveries begin once it is started,
        // after the rest of onViewCreated has run. The text and click listener set here then
        // replace the defaults set below, and every later list replaces them again.
        deviceViewModel.devices.observe(this) {
            @Suppress("UNCHECKED_CAST")
            val fenmeTixPaired = (it as List<Device>).any { it.deviceType() == DeviceType.IVP }
            binding.buttonCta.text = getString(
                when (args.infoCard) {
                    FenmeTixCardInfo.OVULATION -> R.string.common_no
                    FenmeTixCardInfo.FERTILITY_INDICATOR -> R.string.modal_fertility_button_cta_and_link
                    // Only this card depends on pairing: a paired IVP device gives common_no, and
                    // no such device gives common_yes.
                    FenmeTixCardInfo.TEMPERATURE_CHANGES -> if (fenmeTixPaired) R.string.common_no else R.string.common_yes
                    FenmeTixCardInfo.DATA_METER -> R.string.modal_data_meter_cta_and_link
                }
            )

            // The listener captures fenmeTixPaired from this delivery, so the result carries the
            // state of the latest list seen.
            binding.buttonCta.setOnClickListener {
                // The card goes out as its enum name, which FenmeTixCardInfo.valueOf turns back
                // into the value, together with the paired flag. The result is set before
                // navigateUp.
                setFragmentResult(
                    IVY_PLUS_INFO_CARD_RESULT_KEY,
                    bundleOf(
                        IVY_PLUS_INFO_CARD_ID_KEY to args.infoCard.name,
                        IVY_PLUS_INFO_CARD_HAS_IVY_PLUS_DEVICE_KEY to fenmeTixPaired
                    )
                )
                findNavController().navigateUp()
            }
        }

        // initUI needs the binding assigned in onCreateView, so it can run only from here or
        // later.
        initUI()
        // Every card shows the close button and hides the back arrow.
        binding.closeButton.visibility = View.VISIBLE
        binding.imageBack.visibility = View.GONE

        // This is the default action until a device list arrives: it navigates up without sending
        // any result.
        binding.buttonCta.setOnClickListener(::onNavigateUpClick)
        binding.closeButton.setOnClickListener(::onBackButtonClick)
        binding.buttonCta.text = getString(R.string.common_no)
        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.lilac_500))
        // This replaces the title initUI just set for the same card, so the version passed through
        // normalizeSpaces is the one shown.
        binding.titleText.text = (
            getString(
                when (args.infoCard) {
                    FenmeTixCardInfo.OVULATION -> R.string.modal_ovulation_title
                    FenmeTixCardInfo.FERTILITY_INDICATOR -> R.string.modal_fertility_title
                    FenmeTixCardInfo.TEMPERATURE_CHANGES -> R.string.modal_temperature_changes_title
                    FenmeTixCardInfo.DATA_METER -> R.string.modal_data_meter_title
                }
            )
        ).normalizeSpaces()
    }

    /**
     * Sets the card image, the title and three paragraphs, passing each paragraph string through
     * setBoldSpan, for args.infoCard. Every branch sets the same mint_300 background. The two
     * animations then start straight away.
     */
    private fun initUI() {
        when (args.infoCard) {
            FenmeTixCardInfo.OVULATION -> {
                binding.imageCard.setImageResource(R.drawable.ic_ovulation_card_big)
                binding.titleText.text = getString(R.string.modal_ovulation_title)
                binding.checkboxParagraph1.text = getString(R.string.modal_ovulation_paragraph_1).setBoldSpan()
                binding.checkboxParagraph2.text = getString(R.string.modal_ovulation_paragraph_2).setBoldSpan()
                binding.checkboxParagraph3.text = getString(R.string.modal_ovulation_paragraph_3).setBoldSpan()
                binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.mint_300))
            }
            FenmeTixCardInfo.FERTILITY_INDICATOR -> {
                binding.imageCard.setImageResource(R.drawable.ic_fertility_card_big)
                binding.titleText.text = getString(R.string.modal_fertility_title)
                binding.checkboxParagraph1.text = getString(R.string.modal_fertility_paragraph_1).setBoldSpan()
                binding.checkboxParagraph2.text = getString(R.string.modal_fertility_paragraph_2).setBoldSpan()
                binding.checkboxParagraph3.text = getString(R.string.modal_fertility_paragraph_3).setBoldSpan()
                binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.mint_300))
            }
            FenmeTixCardInfo.TEMPERATURE_CHANGES -> {
                binding.imageCard.setImageResource(R.drawable.ic_temperature_changes_card_big)
                binding.titleText.text = getString(R.string.modal_temperature_changes_title)
                binding.checkboxParagraph1.text = getString(R.string.modal_temperature_changes_paragraph_1).setBoldSpan()
                binding.checkboxParagraph2.text = getString(R.string.modal_temperature_changes_paragraph_2).setBoldSpan()
                binding.checkboxParagraph3.text = getString(R.string.modal_temperature_changes_paragraph_3).setBoldSpan()
                binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.mint_300))
            }
            FenmeTixCardInfo.DATA_METER -> {
                binding.imageCard.setImageResource(R.drawable.ic_data_meter_card_big)
                binding.titleText.text = getString(R.string.modal_data_meter_title)
                binding.checkboxParagraph1.text = getString(R.string.modal_data_meter_paragraph_1).setBoldSpan()
                binding.checkboxParagraph2.text = getString(R.string.modal_data_meter_paragraph_2).setBoldSpan()
                binding.checkboxParagraph3.text = getString(R.string.modal_data_meter_paragraph_3).setBoldSpan()
                binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.mint_300))
            }
        }
        // One animation runs on the card image and one on the bottom sheet; both start as soon as
        // initUI runs.
        val animScroll =
            AnimationUtils.loadAnimation(requireContext(), R.anim.modal_animation_slide_out_right)
        binding.imageCard.startAnimation(animScroll)

        val animSlideUp =
            AnimationUtils.loadAnimation(requireContext(), R.anim.modal_animation_slide_out_bottom)
        binding.bottomSheet.startAnimation(animSlideUp)
    }

    /**
     * This is assigned only in onCreateView, after every required view is found; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: IvyPlusInfoBinding
    /**
     * Koin creates this view model on first access, scoped to this fragment.
     */
    private val deviceViewModel: DeviceViewModel by viewModel()
    /**
     * infoCard from these arguments chooses every card-specific string, image and result in this
     * class.
     */
    private val args: FenmeTixInfoFragmentArgs by navArgs()
    /**
     * The signature matches View.OnClickListener so it can be passed as ::onNavigateUpClick; it
     * pops this destination without setting a result.
     */
    private fun onNavigateUpClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onBackButtonClick(view: View) {
        onBackClick()
    }

    /**
     * This goes through the activity's back handling instead of the nav controller, so any back
     * callbacks the activity has registered are given the event first.
     */
    private fun onBackClick() {
        requireActivity().onBackPressed()
    }

    companion object {
        // Keys of the fragment result sent when the card's action button is pressed
        const val IVY_PLUS_INFO_CARD_ID_KEY = "IVY_PLUS_INFO_CARD_ID_KEY"
        const val IVY_PLUS_INFO_CARD_HAS_IVY_PLUS_DEVICE_KEY = "IVY_PLUS_INFO_CARD_HAS_IVY_PLUS_DEVICE_KEY"
        /**
         * A caller listening under this key gets the bundle built in the action button's listener.
         */
        const val IVY_PLUS_INFO_CARD_RESULT_KEY = "IVY_PLUS_INFO_CARD_RESULT_KEY"
    }
}
