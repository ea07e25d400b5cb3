/*
 * Converts a Diet choice into the matching DietPreferenceType and saves it through
 * UserProfileRepository. Each Diet value maps to the type with the same name.
 */
package com.fenrolor.cherry.ui.settings

import androidx.lifecycle.ViewModel
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.repository.model.DietPreferenceType

/**
 * Diet sheet: the chosen onboarding diet is stored as the profile's diet preference.
 */
class SettingsDietPrefViewModel(private val userProfileRepository: UserProfileRepository) : ViewModel() {

    fun setSelectedOption(diet: Diet) {
        // The when has no else branch, so it must cover every Diet value. Adding a Diet constant
        // will stop compilation until a branch is added here.
        userProfileRepository.updateDietPreference(
            when (diet) {
                Diet.VARIED -> DietPreferenceType.VARIED
                Diet.VEGETARIAN -> DietPreferenceType.VEGETARIAN
                Diet.VEGAN -> DietPreferenceType.VEGAN
                Diet.PESCATARIAN -> DietPreferenceType.PESCATARIAN
                Diet.OTHER -> DietPreferenceType.OTHER
            }
        )
    }
}
