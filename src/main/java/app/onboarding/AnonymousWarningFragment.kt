/*
 * Inflates the warning screen, checks each required child view by id, and keeps the found views in
 * a binding that exists from onCreateView until onDestroyView. onViewCreated then wires the two
 * navigation buttons and fills the description texts with bold spans, one of them in bold red. It
 * also observes the activity-scoped view model. When loading turns true, the screen switches to a
 * progress state by hiding its explanatory content and the activity's tertiary view. Any
 * validation error sends a back press to the host activity.
 */
package app.onboarding

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.layoutbinding.AnonymousWarningBinding
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.utils.setBoldColoredSpan
import com.fenrolor.pdcore.utils.setBoldSpan
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

class AnonymousWarningFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. onViewCreated assumes it is set, and
     * clearing it lets the view tree be released while the fragment object lives on.
     */
    private var binding: AnonymousWarningBinding? = null

    /**
     * The host activity's view model, shared with CredentialsActivity and its other screens; read
     * it only after the fragment is attached.
     */
    val viewModel: LoginViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_anonymous_warning, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.anonymous_warning_back
        // Each lookup records its id in missingId first. If the view is absent, the lookup leaves
        // the labelled block through return@bind and reaches the throw below, so the message names
        // the first missing view. A view that is present but has another type makes the cast throw
        // ClassCastException instead.
        run bind@{
            val back = ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_back) as ImageView?
                ?: return@bind
            missingId = R.id.anonymous_warning_continue_button
            val continueButton =
                ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_continue_button) as MaterialButton?
                    ?: return@bind
            missingId = R.id.anonymous_warning_description_1
            val description1 =
                ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_description_1) as TextView?
                    ?: return@bind
            missingId = R.id.anonymous_warning_description_2
            val description2 =
                ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_description_2) as TextView?
                    ?: return@bind
            missingId = R.id.anonymous_warning_description_3
            val description3 =
                ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_description_3) as TextView?
                    ?: return@bind
            missingId = R.id.anonymous_warning_description_4
            val description4 =
                ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_description_4) as TextView?
                    ?: return@bind
            missingId = R.id.anonymous_warning_img_1
            val img1 = ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_img_1) as ImageView?
                ?: return@bind
            missingId = R.id.anonymous_warning_img_2
            val img2 = ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_img_2) as ImageView?
                ?: return@bind
            missingId = R.id.anonymous_warning_img_3
            val img3 = ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_img_3) as ImageView?
                ?: return@bind
            missingId = R.id.anonymous_warning_img_4
            val img4 = ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_img_4) as ImageView?
                ?: return@bind
            missingId = R.id.anonymous_warning_progress_bar
            val progressBar =
                ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_progress_bar) as ProgressBar?
                    ?: return@bind
            missingId = R.id.anonymous_warning_subtitle
            val subtitle = ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_subtitle) as TextView?
                ?: return@bind
            missingId = R.id.anonymous_warning_title
            val title = ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_title) as TextView?
                ?: return@bind
            missingId = R.id.anonymous_warning_transfer_data_description
            val transferDataDescription =
                ViewBindings.findChildViewById<View>(view, R.id.anonymous_warning_transfer_data_description) as TextView?
                    ?: return@bind
            // These views are only checked for presence; no reference to them is kept in the
            // binding.
            missingId = R.id.background_image
            ViewBindings.findChildViewById<View>(view, R.id.background_image) as ImageView? ?: return@bind
            missingId = R.id.bottom_image
            ViewBindings.findChildViewById<View>(view, R.id.bottom_image) as ImageView? ?: return@bind
            missingId = R.id.content_container
            ViewBindings.findChildViewById<View>(view, R.id.content_container) as ConstraintLayout? ?: return@bind
            missingId = R.id.guideline_end
            ViewBindings.findChildViewById<View>(view, R.id.guideline_end) as Guideline? ?: return@bind
            missingId = R.id.guideline_start
            ViewBindings.findChildViewById<View>(view, R.id.guideline_start) as Guideline? ?: return@bind
            missingId = R.id.illustration
            ViewBindings.findChildViewById<View>(view, R.id.illustration) as ImageView? ?: return@bind
            missingId = R.id.scroll_view
            ViewBindings.findChildViewById<View>(view, R.id.scroll_view) as NestedScrollView? ?: return@bind

            // A root that is not a ConstraintLayout fails here with ClassCastException rather than
            // with the missing-view error.
            val root = view as ConstraintLayout
            binding = AnonymousWarningBinding(
                root,
                back,
                continueButton,
                description1,
                description2,
                description3,
                description4,
                img1,
                img2,
                img3,
                img4,
                progressBar,
                subtitle,
                title,
                transferDataDescription
            )
            // Returning from onCreateView inside the lambda is allowed because run is inline, and
            // it skips the throw that follows the block.
            return root
        }
        // getResourceName turns the numeric id into its readable "package:type/name" form for the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, because the fragment instance can
        // outlive its view, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers below capture this local reference. They are bound to viewLifecycleOwner,
        // so they are removed when the view lifecycle is destroyed.
        val binding = binding!!

        // Both buttons share one listener class, which receives this fragment; the integer tells
        // the continue button (0) apart from the back button (1).
        binding.anonymousWarningContinueButton.setOnClickListener(NavigationClickListener(this, 0))
        binding.anonymousWarningBack.setOnClickListener(NavigationClickListener(this, 1))

        // Each description string is passed through setBoldSpan before display, and each string
        // resource is paired with exactly one text view.
        var infoText = getString(R.string.anonymous_warning_2_text)
        binding.anonymousWarningDescription1.text = infoText.setBoldSpan()

        infoText = getString(R.string.anonymous_warning_3_text)
        binding.anonymousWarningDescription2.text = infoText.setBoldSpan()

        infoText = getString(R.string.anonymous_warning_4_text)
        binding.anonymousWarningDescription3.text = infoText.setBoldSpan()

        infoText = getString(R.string.anonymous_warning_5_text)
        binding.anonymousWarningDescription4.text = infoText.setBoldSpan()

        // The transfer-data text uses a bold span tinted with the red color resource, resolved
        // through ContextCompat against the fragment's context.
        infoText = getString(R.string.anonymous_warning_6_text)
        binding.anonymousWarningTransferDataDescription.text = infoText.setBoldColoredSpan(
            ContextCompat.getColor(requireContext(), R.color.red)
        )

        // Both views start hidden. Only the loading observer shows the progress bar again, and
        // nothing in this class makes the transfer-data text visible again.
        binding.anonymousWarningProgressBar.isVisible = false
        binding.anonymousWarningTransferDataDescription.isVisible = false

        // LiveData delivers its current value when an observer subscribes. A view recreated while
        // loading is already true therefore goes straight to the progress state. Only true is
        // handled, so a later false does not bring back the hidden views.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.anonymousWarningBack.isVisible = false;
                (requireActivity() as? CredentialsActivity)?.apply {
                    this.binding.tertiary.isVisible = false
                }

                binding.anonymousWarningProgressBar.isVisible = true;

                infoText = getString(R.string.anonymous_warning_8_text)
                binding.anonymousWarningTitle.text = infoText
                // getDimension returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
                // a second time.
                binding.anonymousWarningTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    binding.anonymousWarningTitle.resources.getDimension(R.dimen.primary_info_text_size)
                )

                infoText = getString(R.string.anonymous_warning_7_text)
                binding.anonymousWarningSubtitle.text = infoText;

                // Hides every explanatory view, including the continue button, so only the title,
                // subtitle and progress bar stay visible while loading.
                listOf(
                    binding.anonymousWarningDescription1,
                    binding.anonymousWarningDescription2,
                    binding.anonymousWarningDescription3,
                    binding.anonymousWarningDescription4,
                    binding.anonymousWarningImg1,
                    binding.anonymousWarningImg2,
                    binding.anonymousWarningImg3,
                    binding.anonymousWarningImg4,
                    binding.anonymousWarningTransferDataDescription,
                    binding.anonymousWarningContinueButton
                ).forEach { it.isVisible = false }
            }
        }

        // Every emitted value, whatever it holds, triggers a back press on the host activity.
        viewModel.validationError.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0;
    }
}
