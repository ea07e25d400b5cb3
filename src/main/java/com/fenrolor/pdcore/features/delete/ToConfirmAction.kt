/*
 * The navigation action to the confirmation screen. It puts the chosen option names in a new
 * Bundle under "selectedOptions", the key that DeleteDataConfirmationFragmentArgs.fromBundle
 * reads. equals and hashCode compare array content, not array identity.
 */
package com.fenrolor.pdcore.features.delete

import android.os.Bundle
import com.fenrolor.pdcore.R
import androidx.navigation.NavDirections

data class ToConfirmAction(
    val selectedOptions: Array<String>,
) : NavDirections {
    override val actionId: Int = R.id.toConfirm

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changes made to a returned bundle are not
            // kept.
            val result = Bundle()
            result.putStringArray("selectedOptions", this@ToConfirmAction.selectedOptions)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToConfirmAction) return false
        if (!selectedOptions.contentEquals(other.selectedOptions)) return false
        return true
    }

    override fun hashCode(): Int {
        return selectedOptions.contentHashCode()
    }

    override fun toString(): String {
        // The label is "ToConfirm", not the class name.
        return "ToConfirm(selectedOptions=${selectedOptions.contentToString()})"
    }
}
