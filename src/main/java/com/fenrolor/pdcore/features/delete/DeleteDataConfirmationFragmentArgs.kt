/*
 * Carries the array of chosen deletion option names into the confirmation screen, writing it to a
 * Bundle or a SavedStateHandle and reading it back under the one key "selectedOptions". The two
 * companion factories throw IllegalArgumentException when the key is missing or holds null, so a
 * built instance never has a null array. equals, hashCode and toString are overridden to work on
 * array content, because a data class would otherwise compare and print arrays by reference.
 */
package com.fenrolor.pdcore.features.delete

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeleteDataConfirmationFragmentArgs(
    val selectedOptions: Array<String>,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("selectedOptions", this@DeleteDataConfirmationFragmentArgs.selectedOptions)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedOptions", this@DeleteDataConfirmationFragmentArgs.selectedOptions)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteDataConfirmationFragmentArgs) return false
        // contentEquals compares element by element, so two instances built from separate arrays
        // that both hold ["ALL", "CYCLE"] are equal.
        if (!selectedOptions.contentEquals(other.selectedOptions)) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the elements rather than the array identity, which keeps it consistent with
        // equals above.
        return selectedOptions.contentHashCode()
    }

    override fun toString(): String {
        return "DeleteDataConfirmationFragmentArgs(selectedOptions=${selectedOptions.contentToString()})"
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): DeleteDataConfirmationFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels stored values, before
            // anything is read.
            bundle.setClassLoader(DeleteDataConfirmationFragmentArgs::class.java.classLoader)
            val __selectedOptions : Array<String>?
            if (bundle.containsKey("selectedOptions")) {
                __selectedOptions = bundle.getStringArray("selectedOptions")
                if (__selectedOptions == null) {
                    throw IllegalArgumentException("Argument \"selectedOptions\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a missing key stops creation here.
                throw IllegalArgumentException("Required argument \"selectedOptions\" is missing and does not have an android:defaultValue")
            }
            return DeleteDataConfirmationFragmentArgs(__selectedOptions)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DeleteDataConfirmationFragmentArgs {
            val __selectedOptions : Array<String>?
            if (savedStateHandle.contains("selectedOptions")) {
                // Unlike fromBundle, this reads whatever object is stored under the key, so a key
                // mapped to null gets past contains and is caught by the check below.
                __selectedOptions = savedStateHandle["selectedOptions"]
                if (__selectedOptions == null) {
                    throw
                            IllegalArgumentException("Argument \"selectedOptions\" is marked as non-null but was passed a null value")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"selectedOptions\" is missing and does not have an android:defaultValue")
            }
            return DeleteDataConfirmationFragmentArgs(__selectedOptions)
        }
    }
}
