/*
 * Lists the onboarding flows that steps compare against to number progress.
 */
package com.fenrolor.onboarding.features.onboarding.main.enums

enum class GraphType {
    TRACK_CYCLE, BECOME_PREGNANT, TRACK_PREGNANCY, CONTENT
}
