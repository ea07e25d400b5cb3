/*
 * Lists three user flows, each tied to a camelCase type string.
 */
package com.fenrolor.content.data.models

enum class UserFlowType(val type: String) {
    TRACK_MY_CYCLE("trackMyCycle"),
    TO_BECOME_PREGNANT("toBecomePregnant"),
    TO_TRACK_CURRENT_PREGNANCY("toTrackCurrentPregnancy")
}
