/*
 * Builds the navigation action to the intro setup destination, carrying the installed flag, which
 * defaults to false.
 */
package com.fenrolor.pdcore.features.device

import androidx.navigation.NavDirections

class PairDeviceIntroQuestionFragmentDirections private constructor() {
    companion object {
        fun openPairDeviceIntroSetupFragment(isBBAppInstalledUser: Boolean = false): NavDirections = OpenPairDeviceIntroSetupFragment(
            isBBAppInstalledUser)
    }
}
