/*
 * Cuts a bitmap's centred square for Picasso and recycles the source once a new bitmap replaces
 * it.
 */
package app.imaging

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Crops a loaded image to its centred square.
 */
class CropTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // A 400x300 source gives size 300 and a crop starting at x 50, y 0.
        val result = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // For an already square image createBitmap can hand back the source itself, which must
        // then stay alive.
        if (result != source) {
            source.recycle()
        }
        return result
    }

    override fun key(): String = "crop()"
}
