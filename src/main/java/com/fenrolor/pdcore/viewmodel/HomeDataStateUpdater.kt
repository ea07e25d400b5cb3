/*
 * Callback that stores each received home state, null included, into homeViewModel's dataState.
 */
package com.fenrolor.pdcore.viewmodel

class HomeDataStateUpdater(private val homeViewModel: HomeViewModel) : (HomeDataState?) -> Unit {
  override fun invoke(state: HomeDataState?) {
    homeViewModel.dataState.value = state
  }
}
