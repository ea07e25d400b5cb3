package com.fenrolor.pdcore.features.encryption

import android.view.View
import com.fenrolor.pdcore.ResourceIds
import i7.b_2
import kotlinx.coroutines.delay

internal suspend fun EncryptionInProgressFragment.ContactSupportDialogCoroutine() {
    // One-second pause before the progress animation stops and the OK button and support dialog
    // appear.
    delay(1_000)

    binding.progress.clearAnimation()
    binding.okButton.visibility = View.VISIBLE

    val builder = b_2(requireContext())
    builder.a.f = getString(ResourceIds.string.pd_core_encryption_contact_support)
    builder
        .b(ResourceIds.string.pd_core_ok) { dialog, which -> }
        .create()
        .show()
}
