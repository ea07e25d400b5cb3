/*
 * Handler for a list of Reason values and a String that ignores both.
 */
package com.fenrolor.pdcore.features.sequence

internal val NoOpReasonListStringHandler: (List<Reason>, String) -> Unit = { _, _ -> }
