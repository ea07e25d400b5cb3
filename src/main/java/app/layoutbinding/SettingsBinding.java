/*
 * Holds the views of one screen in two forms and has no type field. The first constructor stores
 * views in every slot. The second stores objects of other classes in many of the same slots, such
 * as ChipFilterBinding, HomeContentBinding and the ContentBinding and CycleRowBinding classes. A
 * caller can tell the forms apart only by the runtime class of such a field, for instance whether
 * contentView is a ContentBinding or a TextView. getRoot returns root in both forms.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.cherry.ui.fenmetix.IvyStickyBannerView;
import com.fenrolor.cherry.util.CustomSwitch;
import com.fenrolor.content.ui.widgets.insights.InsightsView;
import com.fenrolor.cyclephase.CyclePhaseListView;
import com.fenrolor.pdcore.features.subscription.StickyBannerView;

public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentRoot;
    /**
     * Declared Object, like chartView, logoView, legendView, noteView, hintView, badgeView,
     * footerView, tipView, statusView, contentView and rowView, because the second constructor
     * stores non-view objects in these slots.
     */
    public final Object headerView;
    public final ImageView iconView;
    public final TextView titleText;
    public final ConstraintLayout bannerContainer;
    public final Object chartView;
    public final Object logoView;
    public final TextView subtitleText;
    /**
     * A TextView from the first constructor and a CyclePhaseListView from the second.
     */
    public final View phaseListView;
    public final ConstraintLayout insightsContainer;
    public final Object legendView;
    public final Object noteView;
    public final Object hintView;
    public final Object badgeView;
    public final ConstraintLayout switchContainer;
    public final Object footerView;
    public final Object tipView;
    /**
     * A TextView from the first constructor and an InsightsView from the second.
     */
    public final View insightsView;
    public final Object statusView;
    /**
     * A CustomSwitch in the first form but an IvyStickyBannerView in the second, so code must not
     * assume a switch.
     */
    public final View toggleView;
    public final Object contentView;
    /**
     * A plain ConstraintLayout or a StickyBannerView; the second assignment compiles only because
     * StickyBannerView is a ConstraintLayout.
     */
    public final ConstraintLayout stickyContainer;
    public final Object rowView;
    /**
     * A TextView in the first form and a ComposeView in the second.
     */
    public final View actionView;

    /**
     * First form: every slot holds a view, and headerView, chartView, legendView, footerView and
     * rowView accept any View.
     */
    public SettingsBinding(ConstraintLayout root, ConstraintLayout contentRoot, View headerView, ImageView iconView, TextView titleText, ConstraintLayout bannerContainer, View chartView, ImageView logoView, TextView subtitleText, TextView phaseListView, ConstraintLayout insightsContainer, View legendView, TextView noteView, TextView hintView, TextView badgeView, ConstraintLayout switchContainer, View footerView, TextView tipView, TextView insightsView, ConstraintLayout statusView, CustomSwitch toggleView, TextView contentView, ConstraintLayout stickyContainer, View rowView, TextView actionView) {
        this.root = root;
        this.contentRoot = contentRoot;
        this.headerView = headerView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.bannerContainer = bannerContainer;
        this.chartView = chartView;
        this.logoView = logoView;
        this.subtitleText = subtitleText;
        this.phaseListView = phaseListView;
        this.insightsContainer = insightsContainer;
        this.legendView = legendView;
        this.noteView = noteView;
        this.hintView = hintView;
        this.badgeView = badgeView;
        this.switchContainer = switchContainer;
        this.footerView = footerView;
        this.tipView = tipView;
        this.insightsView = insightsView;
        this.statusView = statusView;
        this.toggleView = toggleView;
        this.contentView = contentView;
        this.stickyContainer = stickyContainer;
        this.rowView = rowView;
        this.actionView = actionView;
    }

    /**
     * Second form: the objects passed in are stored whole, so their widgets are reached through
     * their own fields. For example, rowView is a CycleRowBinding whose getRoot gives its row
     * view.
     */
    public SettingsBinding(ConstraintLayout root, ConstraintLayout contentRoot, ImageTextBinding headerView, HomeContentBinding chartView, HomeContentBinding logoView, CyclePhaseListView phaseListView, ChipFilterBinding legendView, InsightsView insightsView, MultiVariantBinding statusView, ImageView iconView, ConstraintLayout bannerContainer, TextView titleText, IvyStickyBannerView toggleView, ChipFilterBinding noteView, ChipFilterBinding hintView, ContentBinding contentView, StickyBannerView stickyContainer, ConstraintLayout insightsContainer, CycleRowBinding rowView, ChipFilterBinding badgeView, ChipFilterBinding footerView, ConstraintLayout switchContainer, TextView subtitleText, ChipFilterBinding tipView, ComposeView actionView) {
        this.root = root;
        this.contentRoot = contentRoot;
        this.headerView = headerView;
        this.chartView = chartView;
        this.logoView = logoView;
        this.phaseListView = phaseListView;
        this.legendView = legendView;
        this.insightsView = insightsView;
        this.statusView = statusView;
        this.iconView = iconView;
        this.bannerContainer = bannerContainer;
        this.titleText = titleText;
        this.toggleView = toggleView;
        this.noteView = noteView;
        this.hintView = hintView;
        this.contentView = contentView;
        this.stickyContainer = stickyContainer;
        this.insightsContainer = insightsContainer;
        this.rowView = rowView;
        this.badgeView = badgeView;
        this.footerView = footerView;
        this.switchContainer = switchContainer;
        this.subtitleText = subtitleText;
        this.tipView = tipView;
        this.actionView = actionView;
    }

    @Override
    public final View getRoot() {
        // root is a ConstraintLayout in both forms, so no check is needed.
        return this.root;
    }
}
