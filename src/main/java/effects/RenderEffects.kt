/*
 * Builds and removes the blur drawn over views from API 31 on.
 */
package effects

import android.graphics.RenderEffect
import android.graphics.Shader
import android.view.View
import androidx.annotation.RequiresApi

/** Blur of the locked analysis from API 31 on. */
object RenderEffects {
    private const val BLUR_RADIUS = 40f

    @RequiresApi(31)
    fun blur(mode: Shader.TileMode): RenderEffect = RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, mode)

    @RequiresApi(31)
    fun clear(view: View) {
        // A null effect removes whatever render effect the view had.
        view.setRenderEffect(null)
    }
}
