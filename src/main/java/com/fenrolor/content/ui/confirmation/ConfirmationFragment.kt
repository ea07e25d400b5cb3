/*
 * Shows a confirmation screen for one content item over a start and end time. onCreate copies the
 * times from the navigation arguments and registers a back handler. onCreateView builds the
 * binding by hand, and onViewCreated wires five indexed click listeners, chooses one of three
 * repository queries by content type, and writes the duration and time texts. The static
 * bindContent fills the title, the thumbnail and one of two text sets into the fragment's binding,
 * so it must run only while the view exists. binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.fenrolor.content.ui.confirmation

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrolor.content.ui.base.BaseContentFragment
import com.fenrolor.content.data.models.ContentType
import app.settings.ui.FunctionObserver
import app.confirmation.ConfirmationClickListener
import app.confirmation.ConfirmationContentCallback
import app.confirmation.ConfirmationViewModel
import app.imaging.CropTransformation
import app.playback.ContentBackPressedCallback
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.squareup.picasso.Picasso
import com.fenrolor.content.databinding.ConfirmationFragmentBinding
import timber.log.Timber
import androidx.viewbinding.ViewBindings
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class ConfirmationFragment : BaseContentFragment() {
    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun bindContent(fragment: ConfirmationFragment, showSecondary: Boolean, showPrimary: Boolean, title: String?, url: String?) {
            fragment.binding.contentTitle.setText(title)
            // A null or blank URL skips the image load, and the thumbnail keeps its current
            // drawable.
            if (url != null && !url.isBlank()) {
                // fit() sizes the image to the thumbnail's measured size, and centerCrop fills it;
                // CropTransformation then runs on the result, with placeholder shown while loading
                // and error shown on failure.
                val request = Picasso.get().load(url)
                request.fit()
                request.centerCrop()
                request.transform(CropTransformation())
                request.placeholder(2131231609)
                request.error(2131100740)
                request.into(fragment.binding.thumbnail)
            }
            // Primary and secondary each replace the same five views, so the block applied last
            // wins.
            if (showPrimary) {
                fragment.binding.heading.setText(fragment.getResources().getText(2132017420))
                fragment.binding.body.setText(fragment.getResources().getText(2132017453))
                fragment.binding.subtitle.setText(fragment.getResources().getText(2132017334))
                fragment.binding.actionButton.setText(fragment.getResources().getText(2132017452))
                fragment.binding.hint.setText(fragment.getResources().getText(2132017451))
            }
            if (showSecondary) {
                fragment.binding.heading.setText(fragment.getResources().getText(2132017421))
                fragment.binding.body.setText(fragment.getResources().getText(2132017419))
                fragment.binding.subtitle.setText(fragment.getResources().getText(2132017358))
                fragment.binding.actionButton.setText(fragment.getResources().getText(2132017418))
                fragment.binding.hint.setText(fragment.getResources().getText(2132017417))
            }
        }
    }

    /**
     * Supplies contentId, contentType and the two times; a missing required argument fails when
     * this is first read.
     */
    val args: ConfirmationFragmentArgs by navArgs()
    val viewModel: ConfirmationViewModel by viewModel()

    private var _binding: ConfirmationFragmentBinding? = null

    /**
     * Throws NullPointerException outside the view lifecycle, including inside bindContent if it
     * is called then.
     */
    private val binding get() = _binding!!

    /**
     * Millisecond timestamps, as DateUtils.formatDateTime expects; bindDuration derives every time
     * text from these two fields.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startTime = args.startTime
        endTime = args.endTime

        // Registered with this fragment as lifecycle owner, so the dispatcher removes the callback
        // when the fragment is destroyed.
        val backPressedCallback = ContentBackPressedCallback(this, 3)
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558545, container, false)
        // Id of the first required child view that could not be found
        var missingId = 2131361948
        // Each lookup sets missingId first, so the exception reports the first view that is
        // absent.
        val durationText = ViewBindings.findChildViewById<TextView>(view, 2131361948)
        if (durationText != null) {
            missingId = 2131361949
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131361949)
            if (subtitleText != null) {
                missingId = 2131362121
                val hintText = ViewBindings.findChildViewById<TextView>(view, 2131362121)
                if (hintText != null) {
                    missingId = 2131362123
                    val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362123)
                    if (actionButton != null) {
                        missingId = 2131362151
                        // This view is only checked for presence and is not passed into the
                        // binding; the same holds at the other bare checks below.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362151) != null) {
                            missingId = 2131362529
                            val endTimeText = ViewBindings.findChildViewById<TextView>(view, 2131362529)
                            if (endTimeText != null) {
                                missingId = 2131362530
                                val timeLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362530)
                                if (timeLayout != null) {
                                    missingId = 2131362531
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131362531) != null) {
                                        missingId = 2131362804
                                        val thumbnail = ViewBindings.findChildViewById<ImageView>(view, 2131362804)
                                        if (thumbnail != null) {
                                            missingId = 2131363522
                                            if (ViewBindings.findChildViewById<ScrollView>(view, 2131363522) != null) {
                                                missingId = 2131363691
                                                val startTimeText = ViewBindings.findChildViewById<TextView>(view, 2131363691)
                                                if (startTimeText != null) {
                                                    missingId = 2131363692
                                                    val footer = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363692)
                                                    if (footer != null) {
                                                        missingId = 2131363693
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131363693) != null) {
                                                            missingId = 2131363854
                                                            val contentTitle = ViewBindings.findChildViewById<TextView>(view, 2131363854)
                                                            if (contentTitle != null) {
                                                                missingId = 2131363880
                                                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363880)
                                                                if (toolbar != null) {
                                                                    missingId = 2131363881
                                                                    val headingText = ViewBindings.findChildViewById<TextView>(view, 2131363881)
                                                                    if (headingText != null) {
                                                                        missingId = 2131364040
                                                                        val dateRangeText = ViewBindings.findChildViewById<TextView>(view, 2131364040)
                                                                        if (dateRangeText != null) {
                                                                            missingId = 2131364041
                                                                            val bodyText = ViewBindings.findChildViewById<TextView>(view, 2131364041)
                                                                            if (bodyText != null) {
                                                                                // The root is cast to RelativeLayout; a different
                                                                                // root type would throw ClassCastException.
                                                                                _binding = ConfirmationFragmentBinding(
                                                                                    view as RelativeLayout, durationText, subtitleText,
                                                                                    hintText, actionButton, endTimeText, timeLayout, thumbnail,
                                                                                    startTimeText, footer, contentTitle, toolbar, headingText,
                                                                                    dateRangeText, bodyText
                                                                                )

                                                                                // Timber.tag applies only to the next log call, so
                                                                                // it must come immediately before Timber.d.
                                                                                Timber.tag("content")
                                                                                Timber.d(
                                                                                    "ConfirmationFragment: %s, %s, %s-%s",
                                                                                    args.contentId, args.contentType,
                                                                                    args.startTime.toString(), args.endTime.toString()
                                                                                )

                                                                                return binding.root
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the reference lets the view tree be released; later binding reads throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each view gets the same listener class with a different index, and the index alone
        // selects the action.
        binding.toolbar.setNavigationOnClickListener(ConfirmationClickListener(this, 0))
        binding.footer.setOnClickListener(ConfirmationClickListener(this, 1))
        binding.container.setOnClickListener(ConfirmationClickListener(this, 2))
        binding.actionButton.setOnClickListener(ConfirmationClickListener(this, 3))
        binding.hint.setOnClickListener(ConfirmationClickListener(this, 4))

        // The when has no else branch, so any other content type starts no query and the title and
        // thumbnail keep their layout state.
        when (args.contentType) {
            ContentType.VIDEO.type -> {
                viewModel.repository.getLiveVideo(args.contentId)
                    .observe(viewLifecycleOwner, FunctionObserver(ConfirmationContentCallback(this, 0), 10))
            }
            ContentType.AUDIO.type -> {
                viewModel.repository.getLiveMeditation(args.contentId)
                    .observe(viewLifecycleOwner, FunctionObserver(ConfirmationContentCallback(this, 1), 10))
            }
            ContentType.PROGRAM.type -> {
                viewModel.repository.getLiveFeature(args.contentId)
                    .observe(viewLifecycleOwner, FunctionObserver(ConfirmationContentCallback(this, 2), 10))
            }
        }

        // Uses only the time fields, so the duration and times appear at once without waiting for
        // content data.
        bindDuration()
    }

    fun bindDuration() {
        // Milliseconds are divided by 60000 and rounded: 1,800,000 gives 30, 90,500 gives 1.508
        // and then 2, and an end time before the start gives a negative number.
        val duration = "${((endTime - startTime) / (1000 * 60.0f)).roundToInt()} ${getResources().getString(2132017447)}"
        binding.duration.setText(duration)
        // FORMAT_SHOW_TIME formats only the time of day, so a range that crosses midnight shows no
        // date.
        val dateRange = "${DateUtils.formatDateTime(getContext(), startTime, DateUtils.FORMAT_SHOW_TIME)} - ${DateUtils.formatDateTime(getContext(), endTime, DateUtils.FORMAT_SHOW_TIME)}"
        binding.dateRange.setText(dateRange)
        binding.startTimeText.setText(DateUtils.formatDateTime(getContext(), startTime, DateUtils.FORMAT_SHOW_TIME))
        binding.endTimeText.setText(DateUtils.formatDateTime(getContext(), endTime, DateUtils.FORMAT_SHOW_TIME))
    }
}
