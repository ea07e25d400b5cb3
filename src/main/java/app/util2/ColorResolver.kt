/*
 * Static wrappers let Java callers read a color or drawable by resource id in one call; each
 * method passes its arguments unchanged to ResourcesCompat or ContextCompat and returns that
 * result.
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Reads colors and drawables from resources.
 */
object ColorResolver {

    @JvmStatic
    fun getColor(resources: Resources, colorRes: Int, theme: Resources.Theme?): Int =
        ResourcesCompat.getColor(resources, colorRes, theme)

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun getDrawable(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    /**
     * Makes the same call as getDrawable, so both return the same drawable for the same id.
     */
    @JvmStatic
    fun resolveDrawable(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
}
