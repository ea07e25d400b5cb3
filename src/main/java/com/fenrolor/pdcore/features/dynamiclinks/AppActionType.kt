/*
 * Actions an AppAction can request; Invalid is its default.
 */
package com.fenrolor.pdcore.features.dynamiclinks

enum class AppActionType {
    Invalid,
    ShowContent,
    SyncIvy,
    ShowContentOnCurrentController,
}
