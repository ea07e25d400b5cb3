/*
 * Holds the intro setup screen's single boolean argument and converts it to and from a Bundle or a
 * SavedStateHandle, both under the same key; an absent key falls back to false.
 */
package com.fenrolor.pdcore.features.device

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class PairDeviceIntroSetupFragmentArgs(
  public val isBBAppInstalledUser: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isBBAppInstalledUser", this.isBBAppInstalledUser)
    return result
  }

  /**
   * Stores the value under the same key that fromSavedStateHandle reads.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isBBAppInstalledUser", this.isBBAppInstalledUser)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PairDeviceIntroSetupFragmentArgs {
      // Sets the loader the bundle uses when unpacking its contents.
      bundle.classLoader = PairDeviceIntroSetupFragmentArgs::class.java.classLoader
      val __isBBAppInstalledUser : Boolean
      if (bundle.containsKey("isBBAppInstalledUser")) {
        __isBBAppInstalledUser = bundle.getBoolean("isBBAppInstalledUser")
      } else {
        __isBBAppInstalledUser = false
      }
      return PairDeviceIntroSetupFragmentArgs(__isBBAppInstalledUser)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PairDeviceIntroSetupFragmentArgs {
      // Read as Boolean? since a SavedStateHandle can hold an explicit null under the key.
      val __isBBAppInstalledUser : Boolean?
      if (savedStateHandle.contains("isBBAppInstalledUser")) {
        __isBBAppInstalledUser = savedStateHandle["isBBAppInstalledUser"]
        // A key present with a null value is rejected, unlike a missing key, which yields false.
        if (__isBBAppInstalledUser == null) {
          throw IllegalArgumentException("Argument \"isBBAppInstalledUser\" of type boolean does not support null values")
        }
      } else {
        __isBBAppInstalledUser = false
      }
      return PairDeviceIntroSetupFragmentArgs(__isBBAppInstalledUser)
    }
  }
}
