/*
 * These four legacy constants carry no @Json names, unlike ConceptionType's.
 */
package com.fenrolor.pdcore.repository.model

@Deprecated("Use only for migration from legacy model")
enum class ConceptionTypeDeprecated {
    PREGNANT,
    NON_PREGNANT,
    UNDEFINED,
    PREGNANT_IVF
}
