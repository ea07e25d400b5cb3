/*
 * Gives typed access to the calendar tab's views and to its nested day section. inflate reads
 * fragment_calendar, adds the root to the parent if asked, then calls bind. bind looks up each
 * view by id and builds the CalendarDaySectionBinding from the calendar_day_section view; the
 * constructor stores everything in final fields.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.cherry.R;
import com.fenrolor.fullcalendar.FullCalendarView;

/**
 * Binding of fragment_calendar: the calendar tab. Weekday header and full calendar, the tutorial
 * card, the "edit periods" label, the edit controls (panel with cancel and done), the selected
 * day's section and the footer under it.
 */
public final class FragmentCalendarBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout weekdaysHeaderView;
    public final FullCalendarView calendar;
    public final TextView title;
    public final View tutorial;
    public final View header;
    public final TextView label;
    public final View panel;
    public final TextView placeholder;
    public final TextView heading;
    public final View content;
    public final View footer;
    public final CalendarDaySectionBinding section;

    public FragmentCalendarBinding(ConstraintLayout rootLayout, LinearLayout weekdaysHeaderView,
            FullCalendarView calendar, TextView title, View tutorial, View header, TextView label, View panel,
            TextView placeholder, TextView heading, View content, View footer, CalendarDaySectionBinding section) {
        this.rootLayout = rootLayout;
        this.weekdaysHeaderView = weekdaysHeaderView;
        this.calendar = calendar;
        this.title = title;
        this.tutorial = tutorial;
        this.header = header;
        this.label = label;
        this.panel = panel;
        this.placeholder = placeholder;
        this.heading = heading;
        this.content = content;
        this.footer = footer;
        this.section = section;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the root afterwards means bind always gets the layout's
        // own root; inflating attached would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCalendarBinding bind(View view) {
        // Field names differ from some ids: title holds calendar_tutorial_title, header
        // calendar_tutorial_close, placeholder calendar_edit_cancel and heading
        // calendar_edit_done. If calendar_day_section is not found, the nested bind gets null and
        // throws NullPointerException.
        return new FragmentCalendarBinding((ConstraintLayout) view,
                view.findViewById(R.id.calendar_weekdays),
                view.findViewById(R.id.calendar_full),
                view.findViewById(R.id.calendar_tutorial_title),
                view.findViewById(R.id.calendar_tutorial),
                view.findViewById(R.id.calendar_tutorial_close),
                view.findViewById(R.id.calendar_edit_label),
                view.findViewById(R.id.calendar_edit_panel),
                view.findViewById(R.id.calendar_edit_cancel),
                view.findViewById(R.id.calendar_edit_done),
                view.findViewById(R.id.calendar_edit_label),
                view.findViewById(R.id.calendar_footer),
                CalendarDaySectionBinding.bind(view.findViewById(R.id.calendar_day_section)));
    }
}
