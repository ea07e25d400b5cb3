/*
 * Holds the toolbarDisabled argument of the in-progress screen and round-trips it through a Bundle
 * or SavedStateHandle using the key "toolbarDisabled". Whenever the key is missing, the value
 * defaults to true.
 */
package com.fenrolor.pdcore.features.encryption

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EncryptionInProgressFragmentArgs(
  val toolbarDisabled: Boolean = true
) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putBoolean("toolbarDisabled", this.toolbarDisabled)
    return __result
  }

  @Suppress("CanBeVal", "LocalVariableName")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("toolbarDisabled", this.toolbarDisabled)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EncryptionInProgressFragmentArgs {
      // The loader must be set before reading, so unparcelling uses this class's loader.
      bundle.setClassLoader(EncryptionInProgressFragmentArgs::class.java.classLoader)
      val __toolbarDisabled : Boolean
      if (bundle.containsKey("toolbarDisabled")) {
        __toolbarDisabled = bundle.getBoolean("toolbarDisabled")
      } else {
        // No key present: the flag defaults to true, the same as the constructor.
        __toolbarDisabled = true
      }
      return EncryptionInProgressFragmentArgs(__toolbarDisabled)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        EncryptionInProgressFragmentArgs {
      val __toolbarDisabled : Boolean?
      if (savedStateHandle.contains("toolbarDisabled")) {
        __toolbarDisabled = savedStateHandle["toolbarDisabled"]
        // An explicit null stored under the key throws IllegalArgumentException instead of falling
        // back to true.
        if (__toolbarDisabled == null) {
          throw IllegalArgumentException("Argument \"toolbarDisabled\" of type boolean does not support null values")
        }
      } else {
        __toolbarDisabled = true
      }
      return EncryptionInProgressFragmentArgs(__toolbarDisabled)
    }
  }
}
