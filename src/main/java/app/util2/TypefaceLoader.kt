package app.util2

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads font resources; each name the callers use reads the same font.
 */
object TypefaceLoader {

    @JvmStatic
    fun load(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)

    @JvmStatic
    fun getFont(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)

    @JvmStatic
    fun fontTypeface(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)
}
