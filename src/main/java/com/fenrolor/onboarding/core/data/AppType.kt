/*
 * Two serializable constants; Java serialization stores each by its constant name.
 */
package com.fenrolor.onboarding.core.data

import java.io.Serializable

enum class AppType: Serializable {
    PD,
    BB
}
