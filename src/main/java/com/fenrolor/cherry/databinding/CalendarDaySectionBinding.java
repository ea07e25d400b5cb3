/*
 * Gives typed access to the day panel's views and nests one CalendarDayItemBinding for each entry
 * row. bind looks up the plain views by id and builds each row's binding through
 * CalendarDayItemBinding.bind; the constructor only stores what it gets. Field names often differ
 * from the ids they hold, so the id list in bind is the guide to which view each field means.
 */
package com.fenrolor.cherry.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.cherry.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding of calendar_day_section: the selected day's panel under the full calendar (cycle day,
 * fertility, logged symptoms, insights and the temperature, weight, note and symptom rows).
 */
public final class CalendarDaySectionBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView actionIcon;
    public final TextView noteEventEntryDate;
    public final TextView caption;
    public final TextView subtitle;
    public final ChipGroup bottomBar;
    public final View divider;
    public final View overlay;
    /**
     * buttonStart, buttonEnd, buttonDetail and buttonNote hold the temperature, weight, note and
     * symptom rows, in that order.
     */
    public final CalendarDayItemBinding buttonStart;
    public final CalendarDayItemBinding buttonEnd;
    public final CalendarDayItemBinding buttonDetail;
    public final CalendarDayItemBinding buttonNote;

    public CalendarDaySectionBinding(ConstraintLayout rootLayout, ImageView actionIcon, TextView noteEventEntryDate,
            TextView caption, TextView subtitle, ChipGroup bottomBar, View divider, View overlay,
            CalendarDayItemBinding buttonStart, CalendarDayItemBinding buttonEnd, CalendarDayItemBinding buttonDetail,
            CalendarDayItemBinding buttonNote) {
        this.rootLayout = rootLayout;
        this.actionIcon = actionIcon;
        this.noteEventEntryDate = noteEventEntryDate;
        this.caption = caption;
        this.subtitle = subtitle;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.overlay = overlay;
        this.buttonStart = buttonStart;
        this.buttonEnd = buttonEnd;
        this.buttonDetail = buttonDetail;
        this.buttonNote = buttonNote;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static CalendarDaySectionBinding bind(View view) {
        // Arguments follow the field order: actionIcon gets day_close_icon, noteEventEntryDate
        // day_date, subtitle day_fertility, bottomBar day_emoticons and overlay day_insights. If
        // an included row id is not found, CalendarDayItemBinding.bind receives null and throws
        // NullPointerException; other ids that are not found just leave their fields null.
        return new CalendarDaySectionBinding((ConstraintLayout) view,
                view.findViewById(R.id.day_close_icon),
                view.findViewById(R.id.day_date),
                view.findViewById(R.id.day_caption),
                view.findViewById(R.id.day_fertility),
                view.findViewById(R.id.day_emoticons),
                view.findViewById(R.id.day_divider),
                view.findViewById(R.id.day_insights),
                CalendarDayItemBinding.bind(view.findViewById(R.id.day_temperature)),
                CalendarDayItemBinding.bind(view.findViewById(R.id.day_weight)),
                CalendarDayItemBinding.bind(view.findViewById(R.id.day_note)),
                CalendarDayItemBinding.bind(view.findViewById(R.id.day_symptoms)));
    }
}
