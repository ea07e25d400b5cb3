package com.fenrolor.pdcore.features.encryption

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.ResourceIds

/**
 * Navigation action toward the encryption-in-progress screen, passing whether its toolbar is
 * disabled (true by default).
 */
data class ToEncryptionInProgressFragment(val toolbarDisabled: Boolean = true) :
    NavDirections {

    override val actionId: Int
        get() = ResourceIds.id.toEncryptionInProgressFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Same key as the create-password action.
            result.putBoolean("toolbarDisabled", this.toolbarDisabled)
            return result
        }
}
