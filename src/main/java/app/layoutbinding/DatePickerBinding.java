package app.layoutbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.customvaluepicker.ExpandableDatePicker;
import com.google.android.material.button.MaterialButton;

/**
 * Single-layout binding with no type field, so every field has one fixed class. taggedView,
 * calendarPanel and numberPicker are nested bindings, and their views are reached through those
 * objects rather than through this class.
 */
public final class DatePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TaggedViewBinding taggedView;
    public final MaterialButton closeButton;
    public final ConstraintLayout startDateLayout;
    public final ExpandableDatePicker startDatePicker;
    public final ConstraintLayout contentLayout;
    public final CalendarPanelBinding calendarPanel;
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;
    public final ExpandableDatePicker endDatePicker;
    public final ConstraintLayout endDateLayout;
    public final NumberPickerBinding numberPicker;
    public final ConstraintLayout footerLayout;

    public DatePickerBinding(ConstraintLayout rootView, TaggedViewBinding taggedView, MaterialButton closeButton, ConstraintLayout startDateLayout, ExpandableDatePicker startDatePicker, ConstraintLayout contentLayout, CalendarPanelBinding calendarPanel, MaterialButton confirmButton, MaterialButton cancelButton, ExpandableDatePicker endDatePicker, ConstraintLayout endDateLayout, NumberPickerBinding numberPicker, ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.taggedView = taggedView;
        this.closeButton = closeButton;
        this.startDateLayout = startDateLayout;
        this.startDatePicker = startDatePicker;
        this.contentLayout = contentLayout;
        this.calendarPanel = calendarPanel;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.endDatePicker = endDatePicker;
        this.endDateLayout = endDateLayout;
        this.numberPicker = numberPicker;
        this.footerLayout = footerLayout;
    }

    /**
     * The root lives in the rootView field, unlike the shared bindings, which use a field named
     * root.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
