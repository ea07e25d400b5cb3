package com.fenrolor.pdcore.features.device

import Z1.D_2

class PairDeviceIntroQuestionFragmentDirections private constructor() {
    companion object {
        /**
         * The argument is false when the caller omits it.
         */
        fun openPairDeviceIntroSetupFragment(isBBAppInstalledUser: Boolean = false): D_2 = OpenPairDeviceIntroSetupFragmentAction(
            isBBAppInstalledUser)
    }
}
