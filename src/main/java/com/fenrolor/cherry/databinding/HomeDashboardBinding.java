/*
 * Wraps an inflated home_dashboard view tree in typed fields so callers can reach each dashboard
 * view without repeated lookups. A binding comes either from inflate, which inflates the layout
 * and then binds it, or from bind, which takes a root that is already inflated. bind looks up each
 * required child by id in a fixed order. For included sub-layouts it passes the found container to
 * the matching nested binding's bind, which then resolves its own children inside that container.
 * The first id that cannot be found stops the walk and is reported by name in a
 * NullPointerException; otherwise each reference is stored once, through the private constructor.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;
import com.fenrolor.cherry.ui.fenmetix.IvyStickyBannerView;
import com.fenrolor.content.ui.widgets.insights.InsightsView;
import com.fenrolor.cyclephase.CyclePhaseListView;
import com.fenrolor.pdcore.features.subscription.StickyBannerView;

/**
 * Binding of the home dashboard (home_dashboard), included in fragment_home as home_content.
 */
public final class HomeDashboardBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout there, so the layout's top element must be a
     * LinearLayout or bind fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Plain views like this one are found by id under the root. The generic lookup result is cast
     * to the field's type on assignment, so a view with the right id but a different class makes
     * bind throw a ClassCastException.
     */
    @NonNull
    public final CyclePhaseListView cyclePhaseListView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final StickyBannerView stickyContainer;
    @NonNull
    public final IvyStickyBannerView stickyBannerIvy;
    @NonNull
    public final LinearLayout syncCard;
    @NonNull
    public final TextView syncInfoText;
    @NonNull
    public final ImageView syncCloseButton;
    /**
     * Fields typed as other bindings wrap included sub-layouts: each holds the binding built from
     * the container view with the matching id, so its own members are found only inside that
     * container.
     */
    @NonNull
    public final HomeCardBinding badgeView;
    /**
     * The five HomeEntryBinding fields share one class, but each wraps its own container. The
     * inner ids repeated across the rows, such as entry_title and measurement_value, therefore
     * resolve separately per row. HomeEntryBinding.bind casts its root to ConstraintLayout, so
     * each of these container ids must name a ConstraintLayout.
     */
    @NonNull
    public final HomeEntryBinding entryContainer;
    @NonNull
    public final HomeEntryBinding noteContainer;
    @NonNull
    public final HomeEntryBinding temperatureContainer;
    @NonNull
    public final HomeEntryBinding temperatureIvyContainer;
    @NonNull
    public final HomeEntryBinding weightContainer;
    @NonNull
    public final HomeCardBinding primaryCard;
    @NonNull
    public final HomeCardBinding leftCard;
    @NonNull
    public final HomeCardBinding rightCard;
    @NonNull
    public final HomeCardBinding bottomCard;
    @NonNull
    public final HomeChipPanelBinding calendarPanel;
    /**
     * Holds a HomeTipsBinding built from the view with id ca_plan_view_stub; that view is required
     * like every other id here, so it has to exist in the tree when bind runs.
     */
    @NonNull
    public final HomeTipsBinding caPlanViewStub;
    @NonNull
    public final LinearLayout analysisSection;
    /**
     * Both prediction fields use HomePredictionsCardBinding on different containers,
     * card_predictions and card_predictions_no_subscription. That binding casts its root to
     * LinearLayout, so both ids must name LinearLayouts.
     */
    @NonNull
    public final HomePredictionsCardBinding cardPredictions;
    @NonNull
    public final HomePredictionsCardBinding cardPredictionsNoSubscription;
    /**
     * cycleAnalysisInfo and expandableCard are separate HomeInfoToggleBinding instances. Each
     * resolves info_text, info_toggle and details inside its own container, which must be a
     * LinearLayout.
     */
    @NonNull
    public final HomeInfoToggleBinding cycleAnalysisInfo;
    @NonNull
    public final HomeInfoToggleBinding expandableCard;
    /**
     * Holds the report card binding built from the view with id status_text, not a TextView; the
     * report button and close icon are reached through its button and actionButton members.
     */
    @NonNull
    public final HomeReportCardBinding statusText;
    @NonNull
    public final InsightsView insights;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final HomeSubscriptionBinding subscription;
    @NonNull
    public final HomeSubscriptionInfoBinding subscriptionInfo;
    @NonNull
    public final HomeCardBinding promoCard;

    /**
     * Private, so instances are made only by bind, after every lookup has succeeded.
     */
    private HomeDashboardBinding(@NonNull LinearLayout rootView, @NonNull CyclePhaseListView cyclePhaseListView, @NonNull TextView subtitleText, @NonNull StickyBannerView stickyContainer, @NonNull IvyStickyBannerView stickyBannerIvy, @NonNull LinearLayout syncCard, @NonNull TextView syncInfoText, @NonNull ImageView syncCloseButton, @NonNull HomeCardBinding badgeView, @NonNull HomeEntryBinding entryContainer, @NonNull HomeEntryBinding noteContainer, @NonNull HomeEntryBinding temperatureContainer, @NonNull HomeEntryBinding temperatureIvyContainer, @NonNull HomeEntryBinding weightContainer, @NonNull HomeCardBinding primaryCard, @NonNull HomeCardBinding leftCard, @NonNull HomeCardBinding rightCard, @NonNull HomeCardBinding bottomCard, @NonNull HomeChipPanelBinding calendarPanel, @NonNull HomeTipsBinding caPlanViewStub, @NonNull LinearLayout analysisSection, @NonNull HomePredictionsCardBinding cardPredictions, @NonNull HomePredictionsCardBinding cardPredictionsNoSubscription, @NonNull HomeInfoToggleBinding cycleAnalysisInfo, @NonNull HomeInfoToggleBinding expandableCard, @NonNull HomeReportCardBinding statusText, @NonNull InsightsView insights, @NonNull ComposeView composeView, @NonNull HomeSubscriptionBinding subscription, @NonNull HomeSubscriptionInfoBinding subscriptionInfo, @NonNull HomeCardBinding promoCard) {
        this.rootView = rootView;
        this.cyclePhaseListView = cyclePhaseListView;
        this.subtitleText = subtitleText;
        this.stickyContainer = stickyContainer;
        this.stickyBannerIvy = stickyBannerIvy;
        this.syncCard = syncCard;
        this.syncInfoText = syncInfoText;
        this.syncCloseButton = syncCloseButton;
        this.badgeView = badgeView;
        this.entryContainer = entryContainer;
        this.noteContainer = noteContainer;
        this.temperatureContainer = temperatureContainer;
        this.temperatureIvyContainer = temperatureIvyContainer;
        this.weightContainer = weightContainer;
        this.primaryCard = primaryCard;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.bottomCard = bottomCard;
        this.calendarPanel = calendarPanel;
        this.caPlanViewStub = caPlanViewStub;
        this.analysisSection = analysisSection;
        this.cardPredictions = cardPredictions;
        this.cardPredictionsNoSubscription = cardPredictionsNoSubscription;
        this.cycleAnalysisInfo = cycleAnalysisInfo;
        this.expandableCard = expandableCard;
        this.statusText = statusText;
        this.insights = insights;
        this.composeView = composeView;
        this.subscription = subscription;
        this.subscriptionInfo = subscriptionInfo;
        this.promoCard = promoCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates home_dashboard and binds it. When attachToParent is true the parent must be
     * non-null, because the root is added to it with addView; a null parent with true throws a
     * NullPointerException before bind runs.
     */
    @NonNull
    public static HomeDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the dashboard root itself rather than the
        // parent; a given parent still supplies the layout params for the root.
        View root = inflater.inflate(R.layout.home_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks required ids in declaration order and returns only if all of them are found. For
     * example, if the tree has everything up to sync_info_text but no sync_close_button, the
     * lookups stop there and id still holds R.id.sync_close_button. The message then names that
     * resource in package:id/sync_close_button form. Later ids are never examined, so only the
     * first missing view is reported.
     */
    @NonNull
    public static HomeDashboardBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so that after a break the code below the block
        // knows which view was missing.
        int id;
        // Labelled block used as a single exit: any failed lookup breaks out of it to the error
        // path, and the success path returns from inside it.
        missingId: {
            id = R.id.cycle_phase_list_view;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when nothing matches.
            CyclePhaseListView cyclePhaseListView = ViewBindings.findChildViewById(rootView, id);
            if (cyclePhaseListView == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.sticky_container;
            StickyBannerView stickyContainer = ViewBindings.findChildViewById(rootView, id);
            if (stickyContainer == null) {
                break missingId;
            }
            id = R.id.sticky_banner_ivy;
            IvyStickyBannerView stickyBannerIvy = ViewBindings.findChildViewById(rootView, id);
            if (stickyBannerIvy == null) {
                break missingId;
            }
            id = R.id.sync_card;
            LinearLayout syncCard = ViewBindings.findChildViewById(rootView, id);
            if (syncCard == null) {
                break missingId;
            }
            id = R.id.sync_info_text;
            TextView syncInfoText = ViewBindings.findChildViewById(rootView, id);
            if (syncInfoText == null) {
                break missingId;
            }
            id = R.id.sync_close_button;
            ImageView syncCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (syncCloseButton == null) {
                break missingId;
            }
            id = R.id.badge_view;
            // For an included sub-layout the container is first looked up as a plain View and
            // checked for null. A missing container is therefore reported under this outer id
            // rather than inside the nested binding.
            View badgeViewView = ViewBindings.findChildViewById(rootView, id);
            if (badgeViewView == null) {
                break missingId;
            }
            // The nested binding is built as soon as its container is found, before the next outer
            // lookup, so its lookups run within badge_view's subtree during this same pass.
            HomeCardBinding badgeView = HomeCardBinding.bind(badgeViewView);
            id = R.id.entry_container;
            View entryContainerView = ViewBindings.findChildViewById(rootView, id);
            if (entryContainerView == null) {
                break missingId;
            }
            HomeEntryBinding entryContainer = HomeEntryBinding.bind(entryContainerView);
            id = R.id.note_container;
            View noteContainerView = ViewBindings.findChildViewById(rootView, id);
            if (noteContainerView == null) {
                break missingId;
            }
            HomeEntryBinding noteContainer = HomeEntryBinding.bind(noteContainerView);
            id = R.id.temperature_container;
            View temperatureContainerView = ViewBindings.findChildViewById(rootView, id);
            if (temperatureContainerView == null) {
                break missingId;
            }
            HomeEntryBinding temperatureContainer = HomeEntryBinding.bind(temperatureContainerView);
            id = R.id.temperature_ivy_container;
            View temperatureIvyContainerView = ViewBindings.findChildViewById(rootView, id);
            if (temperatureIvyContainerView == null) {
                break missingId;
            }
            HomeEntryBinding temperatureIvyContainer = HomeEntryBinding.bind(temperatureIvyContainerView);
            id = R.id.weight_container;
            View weightContainerView = ViewBindings.findChildViewById(rootView, id);
            if (weightContainerView == null) {
                break missingId;
            }
            HomeEntryBinding weightContainer = HomeEntryBinding.bind(weightContainerView);
            id = R.id.primary_card;
            View primaryCardView = ViewBindings.findChildViewById(rootView, id);
            if (primaryCardView == null) {
                break missingId;
            }
            HomeCardBinding primaryCard = HomeCardBinding.bind(primaryCardView);
            id = R.id.left_card;
            View leftCardView = ViewBindings.findChildViewById(rootView, id);
            if (leftCardView == null) {
                break missingId;
            }
            HomeCardBinding leftCard = HomeCardBinding.bind(leftCardView);
            id = R.id.right_card;
            View rightCardView = ViewBindings.findChildViewById(rootView, id);
            if (rightCardView == null) {
                break missingId;
            }
            HomeCardBinding rightCard = HomeCardBinding.bind(rightCardView);
            id = R.id.bottom_card;
            View bottomCardView = ViewBindings.findChildViewById(rootView, id);
            if (bottomCardView == null) {
                break missingId;
            }
            HomeCardBinding bottomCard = HomeCardBinding.bind(bottomCardView);
            id = R.id.calendar_panel;
            View calendarPanelView = ViewBindings.findChildViewById(rootView, id);
            if (calendarPanelView == null) {
                break missingId;
            }
            HomeChipPanelBinding calendarPanel = HomeChipPanelBinding.bind(calendarPanelView);
            id = R.id.ca_plan_view_stub;
            View caPlanViewStubView = ViewBindings.findChildViewById(rootView, id);
            if (caPlanViewStubView == null) {
                break missingId;
            }
            HomeTipsBinding caPlanViewStub = HomeTipsBinding.bind(caPlanViewStubView);
            id = R.id.analysis_section;
            // analysis_section is kept as a plain LinearLayout, not a nested binding. The
            // prediction, info and report lookups after it still start from the dashboard root,
            // not from inside this section.
            LinearLayout analysisSection = ViewBindings.findChildViewById(rootView, id);
            if (analysisSection == null) {
                break missingId;
            }
            id = R.id.card_predictions;
            View cardPredictionsView = ViewBindings.findChildViewById(rootView, id);
            if (cardPredictionsView == null) {
                break missingId;
            }
            HomePredictionsCardBinding cardPredictions = HomePredictionsCardBinding.bind(cardPredictionsView);
            id = R.id.card_predictions_no_subscription;
            View cardPredictionsNoSubscriptionView = ViewBindings.findChildViewById(rootView, id);
            if (cardPredictionsNoSubscriptionView == null) {
                break missingId;
            }
            HomePredictionsCardBinding cardPredictionsNoSubscription = HomePredictionsCardBinding.bind(cardPredictionsNoSubscriptionView);
            id = R.id.cycle_analysis_info;
            View cycleAnalysisInfoView = ViewBindings.findChildViewById(rootView, id);
            if (cycleAnalysisInfoView == null) {
                break missingId;
            }
            HomeInfoToggleBinding cycleAnalysisInfo = HomeInfoToggleBinding.bind(cycleAnalysisInfoView);
            id = R.id.expandable_card;
            View expandableCardView = ViewBindings.findChildViewById(rootView, id);
            if (expandableCardView == null) {
                break missingId;
            }
            HomeInfoToggleBinding expandableCard = HomeInfoToggleBinding.bind(expandableCardView);
            id = R.id.status_text;
            View statusTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }
            HomeReportCardBinding statusText = HomeReportCardBinding.bind(statusTextView);
            id = R.id.insights;
            InsightsView insights = ViewBindings.findChildViewById(rootView, id);
            if (insights == null) {
                break missingId;
            }
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.subscription;
            View subscriptionView = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionView == null) {
                break missingId;
            }
            HomeSubscriptionBinding subscription = HomeSubscriptionBinding.bind(subscriptionView);
            id = R.id.subscription_info;
            View subscriptionInfoView = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfoView == null) {
                break missingId;
            }
            HomeSubscriptionInfoBinding subscriptionInfo = HomeSubscriptionInfoBinding.bind(subscriptionInfoView);
            id = R.id.promo_card;
            View promoCardView = ViewBindings.findChildViewById(rootView, id);
            if (promoCardView == null) {
                break missingId;
            }
            HomeCardBinding promoCard = HomeCardBinding.bind(promoCardView);
            // Reached only when every lookup above returned non-null. The root is cast to
            // LinearLayout here, so a wrong root type surfaces as a ClassCastException only for an
            // otherwise complete tree.
            return new HomeDashboardBinding((LinearLayout) rootView, cyclePhaseListView, subtitleText, stickyContainer, stickyBannerIvy, syncCard, syncInfoText, syncCloseButton, badgeView, entryContainer, noteContainer, temperatureContainer, temperatureIvyContainer, weightContainer, primaryCard, leftCard, rightCard, bottomCard, calendarPanel, caPlanViewStub, analysisSection, cardPredictions, cardPredictionsNoSubscription, cycleAnalysisInfo, expandableCard, statusText, insights, composeView, subscription, subscriptionInfo, promoCard);
        }
        // getResourceName turns the int id into its package:type/name form for the message; it
        // throws Resources.NotFoundException instead if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled as a NullPointerException carrying the missing id's name; the
        // caller gets no partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
