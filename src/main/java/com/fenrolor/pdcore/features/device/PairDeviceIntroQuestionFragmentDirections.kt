package com.fenrolor.pdcore.features.device

import androidx.navigation.NavDirections as D_2

class PairDeviceIntroQuestionFragmentDirections private constructor() {
    companion object {
        /**
         * The argument is false when the caller omits it.
         */
        fun openPairDeviceIntroSetupFragment(isBBAppInstalledUser: Boolean = false): D_2 = OpenPairDeviceIntroSetupFragment(
            isBBAppInstalledUser)
    }
}
