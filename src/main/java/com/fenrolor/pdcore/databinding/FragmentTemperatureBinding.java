/*
 * Inflates or wraps a ConstraintLayout-rooted screen and holds final, non-null references to
 * thirty-one of its views plus one nested binding for a mini card. Both inflate overloads feed
 * into bind, which checks ids one by one in a fixed order. It stops at the first absent id and
 * reports it by resource name in a NullPointerException. The view under no_ivy_plus_card is handed
 * to ViewFenmeTixMiniCardBinding.bind as soon as it is found, and the constructor stores the
 * resulting object rather than the raw view. Several fields are looked up under ids whose names
 * differ from the field names, so the ids in bind, not the field names, must match the layout.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.fenrolor.pdcore.ResourceIds;
import com.fenrolor.pdcore.features.chart.ChartView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentTemperatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bodyTemperatureCard;

  /**
   * Chart view from the chart feature package. A view of another class under
   * body_temperature_graph makes bind throw a ClassCastException instead of the missing-view
   * exception; skinTemperatureGraph below follows the same rule.
   */
  @NonNull
  public final ChartView bodyTemperatureGraph;

  @NonNull
  public final TextView bodyTemperatureSubtitle;

  /**
   * bind only stores this reference; it neither adds nor clears children, so any summary rows are
   * left to the caller.
   */
  @NonNull
  public final LinearLayout bodyTemperatureSummaryList;

  @NonNull
  public final TextView bodyTemperatureTitle;

  /**
   * The cast needs a MaterialButton or a subclass under button_log_temperature; a plain Button
   * there throws a ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton buttonLogTemperature;

  /**
   * firstTab and secondTab are found independently by id; bind does not check that they sit inside
   * intervalTabBar.
   */
  @NonNull
  public final ConstraintLayout firstTab;

  /**
   * Typed as plain View, so the layout may use any view class for gradient_background and no cast
   * is made.
   */
  @NonNull
  public final View gradientBackground;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final ConstraintLayout intervalTabBar;

  @NonNull
  public final ConstraintLayout ivyCardsContainer;

  /**
   * Looked up under ivy_plus_sticky_descriptive_close, not an id spelled like this field. The
   * container and text fields below use the ivy_plus_sticky_descriptive_container and
   * ivy_plus_sticky_descriptive_text ids the same way.
   */
  @NonNull
  public final ImageView fenmeTixStickyDescriptiveClose;

  @NonNull
  public final ConstraintLayout fenmeTixStickyDescriptiveContainer;

  @NonNull
  public final TextView fenmeTixStickyDescriptiveText;

  /**
   * logCard, logDate, logDifference, logIcon and logValue are each looked up and checked on their
   * own; bind does not check that the four inner views sit inside logCard.
   */
  @NonNull
  public final CardView logCard;

  @NonNull
  public final TextView logDate;

  @NonNull
  public final TextView logDifference;

  @NonNull
  public final ImageView logIcon;

  @NonNull
  public final TextView logValue;

  @NonNull
  public final TextView monthCaption;

  /**
   * Built by ViewFenmeTixMiniCardBinding.bind during this class's bind, from the view under
   * no_ivy_plus_card.
   */
  @NonNull
  public final ViewFenmeTixMiniCardBinding noFenmeTixCard;

  /**
   * The cast requires a NestedScrollView under scrollable_content_container; bind does not check
   * which of the other views sit inside it.
   */
  @NonNull
  public final NestedScrollView scrollableContentContainer;

  @NonNull
  public final ConstraintLayout secondTab;

  @NonNull
  public final CardView skinTemperatureCard;

  @NonNull
  public final ChartView skinTemperatureGraph;

  @NonNull
  public final LinearLayout skinTemperatureSummaryList;

  @NonNull
  public final TextView subtitle;

  /**
   * tabIndicatorMonth and tabIndicatorWeek are plain Views with no cast, so any view class is
   * accepted for those ids.
   */
  @NonNull
  public final View tabIndicatorMonth;

  @NonNull
  public final View tabIndicatorWeek;

  @NonNull
  public final TextView temperatureHistoryTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView weekCaption;

  /**
   * Only bind calls this, after every lookup has passed. Most parameters are TextViews,
   * ConstraintLayouts or CardViews, so this order must match the argument order in bind exactly; a
   * swap of two same-typed arguments compiles and silently puts views in the wrong fields.
   */
  private FragmentTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bodyTemperatureCard, @NonNull ChartView bodyTemperatureGraph,
      @NonNull TextView bodyTemperatureSubtitle, @NonNull LinearLayout bodyTemperatureSummaryList,
      @NonNull TextView bodyTemperatureTitle, @NonNull MaterialButton buttonLogTemperature,
      @NonNull ConstraintLayout firstTab, @NonNull View gradientBackground,
      @NonNull ImageView infoButton, @NonNull ConstraintLayout intervalTabBar,
      @NonNull ConstraintLayout ivyCardsContainer, @NonNull ImageView fenmeTixStickyDescriptiveClose,
      @NonNull ConstraintLayout fenmeTixStickyDescriptiveContainer,
      @NonNull TextView fenmeTixStickyDescriptiveText, @NonNull CardView logCard,
      @NonNull TextView logDate, @NonNull TextView logDifference, @NonNull ImageView logIcon,
      @NonNull TextView logValue, @NonNull TextView monthCaption,
      @NonNull ViewFenmeTixMiniCardBinding noFenmeTixCard,
      @NonNull NestedScrollView scrollableContentContainer, @NonNull ConstraintLayout secondTab,
      @NonNull CardView skinTemperatureCard, @NonNull ChartView skinTemperatureGraph,
      @NonNull LinearLayout skinTemperatureSummaryList, @NonNull TextView subtitle,
      @NonNull View tabIndicatorMonth, @NonNull View tabIndicatorWeek,
      @NonNull TextView temperatureHistoryTitle, @NonNull TextView title,
      @NonNull TextView weekCaption) {
    this.rootView = rootView;
    this.bodyTemperatureCard = bodyTemperatureCard;
    this.bodyTemperatureGraph = bodyTemperatureGraph;
    this.bodyTemperatureSubtitle = bodyTemperatureSubtitle;
    this.bodyTemperatureSummaryList = bodyTemperatureSummaryList;
    this.bodyTemperatureTitle = bodyTemperatureTitle;
    this.buttonLogTemperature = buttonLogTemperature;
    this.firstTab = firstTab;
    this.gradientBackground = gradientBackground;
    this.infoButton = infoButton;
    this.intervalTabBar = intervalTabBar;
    this.ivyCardsContainer = ivyCardsContainer;
    this.fenmeTixStickyDescriptiveClose = fenmeTixStickyDescriptiveClose;
    this.fenmeTixStickyDescriptiveContainer = fenmeTixStickyDescriptiveContainer;
    this.fenmeTixStickyDescriptiveText = fenmeTixStickyDescriptiveText;
    this.logCard = logCard;
    this.logDate = logDate;
    this.logDifference = logDifference;
    this.logIcon = logIcon;
    this.logValue = logValue;
    this.monthCaption = monthCaption;
    this.noFenmeTixCard = noFenmeTixCard;
    this.scrollableContentContainer = scrollableContentContainer;
    this.secondTab = secondTab;
    this.skinTemperatureCard = skinTemperatureCard;
    this.skinTemperatureGraph = skinTemperatureGraph;
    this.skinTemperatureSummaryList = skinTemperatureSummaryList;
    this.subtitle = subtitle;
    this.tabIndicatorMonth = tabIndicatorMonth;
    this.tabIndicatorWeek = tabIndicatorWeek;
    this.temperatureHistoryTitle = temperatureHistoryTitle;
    this.title = title;
    this.weekCaption = weekCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what bind receives; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(ResourceIds.layout.fragment_temperature, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here. Because attaching comes first, a later
      // bind failure leaves the root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemperatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only the first absent id is ever reported. For example, if first_tab were missing, the six
    // ids before it would pass and the message would name first_tab, even if later ids were also
    // absent.
    missingId: {
      id = ResourceIds.id.body_temperature_card;
      CardView bodyTemperatureCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bodyTemperatureCard == null) {
        break missingId;
      }

      id = ResourceIds.id.body_temperature_graph;
      ChartView bodyTemperatureGraph = (ChartView) ViewBindings.findChildViewById(rootView, id);
      if (bodyTemperatureGraph == null) {
        break missingId;
      }

      id = ResourceIds.id.body_temperature_subtitle;
      TextView bodyTemperatureSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyTemperatureSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.body_temperature_summary_list;
      LinearLayout bodyTemperatureSummaryList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyTemperatureSummaryList == null) {
        break missingId;
      }

      id = ResourceIds.id.body_temperature_title;
      TextView bodyTemperatureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyTemperatureTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.button_log_temperature;
      MaterialButton buttonLogTemperature = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonLogTemperature == null) {
        break missingId;
      }

      id = ResourceIds.id.first_tab;
      ConstraintLayout firstTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = ResourceIds.id.gradient_background;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = ResourceIds.id.info_button;
      ImageView infoButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = ResourceIds.id.interval_tab_bar;
      ConstraintLayout intervalTabBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (intervalTabBar == null) {
        break missingId;
      }

      id = ResourceIds.id.ivy_cards_container;
      ConstraintLayout ivyCardsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivyCardsContainer == null) {
        break missingId;
      }

      // The field is named fenmeTix but the id checked is ivy_plus_sticky_descriptive_close;
      // renaming the id in the layout means changing this lookup, not the field name.
      id = ResourceIds.id.ivy_plus_sticky_descriptive_close;
      ImageView fenmeTixStickyDescriptiveClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fenmeTixStickyDescriptiveClose == null) {
        break missingId;
      }

      id = ResourceIds.id.ivy_plus_sticky_descriptive_container;
      ConstraintLayout fenmeTixStickyDescriptiveContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fenmeTixStickyDescriptiveContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.ivy_plus_sticky_descriptive_text;
      TextView fenmeTixStickyDescriptiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fenmeTixStickyDescriptiveText == null) {
        break missingId;
      }

      id = ResourceIds.id.log_card;
      CardView logCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (logCard == null) {
        break missingId;
      }

      id = ResourceIds.id.log_date;
      TextView logDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logDate == null) {
        break missingId;
      }

      id = ResourceIds.id.log_difference;
      TextView logDifference = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logDifference == null) {
        break missingId;
      }

      id = ResourceIds.id.log_icon;
      ImageView logIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.log_value;
      TextView logValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logValue == null) {
        break missingId;
      }

      id = ResourceIds.id.month_caption;
      TextView monthCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthCaption == null) {
        break missingId;
      }

      // The nested card is found under no_ivy_plus_card, which differs from the field name
      // noFenmeTixCard.
      id = ResourceIds.id.no_ivy_plus_card;
      // Kept as a plain View because it is passed straight to the nested bind, which decides what
      // the card must contain.
      View noFenmeTixCard = ViewBindings.findChildViewById(rootView, id);
      if (noFenmeTixCard == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked. Any exception from the nested bind propagates
      // directly out of this method, skipping the missing-id message here, and the later lookups
      // never run.
      ViewFenmeTixMiniCardBinding binding_noFenmeTixCard = ViewFenmeTixMiniCardBinding.bind(noFenmeTixCard);

      id = ResourceIds.id.scrollable_content_container;
      NestedScrollView scrollableContentContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollableContentContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.second_tab;
      ConstraintLayout secondTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_temperature_card;
      CardView skinTemperatureCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (skinTemperatureCard == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_temperature_graph;
      ChartView skinTemperatureGraph = (ChartView) ViewBindings.findChildViewById(rootView, id);
      if (skinTemperatureGraph == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_temperature_summary_list;
      LinearLayout skinTemperatureSummaryList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (skinTemperatureSummaryList == null) {
        break missingId;
      }

      id = ResourceIds.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.tab_indicator_month;
      View tabIndicatorMonth = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicatorMonth == null) {
        break missingId;
      }

      id = ResourceIds.id.tab_indicator_week;
      View tabIndicatorWeek = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicatorWeek == null) {
        break missingId;
      }

      id = ResourceIds.id.temperature_history_title;
      TextView temperatureHistoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureHistoryTitle == null) {
        break missingId;
      }

      // title is the same id constant the subscription layouts use; the lookup only tells views
      // apart within this root's subtree.
      id = ResourceIds.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.id.week_caption;
      TextView weekCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekCaption == null) {
        break missingId;
      }

      // Reached only when every lookup passed. binding_noFenmeTixCard is passed in place of the
      // raw card view, and the cast requires the layout's root to be a ConstraintLayout.
      return new FragmentTemperatureBinding((ConstraintLayout) rootView, bodyTemperatureCard,
          bodyTemperatureGraph, bodyTemperatureSubtitle, bodyTemperatureSummaryList,
          bodyTemperatureTitle, buttonLogTemperature, firstTab, gradientBackground, infoButton,
          intervalTabBar, ivyCardsContainer, fenmeTixStickyDescriptiveClose,
          fenmeTixStickyDescriptiveContainer, fenmeTixStickyDescriptiveText, logCard, logDate,
          logDifference, logIcon, logValue, monthCaption, binding_noFenmeTixCard,
          scrollableContentContainer, secondTab, skinTemperatureCard, skinTemperatureGraph,
          skinTemperatureSummaryList, subtitle, tabIndicatorMonth, tabIndicatorWeek,
          temperatureHistoryTitle, title, weekCaption);
    }
    // id holds the last value assigned before the break, which is the missing id; getResourceName
    // turns it into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
