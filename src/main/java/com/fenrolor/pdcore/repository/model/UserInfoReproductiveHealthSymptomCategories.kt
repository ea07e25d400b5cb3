/*
 * Wraps a list of symptom category names given as plain strings.
 */
package com.fenrolor.pdcore.repository.model

data class UserInfoReproductiveHealthSymptomCategories(
    val symptomCategories: List<String>
)
