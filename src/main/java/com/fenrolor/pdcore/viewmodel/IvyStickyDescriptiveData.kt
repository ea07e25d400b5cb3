/*
 * Holds whether each of two Ivy sticky messages was dismissed.
 */
package com.fenrolor.pdcore.viewmodel

data class IvyStickyDescriptiveData(val isIvyIsWorkingDismissed: Boolean, val isIvySyncDismissed: Boolean)
