/*
 * Draws a bitmap through a clamped shader into a new ARGB_8888 bitmap of the same size, as a
 * rounded rectangle inset by the margin, then recycles the source; the image is not scaled, so the
 * margin strip is cut away rather than shrunk.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Rounds a loaded image's corners with [radius] pixels, inset by [margin] pixels on every side.
 */
class RoundedCornersTransform(private val radius: Int, private val margin: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        // With a 200x100 source, margin 8 and radius 12, the drawn rectangle spans x 8 to 192 and
        // y 8 to 92 with 12-pixel corners.
        Canvas(output).drawRoundRect(
            RectF(margin.toFloat(), margin.toFloat(), (source.width - margin).toFloat(), (source.height - margin).toFloat()),
            radius.toFloat(), radius.toFloat(), paint
        )
        if (source != output) {
            source.recycle()
        }
        return output
    }

    /**
     * Picasso caches results under this key, so both parameters must appear in it or differently
     * rounded images would share a cache entry.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
