/*
 * Converts the stored symptom category names into SymptomGroupId values. Names that match no
 * constant are skipped, and a null input becomes an empty list.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.SymptomGroupId
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthSymptomCategories

internal object SymptomCategoriesMapper : (UserInfoReproductiveHealthSymptomCategories?) -> List<SymptomGroupId> {

    override fun invoke(symptomCategories: UserInfoReproductiveHealthSymptomCategories?): List<SymptomGroupId> {
        // A null object and a null category list both fall through to the empty list.
        return symptomCategories?.symptomCategories?.mapNotNull { v ->
            try {
                // valueOf matches constant names exactly and is case-sensitive.
                SymptomGroupId.valueOf(v)
            } catch (e: IllegalArgumentException) {
                // Unknown names are dropped, so a list with one recognised name and one
                // unrecognised name yields one element.
                null
            }
        } ?: emptyList()
    }
}
