/*
 * Waits one second, then ends the progress state: it stops the progress animation, reveals the OK
 * button and shows an alert with the support message.
 */
package com.fenrolor.pdcore.features.encryption

import android.view.View
import com.fenrolor.pdcore.ResourceIds
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.delay

internal suspend fun EncryptionInProgressFragment.ContactSupportDialogCoroutine() {
    // Suspends instead of blocking, so the caller's coroutine scope decides whether this runs at
    // all once the fragment goes away.
    delay(1_000)

    binding.progress.clearAnimation()
    binding.okButton.visibility = View.VISIBLE

    val builder = AlertDialog.Builder(requireContext())
    builder.setMessage(getString(ResourceIds.string.pd_core_encryption_contact_support))
    // The empty listener only gives the dialog a labelled button; tapping it just dismisses the
    // dialog.
    builder
        .setPositiveButton(ResourceIds.string.pd_core_ok) { dialog, which -> }
        .create()
        .show()
}
