/*
 * Shows the encryption agreement screen: it inflates the layout, fills three explanation text
 * views with styled text, and offers a button to the password-creation step and another to go
 * back. When its navigation arguments ask for decryption, it navigates to the in-progress screen
 * during onCreateView instead of waiting for the user. Arguments are read through
 * EncryptionAgreementFragmentArgs, and the forward route comes from
 * EncryptionAgreementFragmentDirections.
 */
package com.fenrolor.pdcore.features.encryption

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentEncryptionAgreementBinding
import com.fenrolor.pdcore.utils.makeTextStyled
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class EncryptionAgreementFragment : BaseFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is set to null on
     * destroy so the fragment does not keep the old view tree.
     */
    private var _binding: FragmentEncryptionAgreementBinding? = null
    /**
     * Throws if read while _binding is null, so it must only be used while the view exists.
     */
    private val binding: FragmentEncryptionAgreementBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEncryptionAgreementBinding.inflate(inflater, container, false)

        // Decryption skips the agreement and goes straight to the progress screen
        val args: EncryptionAgreementFragmentArgs = EncryptionAgreementFragmentArgs.fromBundle(requireArguments())
        if (args.decryption) {
            val navController = findNavController()
            navController.navigate(R.id.encryptionInProgressFragment, null, null)
        }

        // The binding is still returned on the decryption path, so a view is handed back even
        // though navigation away has already been requested.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.startEncryptionButton.setOnClickListener {
            safeNavigateFromNavController(EncryptionAgreementFragmentDirections.toCreatePassword())
        }

        binding.goBackButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // Explanation bullet points
        val explanationBullets = listOf(
            getString(R.string.pd_core_encryption_bullet_2),
            getString(R.string.pd_core_encryption_bullet_1),
        ).map { SpannableString(it).apply {
            setSpan(BulletSpan(40), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } }

        // TextUtils.concat keeps the spans of its CharSequence parts, so the bullet spans survive,
        // and the three separators put blank lines between the first explanation and the bullets.
        val explanationsConcat =
            TextUtils.concat(
                getString(R.string.pd_core_encryption_explanation_1),
                System.lineSeparator(),
                System.lineSeparator(),
                System.lineSeparator(),
                explanationBullets[0],
                System.lineSeparator(),
                explanationBullets[1]
            )

        binding.explanation1.text = explanationsConcat

        val explanation3 = getString(R.string.pd_core_encryption_explanation_3)
        val important: String = resources.getString(R.string.pd_core_specific_password)
        // Passes the phrase from pd_core_specific_password, together with a bold StyleSpan, to
        // makeTextStyled for the third explanation.
        val explanation3Styled = explanation3.makeTextStyled(
            target = important,
            style = StyleSpan(Typeface.BOLD)
        )
        binding.explanation3.text = explanation3Styled

        val explanation2 = getString(R.string.pd_core_encryption_explanation_2)
        val explanation2Important: String = resources.getString(R.string.pd_core_encryption_explanation_2)
        val explanation2Styled = explanation2.makeTextStyled(
            target = explanation2Important,
            style = StyleSpan(Typeface.BOLD)
        )
        binding.explanation2.text = explanation2Styled
    }
}
