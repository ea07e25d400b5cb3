/*
 * Navigation action to the pair-device intro setup screen, carrying one flag that defaults to
 * false.
 */
package com.fenrolor.pdcore.features.device

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R

public data class OpenPairDeviceIntroSetupFragment(
  public val isBBAppInstalledUser: Boolean = false
) : NavDirections {
  override public val actionId: Int = R.id.openPairDeviceIntroSetupFragment

  override public val arguments: Bundle
    get() {
      // A new Bundle is built on each read.
      val result = Bundle()
      result.putBoolean("isBBAppInstalledUser", this.isBBAppInstalledUser)
      return result
    }
}
