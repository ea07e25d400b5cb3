/*
 * Shows the sign-in choice screen. The Google and navigation buttons use SocialMediaClickListener,
 * and button posts an anonymous sign-in event to the shared LoginViewModel. onCreateView finds
 * each required child view and builds a ContentBinding. onViewCreated applies gradient text to
 * subtitleText, attaches the listeners and observes three model streams. authState sets button's
 * visibility, loading enables or disables four buttons, and the remote anonymousWarningEnabled
 * flag chooses which event button posts.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.layoutbinding.ContentBinding
import app.onboarding.util.OnboardingUtils
import com.fenrolor.cherry.repository.model.UserState
import androidx.viewbinding.ViewBindings
import com.fenrolor.pdcore.base.BaseFragment
import com.google.android.material.button.MaterialButton

class SocialMediaFragment : BaseFragment() {

    /**
     * Public so SocialMediaClickListener can reach the model through the fragment.
     */
    val viewModel: LoginViewModel by activityViewModel()
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    private var binding: ContentBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated unattached; the fragment manager places the returned root.
        val view = inflater.inflate(2131558616, container, false)
        // id of the view that is looked up, reported if it is missing
        var id = 2131362008
        // The lookups are chained, and id names the view being tried, so the first missing view is
        // the one reported below.
        val firstButton = ViewBindings.findChildViewById<View>(view, 2131362008) as MaterialButton?
        if (firstButton != null) {
            id = 2131362263
            val contentGroup = ViewBindings.findChildViewById<View>(view, 2131362263) as ConstraintLayout?
            if (contentGroup != null) {
                id = 2131362509
                val secondButton = ViewBindings.findChildViewById<View>(view, 2131362509) as MaterialButton?
                if (secondButton != null) {
                    id = 2131362714
                    val thirdButton = ViewBindings.findChildViewById<View>(view, 2131362714) as MaterialButton?
                    if (thirdButton != null) {
                        id = 2131362798
                        val image = ViewBindings.findChildViewById<View>(view, 2131362798) as ImageView?
                        if (image != null) {
                            id = 2131362962
                            val firstLabel = ViewBindings.findChildViewById<View>(view, 2131362962) as TextView?
                            if (firstLabel != null) {
                                id = 2131363272
                                val secondLabel = ViewBindings.findChildViewById<View>(view, 2131363272) as TextView?
                                if (secondLabel != null) {
                                    id = 2131363661
                                    val thirdLabel = ViewBindings.findChildViewById<View>(view, 2131363661) as TextView?
                                    if (thirdLabel != null) {
                                        id = 2131363662
                                        val fourthLabel = ViewBindings.findChildViewById<View>(view, 2131363662) as TextView?
                                        if (fourthLabel != null) {
                                            id = 2131363663
                                            val fifthLabel =
                                                ViewBindings.findChildViewById<View>(view, 2131363663) as TextView?
                                            if (fifthLabel != null) {
                                                id = 2131363664
                                                val sixthLabel =
                                                    ViewBindings.findChildViewById<View>(view, 2131363664) as TextView?
                                                if (sixthLabel != null) {
                                                    // All eleven children were found. The root cast to
                                                    // ConstraintLayout throws if the root is some other
                                                    // view type.
                                                    val bindings = ContentBinding(
                                                        view as ConstraintLayout, firstButton, contentGroup,
                                                        secondButton, thirdButton, image, firstLabel, secondLabel,
                                                        thirdLabel, fourthLabel, fifthLabel, sixthLabel
                                                    )
                                                    binding = bindings
                                                    return bindings.root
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
        // Reached only on a miss. The resource name of the last id tried goes into the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view tree while the fragment object may still be kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView assigned binding right before this callback runs.
        binding!!.let { bindings ->


            OnboardingUtils.applyGradientText(bindings.subtitleText)
            (bindings.actionButton as MaterialButton).setOnClickListener(SocialMediaClickListener(this, 0))
            (bindings.inputField as MaterialButton).setOnClickListener(SocialMediaClickListener(this, 1))
            // Codes 0, 1 and 2 select SocialMediaClickListener's Google sign-in,
            // ThreeOptionAnswer.second and LoginSuccess branches. Code 2 takes its else branch.
            bindings.titleText.setOnClickListener(SocialMediaClickListener(this, 2))
            // button is hidden only when the state is Registered with anonymous set; every other
            // state shows it.
            viewModel.authState.observe(viewLifecycleOwner) {
                (binding!!.button as MaterialButton).visibility = if (!(it is UserState.Registered && it.anonymous)) View.VISIBLE else View.GONE
            }
            // Reads binding again on each emission. Observers bound to viewLifecycleOwner stop
            // before onDestroyView sets binding to null. Only the four buttons are toggled; the
            // image and labels are untouched.
            viewModel.loading.observe(viewLifecycleOwner) {
                val current = binding!!
                listOf<TextView>(
                    current.actionButton as MaterialButton,
                    current.inputField as MaterialButton,
                    current.button as MaterialButton,
                    current.titleText).forEach { text -> text.isEnabled = !it }
            }
            // Each new flag value replaces button's click listener, so the latest value decides
            // the event. Until the first value arrives, this fragment sets no listener on button.
            // The listener has no isLoading check, but the loading observer disables button.
            viewModel.remoteConfigRepository.anonymousWarningEnabled.observe(viewLifecycleOwner) { warningEnabled ->
                (binding!!.button as MaterialButton).setOnClickListener() {
                    // When true, a click posts the warning event; when false, it posts the direct
                    // anonymous sign-in event.
                    if (warningEnabled) {
                        viewModel.navigationEvent.value =
                            LoginNavigationEvent.ShowAnonymousSignInWarningClick
                    } else {
                        viewModel.navigationEvent.value =
                            LoginNavigationEvent.SignInAnonymouslyClick
                    }


                }




            }
        }


    }
}
