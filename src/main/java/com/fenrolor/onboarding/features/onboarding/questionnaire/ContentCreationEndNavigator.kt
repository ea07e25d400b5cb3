/*
 * Navigates the wrapped content creation fragment to the content creation end screen when invoked
 * as a no-argument function, through the safe navigation helper.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import com.fenrolor.onboarding.utils.safeNavigateFromNavController

class ContentCreationEndNavigator(val fragment: ContentCreationFragment) : Function0<Unit>{
    override fun invoke() {
        fragment.safeNavigateFromNavController(
            ContentCreationFragmentDirections.actionContentCreationFragmentToContentCreationEndFragment()
        )
    }
}
