/*
 * Enumerates eleven symptom group identifiers, with no attached data and no JSON names.
 */
package com.fenrolor.pdcore.repository.model

enum class SymptomGroupId {
    FrequentlyAddedItem,
    DischargeItem,
    FlowItem,
    MoodItem,
    SymptomItem,
    MedicationItem,
    SexItem,
    ContraceptionItem,
    SupplementItem,
    GoodHabits,
    BadHabits
}
