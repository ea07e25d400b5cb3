package app.layoutbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.customvaluepicker.ExpandableDatePicker;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the pregnancy edit screen (pregnancy_picker), with no type field, so every field has
 * one fixed class. headerBinding, tabBinding (the children panel) and toolbarBinding are nested
 * bindings. The footer of an active pregnancy holds three rows: contentContainer (delete),
 * bottomContainer (close the pregnancy) and rangeContainer (stop it); resetButton saves the picked
 * date.
 */
public final class DatePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TaggedViewBinding headerBinding;
    public final MaterialButton cancelButton;
    public final ConstraintLayout contentContainer;
    public final ExpandableDatePicker startDatePicker;
    public final ConstraintLayout footerContainer;
    public final CalendarPanelBinding tabBinding;
    public final MaterialButton confirmButton;
    public final MaterialButton resetButton;
    public final ExpandableDatePicker endDatePicker;
    public final ConstraintLayout bottomContainer;
    public final NumberPickerBinding toolbarBinding;
    public final ConstraintLayout rangeContainer;

    public DatePickerBinding(ConstraintLayout rootView, TaggedViewBinding headerBinding, MaterialButton cancelButton, ConstraintLayout contentContainer, ExpandableDatePicker startDatePicker, ConstraintLayout footerContainer, CalendarPanelBinding tabBinding, MaterialButton confirmButton, MaterialButton resetButton, ExpandableDatePicker endDatePicker, ConstraintLayout bottomContainer, NumberPickerBinding toolbarBinding, ConstraintLayout rangeContainer) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.cancelButton = cancelButton;
        this.contentContainer = contentContainer;
        this.startDatePicker = startDatePicker;
        this.footerContainer = footerContainer;
        this.tabBinding = tabBinding;
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
        this.endDatePicker = endDatePicker;
        this.bottomContainer = bottomContainer;
        this.toolbarBinding = toolbarBinding;
        this.rangeContainer = rangeContainer;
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
