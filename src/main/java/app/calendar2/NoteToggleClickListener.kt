package app.calendar2

import android.view.View
import calendarscreen.CardType
import com.fenrolor.cherry.databinding.CalendarDayItemBinding
import com.fenrolor.cherry.ui.calendar.CalendarFragment
import kotlin.jvm.internal.Ref

/**
 * The note row's action icon in the calendar's day section: without a note it opens the note
 * dialog; with one it expands the note to all its lines or collapses it back to one, turning the
 * icon half a turn while expanded. [collapsed] is shared with the row's bind, which resets it.
 */
class NoteToggleClickListener(
    val kind: Int,
    val note: String,
    val collapsed: Ref.BooleanRef,
    val binding: CalendarDayItemBinding,
    val fragment: CalendarFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (note.isEmpty()) {
            fragment.openEntryDialog(CardType.Note)
            return
        }
        collapsed.element = !collapsed.element
        binding.itemNoteEventTitle.maxLines = if (collapsed.element) 1 else Int.MAX_VALUE
        binding.titleView.rotation = if (collapsed.element) 0f else 180f
    }
}
