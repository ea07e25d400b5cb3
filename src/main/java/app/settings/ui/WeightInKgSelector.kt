/*
 * Returns the profile's weight in kilograms, or null for a null profile.
 */
package app.settings.ui

import com.fenrolor.pdcore.repository.model.UserInfoProfile

internal object WeightInKgSelector : (UserInfoProfile?) -> Double? {
    override fun invoke(profile: UserInfoProfile?) = profile?.weightInKg
}
