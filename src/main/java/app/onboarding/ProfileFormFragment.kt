/*
 * Shows a three-field sign-up form whose values go to the shared LoginViewModel's signUpWithEmail.
 * They are sent when label is clicked or Done is pressed on the last field. onCreateView finds
 * each required child view and builds a PanelBinding. onViewCreated then attaches
 * FocusWarningListener instances that clear each layout's error on focus, the submit and caption
 * clicks, and observers for loading and validation errors. The binding is held from onCreateView
 * to onDestroyView and read with !! in between.
 */
package app.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.layoutbinding.PanelBinding
import androidx.viewbinding.ViewBindings
import com.fenrolor.pdcore.base.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ProfileFormFragment : BaseFragment() {

    /**
     * The host activity's view model, shared with CredentialsActivity and its other screens; read
     * it only after the fragment is attached.
     */
    private val viewModel: LoginViewModel by activityViewModel()
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    private var binding: PanelBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated unattached; the fragment manager places the returned root.
        val view = inflater.inflate(2131558615, container, false)
        // id of the view that is looked up, reported if it is missing
        var id = 2131362263
        // The lookups are chained, and each runs only after the previous view was found. id tracks
        // the view being tried, so a missing scroll view leaves id at 2131363529 for the error
        // message.
        val firstGroup = ViewBindings.findChildViewById<View>(view, 2131362263) as ConstraintLayout?
        if (firstGroup != null) {
            id = 2131362508
            val firstLayout = ViewBindings.findChildViewById<View>(view, 2131362508) as TextInputLayout?
            if (firstLayout != null) {
                id = 2131362512
                val firstInput = ViewBindings.findChildViewById<View>(view, 2131362512) as TextInputEditText?
                if (firstInput != null) {
                    id = 2131362788
                    val secondGroup = ViewBindings.findChildViewById<View>(view, 2131362788) as ConstraintLayout?
                    if (secondGroup != null) {
                        id = 2131363098
                        val secondLayout = ViewBindings.findChildViewById<View>(view, 2131363098) as TextInputLayout?
                        if (secondLayout != null) {
                            id = 2131363101
                            val secondInput = ViewBindings.findChildViewById<View>(view, 2131363101) as TextInputEditText?
                            if (secondInput != null) {
                                id = 2131363316
                                val thirdLayout = ViewBindings.findChildViewById<View>(view, 2131363316) as TextInputLayout?
                                if (thirdLayout != null) {
                                    id = 2131363324
                                    val thirdInput =
                                        ViewBindings.findChildViewById<View>(view, 2131363324) as TextInputEditText?
                                    if (thirdInput != null) {
                                        id = 2131363468
                                        val button = ViewBindings.findChildViewById<View>(view, 2131363468) as MaterialButton?
                                        if (button != null) {
                                            id = 2131363469
                                            val firstLabel = ViewBindings.findChildViewById<View>(view, 2131363469) as TextView?
                                            if (firstLabel != null) {
                                                id = 2131363470
                                                val secondLabel =
                                                    ViewBindings.findChildViewById<View>(view, 2131363470) as TextView?
                                                if (secondLabel != null) {
                                                    id = 2131363529
                                                    val scrollView = ViewBindings.findChildViewById<View>(
                                                        view,
                                                        2131363529
                                                    ) as NestedScrollView?
                                                    if (scrollView != null) {
                                                        // All twelve children were found. The root must be a
                                                        // ConstraintLayout, or the cast throws.
                                                        val bindings = PanelBinding(
                                                            view as ConstraintLayout, firstGroup, firstLayout,
                                                            firstInput, secondGroup, secondLayout, secondInput,
                                                            thirdLayout, thirdInput, button, firstLabel,
                                                            secondLabel, scrollView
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
        }
        // Reached only when a view is missing. The resource name of the last id tried goes into
        // the exception, and the fragment's view is never created.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view tree while the fragment object itself may be kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView assigned binding right before this callback runs.
        binding!!.let { bindings ->

            (bindings.body as TextInputEditText).setOnFocusChangeListener(
                FocusWarningListener(bindings, 0)
            )
            (bindings.detail as TextInputEditText).setOnFocusChangeListener(
                FocusWarningListener(bindings, 1)
            )
            (bindings.accessory as TextInputEditText).apply {
                // Target 2 falls into FocusWarningListener's else branch, so focusing accessory
                // clears the error on section.
                setOnFocusChangeListener(FocusWarningListener(bindings, 2))
                // Done on the keyboard clicks label, so both paths send the same three values.
                // Returning true consumes the action; other actions return false.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        (bindings.label as MaterialButton).performClick()
                        true
                    } else false
                }
            }

            (bindings.label as MaterialButton).setOnClickListener {
                // The values are passed as typed, without trimming. The keyboard and field errors
                // are left as they are for this click.
                bindings.doAfterTextChanged(
                    (bindings.body as TextInputEditText).text.toString(),
                    (bindings.detail as TextInputEditText).text.toString(),
                    (bindings.accessory as TextInputEditText).text.toString()
                )
            }
            // After hiding the keyboard and clearing all three errors, this posts LoginSuccess and
            // then starts anonymous sign-in, in that order.
            bindings.caption.setOnClickListener {
                bindings.hideKeyboardAndClearErrors()
                viewModel.navigationEvent.value = LoginNavigationEvent.LoginSuccess
                viewModel.signInAnonymously()
            }
            // Only the three inputs and label follow the loading state. caption stays enabled and
            // has no loading check of its own.
            viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                bindings.apply {
                    (body as TextInputEditText).isEnabled = !isLoading
                    (detail as TextInputEditText).isEnabled = !isLoading
                    (label as MaterialButton).isEnabled = !isLoading
                    (accessory as TextInputEditText).isEnabled = !isLoading
                }
            }
            // Errors always go to section, the layout whose error the accessory field clears on
            // focus.
            viewModel.validationError.observe(viewLifecycleOwner) { errorResource ->
                (bindings.section as TextInputLayout).apply {
                    isErrorEnabled = true
                    error = errorResource.asString(requireActivity())
                    // The layout is focused after its error text is set, so the message is on
                    // screen when focus arrives.
                    requestFocus()
                }
            }

        }
    }

    /**
     * Invoked from label's click. The arguments arrive in the order body, detail, accessory and
     * are passed to signUpWithEmail as name, email, password.
     */
    private fun PanelBinding.doAfterTextChanged(name: String, email: String, password: String) {
        viewModel.signUpWithEmail(name, email, password)
    }

    private fun PanelBinding.hideKeyboardAndClearErrors() {

        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as
        InputMethodManager
        // Uses the root view's token, so the keyboard closes whichever field held focus. Focus and
        // errors on section, header and toolbar are then cleared explicitly, because the focus
        // listeners act only on gaining focus.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        (section as TextInputLayout).clearFocus()
        (header as TextInputLayout).clearFocus()
        (toolbar as TextInputLayout).clearFocus()

        (section as TextInputLayout).isErrorEnabled = false
        (header as TextInputLayout).isErrorEnabled = false
        (toolbar as TextInputLayout).isErrorEnabled = false

    }
}
