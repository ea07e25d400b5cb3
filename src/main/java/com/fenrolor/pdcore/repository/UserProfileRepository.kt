/*
 * Declares LiveData reads and update calls for the user's profile, diet preference, contraception,
 * usage reason and goals, plus a shared pregnancy category id.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.DietPreferenceType
import com.fenrolor.pdcore.repository.model.Goals
import com.fenrolor.pdcore.repository.model.UserProfile

interface UserProfileRepository {
		fun getUserProfile(): LiveData<UserProfile?>
		fun getDietPreference(): LiveData<DietPreferenceType?>
		fun getContraception(): LiveData<List<String>?>
		fun getUsageReason(): LiveData<String?>
		fun getGoals(): LiveData<Goals?>
		fun updateDietPreference(value: DietPreferenceType)
		fun updateContraception(ids: List<String>)
		fun updateUsageReason(id: String)
		/**
		 * The signature accepts a null primary goal id.
		 */
		fun updatePrimaryGoal(id: String?)
		fun updateSecondaryGoals(ids: List<String>)

		companion object {
				const val PREGNANCY_CATEGORY_ID = "pregnancy_pd"
		}
}
