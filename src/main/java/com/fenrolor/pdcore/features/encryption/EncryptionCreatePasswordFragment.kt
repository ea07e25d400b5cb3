/*
 * Lets the user create an encryption password using two fields, a confirm button and a styled
 * explanation. On confirm, the shared EncryptionViewModel checks the two entries. A failure is
 * shown as an error on one field, while success generates a key, turns encryption on and navigates
 * to the in-progress screen. Text watchers clear the shown errors as the user types, so old
 * messages do not stay on screen.
 */
package com.fenrolor.pdcore.features.encryption

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentEncryptionCreatePasswordBinding
import com.fenrolor.pdcore.utils.makeTextColored
import com.fenrolor.pdcore.utils.makeTextStyled
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel.ValidationError.AtLeastOneDigit
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel.ValidationError.AtLeastOneLowercase
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel.ValidationError.AtLeastOneUppercase
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel.ValidationError.NotLongEnough
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel.ValidationError.NotMatchingRepeatedValue
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EncryptionCreatePasswordFragment : BaseFragment() {
    private var _binding: FragmentEncryptionCreatePasswordBinding? = null
    private val binding: FragmentEncryptionCreatePasswordBinding
        get() = _binding!!

    /**
     * sharedViewModel scopes the view model to the host activity, so other fragments of that
     * activity get the same EncryptionViewModel instance.
     */
    private val viewModel: EncryptionViewModel by sharedViewModel()

    private fun onConfirm() {
        // Only the password field's error is cleared here; the repeated field's error is cleared
        // by the text watchers.
        binding.passwordLayout.error = null
        val password = binding.passwordView.text.toString()
        val repeatedPassword = binding.repeatedPasswordView.text.toString()
        val validationError = viewModel.validateInputs(password, repeatedPassword)
        // Any result other than the five listed errors, including no error at all, maps to null
        // and is treated as a valid password.
        val errorStringId = when(validationError) {
            NotLongEnough -> R.string.pd_core_password_error_not_long_enough
            NotMatchingRepeatedValue -> R.string.pd_core_password_error_not_matching
            AtLeastOneUppercase -> R.string.pd_core_password_error_at_least_one_uppercase
            AtLeastOneLowercase -> R.string.pd_core_password_error_at_least_one_lowercase
            AtLeastOneDigit -> R.string.pd_core_password_error_at_least_one_digit
            else -> null
        }
        if (errorStringId == null) {
            // Runs only when validation found nothing: key generation from the password is
            // requested before encryption is turned on, and navigation happens after both calls.
            viewModel.generateKeyForPassword(password)
            viewModel.turnOnEncryption()
            safeNavigateFromNavController(EncryptionCreatePasswordFragmentDirections.toEncryptionInProgressFragment())
        } else {
            (if (validationError is NotMatchingRepeatedValue) binding.repeatedPasswordLayout else binding.passwordLayout)
                .error = getString(errorStringId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEncryptionCreatePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.okButton.setOnClickListener { onConfirm() }

        binding.passwordView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Editing the first field clears both errors, because a change here can also resolve a
            // mismatch; editing the repeated field clears only its own error.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.passwordLayout.error = null // Hides error message (if it was displayed) when text changes
                binding.repeatedPasswordLayout.error = null // Hides error message (if it was displayed) when text changes
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.repeatedPasswordView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.repeatedPasswordLayout.error = null // Hides error message (if it was displayed) when text changes
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })

        // Explanation important
        val explanationImportantText = getString(R.string.pd_core_password_creation_important_explanation)
        // Each call's result feeds the next, so the styling builds up in layers. The important
        // label is made bold first, and then the full explanation string, which is passed as its
        // own target, is made bold too.
        var text = explanationImportantText.makeTextStyled(
            target = resources.getString(R.string.pd_core_password_creation_important),
            style = StyleSpan(Typeface.BOLD)
        )
        text = text.makeTextStyled(
            target = resources.getString(R.string.pd_core_password_creation_important_explanation),
            style = StyleSpan(Typeface.BOLD)
        )
        // The color calls run after the bold ones: the pink one targets the whole explanation
        // string, and the black one targets only the important label.
        text = text.makeTextColored(
            target = resources.getString(R.string.pd_core_password_creation_important_explanation),
            color = ResourcesCompat.getColor(resources, R.color.pdcore_pink, null)
        )
        text = text.makeTextColored(
            target = resources.getString(R.string.pd_core_password_creation_important),
            color = ResourcesCompat.getColor(resources, R.color.pdcore_black, null)
        )
        binding.importantExplanation.text = text
    }
}
