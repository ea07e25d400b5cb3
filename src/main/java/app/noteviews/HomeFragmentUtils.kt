/*
 * Builds plain ImageViews for the home symptoms row; both carry LinearLayout.LayoutParams, so the
 * caller must add them to a LinearLayout. Sizes are dp converted to pixels and truncated to Int.
 */
package app.noteviews

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticon
import com.fenrolor.pdcore.utils.dpToPx

/**
 * Icons of the home symptoms row: one round icon per logged emoticon, then an edit button.
 */
object HomeFragmentUtils {
    /**
     * An icon is a square of 24dp when small and 32dp otherwise. The 4dp end margin spaces
     * neighbouring icons. The emoticon's color goes into the background tint, and its name string
     * becomes the accessibility description.
     */
    fun createIcon(context: Context, noteEmoticon: NoteEmoticon, isSmall: Boolean): View {
        val size = (if (isSmall) 24.dpToPx() else 32.dpToPx()).toInt()
        return ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = 4.dpToPx().toInt() }
            setImageResource(noteEmoticon.icon)
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, noteEmoticon.colorResourceId))
            contentDescription = context.getString(noteEmoticon.name)
        }
    }

    /**
     * The edit button is fixed at 32dp and has no end margin.
     */
    fun createEditNavigationButton(context: Context): View {
        val size = 32.dpToPx().toInt()
        return ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size)
            setImageResource(android.R.drawable.ic_menu_edit)
        }
    }
}
