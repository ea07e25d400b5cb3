/*
 * Creates a TemperatureViewModel from a TemperatureRepository and a CentralDataSource, in that
 * constructor order with null qualifiers, and it is the only factory here whose result is a view
 * model.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.features.temperature.TemperatureViewModel
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.TemperatureRepository

internal object TemperatureViewModelFactory :
    Function2<nb.a_2, kb.a_2, TemperatureViewModel> {
    // Each constructor argument is resolved from the scope by its class.
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): TemperatureViewModel =
        TemperatureViewModel(
            scope.a(null, TemperatureRepository::class, null),
            scope.a(null, CentralDataSource::class, null)
        )
}
