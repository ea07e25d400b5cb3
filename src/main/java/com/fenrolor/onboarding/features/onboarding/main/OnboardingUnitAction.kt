/*
 * A no-argument callback that does nothing for either kind. ZERO and ONE are shared instances of
 * it.
 */
package com.fenrolor.onboarding.features.onboarding.main

class OnboardingUnitAction(@JvmField val kind: Int) : () -> Any {

    override operator fun invoke(){
        when(kind){
            0 -> Unit
            1 -> Unit
        }
    }

    companion object{
        @JvmField
        val ZERO = OnboardingUnitAction(0)
        @JvmField
        val ONE = OnboardingUnitAction(1)
    }
    
}
