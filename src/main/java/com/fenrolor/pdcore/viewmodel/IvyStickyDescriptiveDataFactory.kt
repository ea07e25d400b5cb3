/*
 * Wraps two dismissal flags into IvyStickyDescriptiveData in the same order, as a two-argument
 * function object.
 */
package com.fenrolor.pdcore.viewmodel

object IvyStickyDescriptiveDataFactory : (Boolean, Boolean) -> IvyStickyDescriptiveData {
    override operator fun invoke(isIvyIsWorkingDismissed: Boolean, isIvySyncDismissed: Boolean): IvyStickyDescriptiveData {
        return IvyStickyDescriptiveData(isIvyIsWorkingDismissed, isIvySyncDismissed)
    }
}
