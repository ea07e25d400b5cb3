package com.fenrolor.pdcore.features.encryption

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.ResourceIds

/**
 * Navigation action toward the create-password destination, with one boolean argument.
 */
data class ToCreatePassword(val toolbarDisabled: Boolean = true) :
    NavDirections {

    override val actionId: Int
        get() = ResourceIds.id.toCreatePassword
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key must match the argument name the destination reads; a fresh Bundle is built
            // on every access.
            result.putBoolean("toolbarDisabled", this.toolbarDisabled)
            return result
        }
}
