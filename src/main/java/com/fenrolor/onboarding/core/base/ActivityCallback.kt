/*
 * Extension functions that turn nullable values into BaseActivity snackbar or progress calls; null
 * input throws.
 */
package com.fenrolor.onboarding.core.base

fun BaseActivity<*>.errorObserver(msg: String?){
    showSnackbar(msg!!)
}
fun BaseActivity<*>.hideProgressObserver(show: Boolean?){
    if(show!!) showCancelableProgress() else hideProgress()
}
fun BaseActivity<*>.progressObserver(show: Boolean?){
    if(show!!) showNonCancelableProgress() else hideProgress()
}
