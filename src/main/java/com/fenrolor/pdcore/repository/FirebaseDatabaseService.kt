package com.fenrolor.pdcore.repository

/**
 * Only dynamicOffersDocument returns F8.k_2; every other accessor returns F8.d_2 for one fixed
 * path.
 */
interface FirebaseDatabaseService {

    fun consentsDocument(): F8.d_2
    fun consentsVersionRequiredDocument(): F8.d_2
    fun dietPreference(): F8.d_2
    fun dynamicOffersDocument(): F8.k_2
    fun mainProgramSelection(): F8.d_2
    fun mainPrograms(): F8.d_2
    fun newsletterStatus(): F8.d_2
    fun programDetails(): F8.d_2
    fun secondaryProgramSelections(): F8.d_2
    fun secondaryPrograms(): F8.d_2
    fun subscriptionStatus(): F8.d_2
    fun userProfile(): F8.d_2
    fun userProfileDateOfBirth(): F8.d_2
    fun userProfileHeight(): F8.d_2
    fun userProfileWeight(): F8.d_2
    fun userProfileWeightMeasurementDate(): F8.d_2
}
