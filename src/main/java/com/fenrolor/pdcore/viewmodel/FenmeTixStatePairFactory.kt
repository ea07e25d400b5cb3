/*
 * Pairs a boolean with an unchanged FenmeTixDataState, as a function object for callers expecting
 * a two-argument function.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.features.device.FenmeTixDataState

object FenmeTixStatePairFactory : (Boolean, FenmeTixDataState) -> Pair<Boolean, FenmeTixDataState> {
    override operator fun invoke(value: Boolean, fenmeTixDataState: FenmeTixDataState): Pair<Boolean, FenmeTixDataState> {
        return Pair(value, fenmeTixDataState)
    }
}
