/*
 * Gives a view the theme's selectableItemBackground as its foreground to provide touch feedback,
 * and makes the view clickable and focusable.
 */
package com.fenrolor.pdcore.utils

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat

private val View.selectableItemBackground: Drawable?
    get() {
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        return ResourcesCompat.getDrawable(resources, outValue.resourceId, context.theme)
    }

fun View.setUpRippleEffect() {
    this.isClickable = true
    this.isFocusable = true
    // View.foreground requires API level 23.
    this.foreground = this.selectableItemBackground
}
