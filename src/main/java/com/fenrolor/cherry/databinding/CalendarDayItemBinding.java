/*
 * Gives typed access to one entry row of the calendar day panel. bind takes the row's root and
 * looks up the two icons, the title, the action icon and the divider by id, and the public
 * constructor stores them in final fields. CalendarDaySectionBinding calls bind once for each
 * included row.
 */
package com.fenrolor.cherry.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.cherry.R;

/**
 * Binding of calendar_day_item: one entry row of the calendar's day section (temperature, weight,
 * note, symptoms): icon, title, a trailing action icon and the divider below.
 */
public final class CalendarDayItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView itemNoteEventIcon;
    public final ImageView itemNoteEventIconStart;
    public final TextView itemNoteEventTitle;
    /**
     * Bound to the item_note_event_action view.
     */
    public final ImageView titleView;
    public final View dividerView;

    public CalendarDayItemBinding(ConstraintLayout rootLayout, ImageView itemNoteEventIcon,
            ImageView itemNoteEventIconStart, TextView itemNoteEventTitle, ImageView titleView, View dividerView) {
        this.rootLayout = rootLayout;
        this.itemNoteEventIcon = itemNoteEventIcon;
        this.itemNoteEventIconStart = itemNoteEventIconStart;
        this.itemNoteEventTitle = itemNoteEventTitle;
        this.titleView = titleView;
        this.dividerView = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static CalendarDayItemBinding bind(View view) {
        // A null view throws NullPointerException at the first lookup, and a root that is not a
        // ConstraintLayout throws ClassCastException; any id not found leaves its field null.
        return new CalendarDayItemBinding((ConstraintLayout) view,
                view.findViewById(R.id.item_note_event_icon),
                view.findViewById(R.id.item_note_event_icon_start),
                view.findViewById(R.id.item_note_event_title),
                view.findViewById(R.id.item_note_event_action),
                view.findViewById(R.id.item_note_event_divider));
    }
}
