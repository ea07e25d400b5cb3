/*
 * Runs after an encrypt or decrypt finishes. It waits three seconds, then swaps the spinner for a
 * result icon, shows the OK button and explanation, and sets the caption. When data was just
 * encrypted and no pass-code lock is on yet, it also offers creating a security PIN, with a styled
 * Skip button. The explanation text and its bold parts depend on the same two flags.
 */
package com.fenrolor.pdcore.features.encryption

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.features.lock.LockActivity
import com.fenrolor.pdcore.utils.makeTextStyled
import com.fenrolor.pdcore.utils.makeTextUnderlined
import kotlinx.coroutines.delay

internal suspend fun EncryptionInProgressFragment.ShowEncryptionResultCoroutine(isEncrypted: Boolean) {
    // Fixed pause before the result appears.
    delay(3_000)


    // Reads the binding property once and reuses it for every view update below.
    val binding = binding
    binding.progress.clearAnimation()
    binding.progress.setImageResource(if (isEncrypted) ResourceIds.drawable.ic_lock else ResourceIds.drawable.ic_eye)

    binding.okButton.visibility = View.VISIBLE
    binding.explanation.visibility = View.VISIBLE

    val alreadyHasPinCode = lockViewModel.checkIfPassCodeLockIsEnabled()

    // Only the encrypted-without-PIN case changes the buttons; in the other cases OK keeps
    // whatever listener it already had.
    if (isEncrypted && !alreadyHasPinCode) {
        binding.skipButton.apply {
            visibility = View.VISIBLE
            // Bolds and underlines the whole Skip label, since the styled substring is the label
            // itself.
            text = getString(ResourceIds.string.pd_core_skip).makeTextStyled(
                    resources.getString(ResourceIds.string.pd_core_skip),
                    StyleSpan(Typeface.BOLD)
                ).makeTextUnderlined(
                resources.getString(ResourceIds.string.pd_core_skip)
            )
        }

        binding.okButton.apply {
            text = getString(ResourceIds.string.pd_core_create_security_pin)
            setOnClickListener {
                // Closes this screen before starting LockActivity for PIN creation.
                close()
                LockActivity.startForPinCreation(requireContext())
            }
        }
    }

    val explanationText = when {
        isEncrypted && alreadyHasPinCode -> getString(ResourceIds.string.pd_core_encrypted_data_explanation)
        // Newlines are stripped so the PIN sentence follows the base explanation on the same line,
        // e.g. "A\nB" plus "C" gives "ABC".
        isEncrypted && !alreadyHasPinCode -> getString(ResourceIds.string.pd_core_encrypted_data_explanation)
            .replace("\n", "") + getString(ResourceIds.string.pd_core_encrypted_data_explanation_with_pin)
        else -> getString(ResourceIds.string.pd_core_decrypted_data_explanation)
    }

    binding.explanation.text = when {
        isEncrypted && alreadyHasPinCode -> {
            explanationText.makeTextStyled(
                resources.getString(ResourceIds.string.pd_core_you),
                StyleSpan(Typeface.BOLD)
            )
        }
        isEncrypted && !alreadyHasPinCode -> {
            // Bolds the "you" text and then the password-protection text, the second call passing
            // an extra true flag.
            explanationText.makeTextStyled(
                resources.getString(ResourceIds.string.pd_core_you),
                StyleSpan(Typeface.BOLD)
            ).makeTextStyled(
                resources.getString(ResourceIds.string.pd_core_password_protection),
                StyleSpan(Typeface.BOLD),
                true
            )
        }
        else -> explanationText
    }

    binding.caption.text = getString(
        if (isEncrypted) {
            ResourceIds.string.pd_core_encrypted_data
        } else {
            ResourceIds.string.pd_core_decrypted_data
        }
    )
}
