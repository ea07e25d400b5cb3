/*
 * Names the data groups a user can pick for deletion, and these names are passed between screens
 * as strings.
 */
package com.fenrolor.pdcore.features.delete

enum class DeleteOption {
    ALL, CYCLE, PREGNANCY, NOTE_EVENTS
}
