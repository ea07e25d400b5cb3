/*
 * Gives the activity's usable height and width in pixels and their ratio. On API 30 and later each
 * value is the window bounds minus the system-bar insets on that axis; on older versions it is the
 * default display's metrics with no insets subtracted.
 */
package com.fenrolor.onboarding.utils.extensions

import android.app.Activity
import android.graphics.Insets
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets

internal val Activity.screenHeight: Int
    get() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val windowInsets = metrics.windowInsets
            // Bars count even while hidden, so the result does not change when they are hidden.
            val insets: Insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            // The vertical sum: bounds 2400 tall with insets 100 and 50 give 2250.
            val insetsWidth: Int = insets.top + insets.bottom
            val bounds: Rect = metrics.bounds

            return bounds.height() - insetsWidth
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)

            return metrics.heightPixels
        }
    }

internal val Activity.screenWidth: Int
    get() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val windowInsets = metrics.windowInsets
            val insets: Insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            val insetsWidth: Int = insets.left + insets.right
            val bounds: Rect = metrics.bounds

            return bounds.width() - insetsWidth
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)

            return metrics.widthPixels
        }
    }

/**
 * Height over width, e.g. 2250 / 1080 ≈ 2.08; each call reads the window metrics again for both
 * sides.
 */
internal val Activity.scaleFactor: Float get() = screenHeight.toFloat() / screenWidth
