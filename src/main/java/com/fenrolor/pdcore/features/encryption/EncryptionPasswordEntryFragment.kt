/*
 * Screen where the user types the existing password. It owns a view binding that lives only
 * between onCreateView and onDestroyView. On OK, the text is first checked locally by the shared
 * view model; only then is the password checked for correctness through an observable result. A
 * local failure puts an error on the password field, and any edit to the field clears it.
 */
package com.fenrolor.pdcore.features.encryption

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentEncryptionPasswordEntryBinding
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EncryptionPasswordEntryFragment : BaseFragment() {

    private var _binding: FragmentEncryptionPasswordEntryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks must only run while
     * the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so sibling encryption
     * fragments see the same state.
     */
    private val viewModel: EncryptionViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEncryptionPasswordEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may stay on
        // the back stack.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.setOnClickListener {
            onConfirm()
        }

        binding.passwordView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears a shown error, so a message from the last attempt never sits
                // next to new input.
                binding.passwordLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun onConfirm() {
        // Reset first so a stale message is gone even if the checks below take time to report.
        binding.passwordLayout.error = null
        val passwordString = binding.passwordView.text.toString()
        // A null result means the password passed the local rules.
        val passwordError = viewModel.isPasswordValid(passwordString, true)
        if (passwordError == null) {
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed,
            // matching the binding's lifetime.
            viewModel
                .checkIfPasswordIsCorrect(passwordString)
                .observe(viewLifecycleOwner, ObserverFunctionAdapter(EncryptionSetupResultLambda(this)))
        } else {
            showError()
        }
    }

    /**
     * Internal so code outside this class in the module can report a wrong password on the field.
     */
    internal fun showError() {
        binding.passwordLayout.error = getString(ResourceIds.string.pd_core_password_error_incorrect_password)
    }
}
