package app.calendar.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of view_calendar_week: one row of seven day cells (calendar_day_cell).
 */
public final class WeekRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public WeekRowBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
