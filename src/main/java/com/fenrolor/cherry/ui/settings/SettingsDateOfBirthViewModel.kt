package com.fenrolor.cherry.ui.settings

import androidx.lifecycle.ViewModel
import com.fenrolor.pdcore.repository.UserInfoRepository
import org.joda.time.LocalDate

/**
 * Year-of-birth sheet: only the year is kept, stored as January 1 of that year in the user's
 * profile.
 */
class SettingsDateOfBirthViewModel(private val userInfoRepository: UserInfoRepository) : ViewModel() {

    fun updateData(yearOfBirth: Int) {
        userInfoRepository.saveDateOfBirth(LocalDate(yearOfBirth, 1, 1))
    }
}
