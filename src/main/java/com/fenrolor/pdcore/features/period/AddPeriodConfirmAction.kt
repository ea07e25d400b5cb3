/*
 * Invoked as a plain function, it closes the add-period screen by navigating up through the
 * fragment's nav controller.
 */
package com.fenrolor.pdcore.features.period

import app.text.layout.NavigationHelper

class AddPeriodConfirmAction(private val fragment: AddPeriodFragment) : () -> Unit {
    override fun invoke() {
        NavigationHelper.getNavController(fragment).navigateUp()
    }
}
