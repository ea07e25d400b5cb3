/*
 * Two measurement systems, with no string id and not Serializable.
 */
package com.fenrolor.onboarding.core.data.enums

enum class UnitSystem {
    METRIC,
    IMPERIAL
}
