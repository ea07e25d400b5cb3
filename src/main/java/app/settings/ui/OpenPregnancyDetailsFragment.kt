package app.settings.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrolor.cherry.R
import org.joda.time.LocalDate

/** A pregnancy of the health settings: its details screen, for the pregnancy's start date. */
class OpenPregnancyDetailsFragment(val startDate: LocalDate) : NavDirections {
    override val actionId: Int = R.id.openPregnancyDetailsFragment
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("startDate", startDate) }
}
