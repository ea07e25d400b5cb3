/*
 * Defines the UI callbacks that BaseActivity implements and drives from view-model state.
 */
package com.fenrolor.onboarding.core.base

interface BaseViewInterface {
    fun showCancelableProgress()
    fun showNonCancelableProgress()
    fun hideProgress()
    fun showSnackbar(msg: String)
}
