/*
 * Gives code direct field access to the views of one card layout instead of looking each up by ID.
 * The constructor stores each argument once in a final field, and getRoot hands back the outermost
 * ConstraintLayout. Five row slots hold whole TripleTextBinding instances and one slot holds a
 * nested mini-card binding, so those fields expose a binding rather than a view.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.cyclelogbars.AnalysisGraphView;
import com.fenrolor.pdcore.databinding.ViewFenmeTixMiniCardBinding;

public final class CardListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout maskSubscription;
    public final TextView lockedTitleText;
    public final TextView lockedButtonText;
    public final ImageView infoButton;
    /**
     * longestRow, shortestRow, rangeRow, regularRow and irregularRow are each a full
     * TripleTextBinding, so a row's views are reached one level down, e.g. longestRow.title or
     * rangeRow.icon.
     */
    public final TripleTextBinding longestRow;
    public final TripleTextBinding shortestRow;
    public final TextView averageText;
    public final TextView titleText;
    public final ImageView headerImage;
    public final ConstraintLayout graphContainer;
    public final TextView subtitleText;
    public final AnalysisGraphView analysisGraph;
    public final ImageView titleImage;
    /**
     * A nested binding, not a view; its own getRoot gives the view placed inside this card.
     */
    public final ViewFenmeTixMiniCardBinding ivyPromo;
    public final TripleTextBinding rangeRow;
    public final View rangeDivider;
    public final ImageView blurImage;
    public final TripleTextBinding regularRow;
    public final TripleTextBinding irregularRow;
    public final ConstraintLayout scrollChildContainer;

    /**
     * Arguments are matched by position, not by name: header is stored in maskSubscription,
     * caption in lockedTitleText, arrow in infoButton and footer in scrollChildContainer. A caller
     * must therefore pass the views in exactly this order.
     */
    public CardListBinding(ConstraintLayout rootView, ConstraintLayout header, TextView caption, TextView subtitle,
            ImageView arrow, TripleTextBinding firstItem, TripleTextBinding secondItem, TextView title,
            TextView label, ImageView badge, ConstraintLayout container, TextView description,
            AnalysisGraphView graph, ImageView indicator, ViewFenmeTixMiniCardBinding miniCard,
            TripleTextBinding thirdItem, View divider, ImageView icon, TripleTextBinding fourthItem,
            TripleTextBinding fifthItem, ConstraintLayout footer) {
        this.rootView = rootView;
        this.maskSubscription = header;
        this.lockedTitleText = caption;
        this.lockedButtonText = subtitle;
        this.infoButton = arrow;
        this.longestRow = firstItem;
        this.shortestRow = secondItem;
        this.averageText = title;
        this.titleText = label;
        this.headerImage = badge;
        this.graphContainer = container;
        this.subtitleText = description;
        this.analysisGraph = graph;
        this.titleImage = indicator;
        this.ivyPromo = miniCard;
        this.rangeRow = thirdItem;
        this.rangeDivider = divider;
        this.blurImage = icon;
        this.regularRow = fourthItem;
        this.irregularRow = fifthItem;
        this.scrollChildContainer = footer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
