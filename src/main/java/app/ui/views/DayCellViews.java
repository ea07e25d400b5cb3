/*
 * Binds one calendar day cell's view tree: bind looks up each required child by resource id and
 * returns an instance that holds them, with the root, in final fields. A missing child stops the
 * lookup and throws, so a caller gets either a complete binding or an exception, never a partly
 * filled one.
 */
package app.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.fullcalendar.CircularProgressView;

/**
 * Binding of one day cell of the full calendar (calendar_day_cell).
 */
public final class DayCellViews implements ViewBinding {
    /**
     * The cell's root; bind casts the view it is given to ConstraintLayout, so a root of another
     * type fails with ClassCastException.
     */
    public final ConstraintLayout root;
    public final View secretsPanel;
    public final TextView titleView;
    public final ImageView secretsIconView;
    public final ImageView relationView;
    public final TextView noteView;
    public final CircularProgressView scrollView;
    public final View titleContainer;
    public final ImageView sexView;
    public final CircularProgressView dailySummaryView;

    /**
     * Private, so every instance comes from bind after all children were found.
     */
    private DayCellViews(ConstraintLayout root, View secretsPanel, TextView titleView,
            ImageView secretsIconView, ImageView relationView, TextView noteView,
            CircularProgressView scrollView, View titleContainer, ImageView sexView,
            CircularProgressView dailySummaryView) {
        this.root = root;
        this.secretsPanel = secretsPanel;
        this.titleView = titleView;
        this.secretsIconView = secretsIconView;
        this.relationView = relationView;
        this.noteView = noteView;
        this.scrollView = scrollView;
        this.titleContainer = titleContainer;
        this.sexView = sexView;
        this.dailySummaryView = dailySummaryView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DayCellViews bind(View rootView) {
        // id always holds the id being looked up, so after a break it names the child that was
        // missing.
        int id = 2131362060;
        // The labelled block lets any failed lookup skip the return and reach the throw below.
        missingId: {
            View secretsPanel = ViewBindings.findChildViewById(rootView, id);
            if (secretsPanel == null) break missingId;
            id = 2131362347;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;
            id = 2131363142;
            ImageView secretsIconView = ViewBindings.findChildViewById(rootView, id);
            if (secretsIconView == null) break missingId;
            id = 2131363402;
            ImageView relationView = ViewBindings.findChildViewById(rootView, id);
            if (relationView == null) break missingId;
            id = 2131363407;
            TextView noteView = ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) break missingId;
            id = 2131363453;
            CircularProgressView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = 2131363568;
            View titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) break missingId;
            id = 2131363605;
            ImageView sexView = ViewBindings.findChildViewById(rootView, id);
            if (sexView == null) break missingId;
            id = 2131364019;
            CircularProgressView dailySummaryView = ViewBindings.findChildViewById(rootView, id);
            if (dailySummaryView == null) break missingId;
            return new DayCellViews((ConstraintLayout) rootView, secretsPanel, titleView, secretsIconView,
                    relationView, noteView, scrollView, titleContainer, sexView, dailySummaryView);
        }
        // Reports the first missing child by its resource name, taken from the id the failed step
        // left behind.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
