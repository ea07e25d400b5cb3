/*
 * Draws a row of four passcode pins on a TextView's canvas and gives that view a fixed size to
 * hold them. The normal and populated pin images are rendered once, at construction, into square
 * bitmaps of pinSize. draw places them left to right from the padding corner, picking the
 * populated image for each index the view's text reaches. getMeasureSize computes the row's exact
 * size, padding included.
 */
package com.fenrolor.pdcore.features.lock

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.utils.dpToPx
import androidx.core.content.ContextCompat

class PassCodeDrawer(private val view: TextView) {

    private val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        isDither = true
    }

    private val pinNormalDrawable: Drawable? = ContextCompat.getDrawable(
        view.context,
        R.drawable.pdcore_ic_pin_normal
    )
    private val pinPopulatedDrawable: Drawable? = ContextCompat.getDrawable(
        view.context,
        R.drawable.pdcore_ic_pin_populated
    )
    /**
     * Both sizes are kept as Float. They are truncated with toInt only when bitmaps and measure
     * specs need whole pixels.
     */
    private val pinSize = 24.dpToPx()
    private val space = 16.dpToPx()
    private val totalPin = 4

    private val pinNormalBitmap: Bitmap? =
        pinNormalDrawable?.toBitmap(pinSize.toInt(), pinSize.toInt())

    private val pinPopulatedBitmap: Bitmap? =
        pinPopulatedDrawable?.toBitmap(pinSize.toInt(), pinSize.toInt())

    // A negative size falls back to the drawable's intrinsic size; bitmap drawables are returned as they are.
    private fun Drawable.toBitmap(width: Int = -1, height: Int = -1): Bitmap {
        val bitmap: Bitmap
        if (this is BitmapDrawable) {
            // A BitmapDrawable returns its own bitmap at its own size and ignores width and
            // height, so drawn pins may differ from pinSize.
            bitmap = this.bitmap
        } else {
            bitmap = Bitmap.createBitmap(
                if (width < 0) intrinsicWidth else width,
                if (height < 0) intrinsicHeight else height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The bounds must cover the new canvas, or draw renders the drawable at whatever
            // bounds it already had.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }
        return bitmap
    }

    fun draw(canvas: Canvas) {
        // Padding offsets every pin, and the clip top is added per pin so the row follows the
        // canvas's clipped region.
        val top = view.paddingTop.toFloat()
        val start = view.paddingStart.toFloat()
        repeat(totalPin) { pinIndex ->
            val y = canvas.clipBounds.top + top
            // In dp before dpToPx, pin 2 starts at start + 2·24 + 2·16 = start + 80.
            val x = start + (pinSize * pinIndex) + (space * pinIndex)
            // Only text length matters here. With text "12", pins 0 and 1 are populated, and pins
            // 2 and 3 are normal, because getOrNull returns null past the end.
            val pin = if (view.text.getOrNull(pinIndex) != null) {
                pinPopulatedBitmap
            } else {
                pinNormalBitmap
            }
            // If a drawable failed to load, its slot is left blank.
            pin?.let { canvas.drawBitmap(it, x, y, paint) }
        }
    }

    fun getMeasureSize(): MeasureSize {
        // There are three gaps between four pins. Counting in dp, the width is 4·24 + 3·16 = 144
        // plus horizontal padding, and the height is 24 plus vertical padding.
        val spaceWidth = space * (totalPin - 1)
        val width = view.paddingStart + view.paddingEnd + (pinSize * totalPin) + spaceWidth
        val height = view.paddingTop + pinSize + view.paddingBottom
        // The MeasureSize fields hold packed measure specs with EXACTLY mode, not raw pixels, so
        // they must be read with MeasureSpec.getSize.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width.toInt(), View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height.toInt(), View.MeasureSpec.EXACTLY)
        return MeasureSize(widthMeasureSpec, heightMeasureSpec)
    }

    data class MeasureSize(
        val width: Int,
        val height: Int,
    )
}
