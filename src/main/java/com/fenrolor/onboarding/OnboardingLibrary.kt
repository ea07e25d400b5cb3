/*
 * Exposes the view-model declarations of ViewModelModule as a Koin module.
 */
package com.fenrolor.onboarding

import app.di.modules.ViewModelModule
import org.koin.dsl.module

class OnboardingLibrary {
    companion object {
        val onboardingModule = module(moduleDeclaration = ViewModelModule.viewModelModule)
    }
}
