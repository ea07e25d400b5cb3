package com.fenrolor.onboarding

import app.di.modules.ViewModelModule
import ja.e_2

class OnboardingLibrary {
    companion object {
        /**
         * Bundles ViewModelModule.viewModelModule into a single module.
         */
        val onboardingModule = e_2.w {
            loadModules(
                ViewModelModule.viewModelModule
            )
        }
    }
}
