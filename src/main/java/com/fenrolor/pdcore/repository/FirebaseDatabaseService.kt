/*
 * Declares one accessor per Realtime Database location the app reads, so callers get a ready
 * reference or query instead of building paths; whether a signed-in user is needed is decided per
 * accessor by the implementation.
 */
package com.fenrolor.pdcore.repository

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query

/**
 * Only dynamicOffersDocument returns a Query; every other accessor returns a DatabaseReference for one fixed
 * path.
 */
interface FirebaseDatabaseService {

    fun consentsDocument(): DatabaseReference
    fun consentsVersionRequiredDocument(): DatabaseReference
    fun dietPreference(): DatabaseReference
    fun dynamicOffersDocument(): Query
    fun mainProgramSelection(): DatabaseReference
    fun mainPrograms(): DatabaseReference
    fun newsletterStatus(): DatabaseReference
    fun programDetails(): DatabaseReference
    fun secondaryProgramSelections(): DatabaseReference
    fun secondaryPrograms(): DatabaseReference
    fun subscriptionStatus(): DatabaseReference
    /**
     * userProfile and the four accessors after it point at the profile node and at single leaves
     * inside it, so one field can be read without loading the whole profile.
     */
    fun userProfile(): DatabaseReference
    fun userProfileDateOfBirth(): DatabaseReference
    fun userProfileHeight(): DatabaseReference
    fun userProfileWeight(): DatabaseReference
    fun userProfileWeightMeasurementDate(): DatabaseReference
}
