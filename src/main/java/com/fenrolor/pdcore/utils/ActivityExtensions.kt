package com.fenrolor.pdcore.utils

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

private fun Activity.changeStatusBarIconsColor(white: Boolean): WindowInsetsControllerCompat =
    WindowInsetsControllerCompat(window, window.decorView).apply {
        // The argument is the negation of white, so setStatusBarIconsWhite passes false and
        // setStatusBarIconsDark passes true.
        isAppearanceLightStatusBars = !white
    }

/**
 * Set status bar icon color to dark by setting the light status bar appearance flag to true.
 * Use when status bar is transparent and has light color.
 */
fun Activity.setStatusBarIconsDark(): WindowInsetsControllerCompat =
    changeStatusBarIconsColor(false)

/**
 * Set status bar icon color to light by setting the light status bar appearance flag to false.
 * Use when status bar is transparent and has dark color.
 */
fun Activity.setStatusBarIconsWhite(): WindowInsetsControllerCompat =
    changeStatusBarIconsColor(true)
