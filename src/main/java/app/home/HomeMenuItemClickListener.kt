package app.home

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.compactcalendar.CompactCalendarView
import org.joda.time.LocalDate

/**
 * The toolbar menu while home is shown: the "today" item (shown by setMenuItemVisible while
 * another day is selected) goes back to today in the week strip and on home.
 */
class HomeMenuItemClickListener(
    private val activity: MainActivity,
    private val selectDate: (Any?) -> Unit
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != 2131361938) {
            return false
        }
        val today = LocalDate.now()
        (activity.binding.calendarView as CompactCalendarView).scrollToDate(today)
        selectDate(today)
        return true
    }
}
