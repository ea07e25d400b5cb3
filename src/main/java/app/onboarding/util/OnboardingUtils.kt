package app.onboarding.util

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenrolor.pdcore.R
import kotlin.math.pow

object OnboardingUtils {

    /**
     * Rounds half up to the given number of decimals, e.g. 0.456 to 0.46 for 2.
     */
    @JvmStatic
    fun roundToDecimals(value: Double, decimals: Int): Double {
        val factor = 10.0.pow(decimals)
        return Math.round(value * factor) / factor
    }

    /**
     * Paints the text with a horizontal pink-to-orange gradient over its measured width.
     */
    @JvmStatic
    fun applyGradientText(textView: TextView) {
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(
            0f, 0f, width, textView.textSize,
            intArrayOf(
                ContextCompat.getColor(textView.context, R.color.pdcore_pink),
                ContextCompat.getColor(textView.context, R.color.pdcore_orange)
            ),
            null, Shader.TileMode.CLAMP
        )
        textView.invalidate()
    }
}
