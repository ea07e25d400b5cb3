package app.content

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import androidx.core.content.ContextCompat
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticon
import com.google.android.material.chip.Chip

/**
 * Chips of the logged symptoms and moods of a day (the calendar's day section).
 * Also the colours and dots the circular cycle bars draw with.
 */
object ContentFlows {

    /**
     * A chip with the emoticon's icon and name; [closeIconVisible] shows its remove icon.
     */
    @JvmStatic
    fun createEmoticonChip(context: Context, emoticon: NoteEmoticon, closeIconVisible: Boolean): Chip =
        Chip(context).apply {
            text = context.getString(emoticon.name)
            chipIcon = ContextCompat.getDrawable(context, emoticon.icon)
            isCloseIconVisible = closeIconVisible
        }

    /**
     * The last chip of the row, which opens the symptoms and moods dialog.
     */
    @JvmStatic
    fun createAddChip(context: Context): Chip =
        Chip(context).apply {
            text = context.getString(R.string.cycle_calendar_add)
        }

    /**
     * A colour resource of the app's theme-independent palette (the cycle bars' dots and rings).
     */
    @JvmStatic
    fun color(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun resolveColor(context: Context, colorRes: Int): Int = color(context, colorRes)

    /**
     * A dot of [radius] centred on [point].
     */
    @JvmStatic
    fun drawCircle(canvas: Canvas, point: PointF, radius: Float, paint: Paint) {
        canvas.drawCircle(point.x, point.y, radius, paint)
    }
}
