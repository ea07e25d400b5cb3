/*
 * Shows an email-and-password sign-in screen. It sends the trimmed values of its two fields to the
 * shared LoginViewModel, and every other tap becomes a navigation event on that model.
 * onCreateView inflates the layout, finds each required child view in turn and wraps them in a
 * ContentBinding. onViewCreated then attaches focus, editor-action and click listeners to that
 * binding. The model's loading and validationError LiveData drive the views in return: loading
 * disables the controls, and an error appears on the container layout.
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
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.layoutbinding.ContentBinding
import androidx.viewbinding.ViewBindings
import com.fenrolor.pdcore.base.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class AccountEmailFragment : BaseFragment() {


    /**
     * The host activity's view model, shared with CredentialsActivity and its other screens; read
     * it only after the fragment is attached.
     */
    val viewModel: LoginViewModel by activityViewModel()
    /**
     * Set only when onCreateView finds every view, and cleared in onDestroyView. It is null
     * whenever no view exists, so the !! reads below throw if they run outside that window.
     */
    private var binding: ContentBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(2131558585, container, false)
        // id of the view that is looked up, reported if it is missing
        var id = 2131362503
        // Each lookup runs only if the one before it found its view. On the first miss the chain
        // falls through to the throw, with id still holding the missing view's id. For example, if
        // the second lookup fails, id is 2131362504.
        val firstLayout = ViewBindings.findChildViewById<View>(view, 2131362503) as TextInputLayout?
        if (firstLayout != null) {
            id = 2131362504
            val firstButton = ViewBindings.findChildViewById<View>(view, 2131362504) as MaterialButton?
            if (firstButton != null) {
                id = 2131362505
                val firstInput = ViewBindings.findChildViewById<View>(view, 2131362505) as TextInputEditText?
                if (firstInput != null) {
                    id = 2131362611
                    val secondButton = ViewBindings.findChildViewById<View>(view, 2131362611) as MaterialButton?
                    if (secondButton != null) {
                        id = 2131362676
                        val firstLabel = ViewBindings.findChildViewById<View>(view, 2131362676) as TextView?
                        if (firstLabel != null) {
                            id = 2131362713
                            val thirdButton = ViewBindings.findChildViewById<View>(view, 2131362713) as MaterialButton?
                            if (thirdButton != null) {
                                id = 2131362961
                                val secondLabel = ViewBindings.findChildViewById<View>(view, 2131362961) as TextView?
                                if (secondLabel != null) {
                                    id = 2131363271
                                    val thirdLabel = ViewBindings.findChildViewById<View>(view, 2131363271) as TextView?
                                    if (thirdLabel != null) {
                                        id = 2131363314
                                        val secondLayout =
                                            ViewBindings.findChildViewById<View>(view, 2131363314) as TextInputLayout?
                                        if (secondLayout != null) {
                                            id = 2131363315
                                            val secondInput =
                                                ViewBindings.findChildViewById<View>(view, 2131363315) as TextInputEditText?
                                            if (secondInput != null) {
                                                id = 2131363467
                                                val fourthLabel =
                                                    ViewBindings.findChildViewById<View>(view, 2131363467) as TextView?
                                                if (fourthLabel != null) {
                                                    // All eleven children were found. The root is cast
                                                    // to ConstraintLayout, which throws
                                                    // ClassCastException if it is some other view type.
                                                    val bindings = ContentBinding(
                                                        view as ConstraintLayout, firstLayout, firstButton,
                                                        firstInput, secondButton, firstLabel, thirdButton,
                                                        secondLabel, thirdLabel, secondLayout, secondInput,
                                                        fourthLabel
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
        // Reached only after a lookup returns null. getResourceName turns the last id tried into a
        // readable name for the message, and the NullPointerException stops view creation.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view tree be garbage-collected while the
        // fragment object may still live, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView assigned binding just before this callback, so the !! holds here.
        binding!!.let { bindings ->

            (bindings.inputField as TextInputEditText).setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) (bindings.container as TextInputLayout).isErrorEnabled = false
            }
            (bindings.secondaryPicker as TextInputEditText).apply {
                // Focusing this field clears any error on picker, in the same way the inputField
                // listener clears container.
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) (bindings.picker as TextInputLayout).isErrorEnabled = false
                }
                // Done on the keyboard submits by clicking button, so both paths reach the same
                // sign-in call. Returning true consumes the action; any other action returns false
                // and gets default handling.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        (bindings.button as MaterialButton).performClick()
                        true
                    } else false
                }
            }
            // titleText and imageView behave the same way: each hides the keyboard, clears errors
            // and posts LoginSuccess.
            bindings.titleText.setOnClickListener {
                hideKeyboardAndClearErrors()
                viewModel.navigationEvent.value = LoginNavigationEvent.LoginSuccess
            }

            (bindings.button as MaterialButton).setOnClickListener {
                // The old errors are cleared first, so only an error reported for this attempt is
                // shown.
                hideKeyboardAndClearErrors()
                bindings.doAfterTextChanged(
                    (bindings.inputField as TextInputEditText).text.toString(),
                    (bindings.secondaryPicker as TextInputEditText).text.toString()
                )
            }
            (bindings.actionButton as MaterialButton).setOnClickListener {
                // Unlike the other navigation taps, this one leaves the keyboard and the field
                // errors as they are.
                viewModel.navigationEvent.value = LoginNavigationEvent.ForgotPassword
            }
            (bindings.imageView as MaterialButton).setOnClickListener {
                hideKeyboardAndClearErrors()
                viewModel.navigationEvent.value = LoginNavigationEvent.LoginSuccess
            }
            // The sign-up form
            bindings.subtitleText.setOnClickListener {
                // Ignored while the model reports loading. Otherwise ThreeOptionAnswer.third is
                // posted through the same navigationEvent as the LoginNavigationEvent values.
                if (!viewModel.isLoading()) viewModel.navigationEvent.value = ThreeOptionAnswer.third
            }
            (bindings.labelText as TextView).setOnClickListener {
                hideKeyboardAndClearErrors()
                // Back navigation is posted as a model event, like the other taps, and is not
                // handled by the activity here.
                viewModel.navigationEvent.value = LoginNavigationEvent.Back
            }

            // Each true value disables the seven listed views and each false value enables them
            // again. subtitleText is not in the list, so its click listener relies on its own
            // isLoading check.
            viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                bindings.apply {
                    listOf<View>(
                        bindings.inputField as TextInputEditText,
                        bindings.secondaryPicker as TextInputEditText,
                        bindings.imageView as MaterialButton,
                        bindings.actionButton as MaterialButton,
                        bindings.labelText as TextView,
                        bindings.titleText,
                        bindings.button as MaterialButton
                    ).forEach { view ->
                        view.isEnabled = !isLoading
                    }
                }
            }
            // Each error resource is resolved against the activity and shown on container with
            // error display switched on. Focus then moves to that layout.
            viewModel.validationError.observe(viewLifecycleOwner) { errorResource ->
                (bindings.container as TextInputLayout).apply {
                    isErrorEnabled = true
                    error = errorResource.asString(requireActivity())
                    requestFocus()
                }
            }

        }


    }

    private fun ContentBinding.doAfterTextChanged(email: String, password: String) {
        viewModel.signInWithEmail(email.trim(), password.trim())
    }

    /**
     * Скрывает клавиатуру и сбрасывает фокус и ошибки полей ввода
     */
    fun hideKeyboardAndClearErrors() {
        // Throws if called when binding is null, for example after onDestroyView.
        val bindings = binding!!

        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as
                InputMethodManager
        // Uses the root view's window token, so the keyboard closes whichever field holds focus.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        val container = bindings.container as TextInputLayout
        val picker = bindings.picker as TextInputLayout

        // Clearing focus does not reset errors through the focus listeners, because they act only
        // on gaining focus. That is why the errors are switched off explicitly below.
        container.clearFocus()
        picker.clearFocus()

        container.isErrorEnabled = false
        picker.isErrorEnabled = false
    }
}
