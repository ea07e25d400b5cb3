package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.cyclelogbars.AnalysisGraphView;
import com.fenrolor.pdcore.databinding.ViewFenmeTixMiniCardBinding;

/**
 * Holds a fixed set of views and five nested TripleTextBinding rows. It has no variant and no bind
 * method, so instances come only from the constructor.
 */
public final class CardListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout header;
    public final TextView caption;
    public final TextView subtitle;
    public final ImageView arrow;
    /**
     * These are nested bindings, not views. Reach their views through the bindings' own fields or
     * their getRoot().
     */
    public final TripleTextBinding firstItem;
    public final TripleTextBinding secondItem;
    public final TextView title;
    public final TextView label;
    public final ImageView badge;
    public final ConstraintLayout container;
    public final TextView description;
    public final AnalysisGraphView graph;
    public final ImageView indicator;
    public final ViewFenmeTixMiniCardBinding miniCard;
    public final TripleTextBinding thirdItem;
    public final View divider;
    public final ImageView icon;
    public final TripleTextBinding fourthItem;
    public final TripleTextBinding fifthItem;
    public final ConstraintLayout footer;

    /**
     * Stores every argument as given, with no null checks. The parameters follow the order of the
     * field declarations.
     */
    public CardListBinding(ConstraintLayout rootView, ConstraintLayout header, TextView caption, TextView subtitle,
            ImageView arrow, TripleTextBinding firstItem, TripleTextBinding secondItem, TextView title,
            TextView label, ImageView badge, ConstraintLayout container, TextView description,
            AnalysisGraphView graph, ImageView indicator, ViewFenmeTixMiniCardBinding miniCard,
            TripleTextBinding thirdItem, View divider, ImageView icon, TripleTextBinding fourthItem,
            TripleTextBinding fifthItem, ConstraintLayout footer) {
        this.rootView = rootView;
        this.header = header;
        this.caption = caption;
        this.subtitle = subtitle;
        this.arrow = arrow;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.title = title;
        this.label = label;
        this.badge = badge;
        this.container = container;
        this.description = description;
        this.graph = graph;
        this.indicator = indicator;
        this.miniCard = miniCard;
        this.thirdItem = thirdItem;
        this.divider = divider;
        this.icon = icon;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
