/*
 * Binds the fragment_why_premium layout, whose ScrollView root holds a title, a close icon, a
 * continue button and five containers that each get an ItemWhyPremiumBinding. inflate creates the
 * tree and calls bind. bind looks up every required child by id in a fixed order, wraps each
 * container in its own item binding as soon as it is found, and builds the object only when all
 * eight are present. The first absent id ends the search and is reported by name in a
 * NullPointerException.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentWhyPremiumBinding implements ViewBinding {
  /**
   * The root type here is ScrollView, so the cast in bind requires the layout's top view to be
   * one.
   */
  private final ScrollView rootView;

  /**
   * Five fields share the ItemWhyPremiumBinding type; each is bound from a different container
   * found under its own id.
   */
  public final ItemWhyPremiumBinding betterPredictionsContainer;

  public final ImageView closeIcon;

  public final MaterialButton continueButton;

  public final ItemWhyPremiumBinding cycleAnalysisContainer;

  public final ItemWhyPremiumBinding pdfReportContainer;

  public final ItemWhyPremiumBinding premiumInsightsContainer;

  public final ItemWhyPremiumBinding supportLibraryContainer;

  public final TextView title;

  private FragmentWhyPremiumBinding(ScrollView rootView,
      ItemWhyPremiumBinding betterPredictionsContainer, ImageView closeIcon,
      MaterialButton continueButton, ItemWhyPremiumBinding cycleAnalysisContainer,
      ItemWhyPremiumBinding pdfReportContainer,
      ItemWhyPremiumBinding premiumInsightsContainer,
      ItemWhyPremiumBinding supportLibraryContainer, TextView title) {
    this.rootView = rootView;
    this.betterPredictionsContainer = betterPredictionsContainer;
    this.closeIcon = closeIcon;
    this.continueButton = continueButton;
    this.cycleAnalysisContainer = cycleAnalysisContainer;
    this.pdfReportContainer = pdfReportContainer;
    this.premiumInsightsContainer = premiumInsightsContainer;
    this.supportLibraryContainer = supportLibraryContainer;
    this.title = title;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentWhyPremiumBinding inflate(LayoutInflater inflater) {
    // Without a parent the root is returned detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentWhyPremiumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root joins it solely through addView, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(ResourceIds.layout.fragment_why_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order the steps below show, so with both close_icon and title absent,
   * close_icon is the id reported. A view found under an id but of the wrong class fails its cast
   * with ClassCastException.
   */
  public static FragmentWhyPremiumBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      id = ResourceIds.id.better_predictions_container;
      View betterPredictionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (betterPredictionsContainer == null) {
        break missingId;
      }
      // The item binding is built as soon as its container is found, before the remaining ids are
      // looked up.
      ItemWhyPremiumBinding betterPredictionsContainerBinding = ItemWhyPremiumBinding.bind(betterPredictionsContainer);

      id = ResourceIds.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.continue_button;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ResourceIds.id.cycle_analysis_container;
      View cycleAnalysisContainer = ViewBindings.findChildViewById(rootView, id);
      if (cycleAnalysisContainer == null) {
        break missingId;
      }
      ItemWhyPremiumBinding cycleAnalysisContainerBinding = ItemWhyPremiumBinding.bind(cycleAnalysisContainer);

      id = ResourceIds.id.pdf_report_container;
      View pdfReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfReportContainer == null) {
        break missingId;
      }
      ItemWhyPremiumBinding pdfReportContainerBinding = ItemWhyPremiumBinding.bind(pdfReportContainer);

      id = ResourceIds.id.premium_insights_container;
      View premiumInsightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInsightsContainer == null) {
        break missingId;
      }
      ItemWhyPremiumBinding premiumInsightsContainerBinding = ItemWhyPremiumBinding.bind(premiumInsightsContainer);

      id = ResourceIds.id.support_library_container;
      View supportLibraryContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportLibraryContainer == null) {
        break missingId;
      }
      ItemWhyPremiumBinding supportLibraryContainerBinding = ItemWhyPremiumBinding.bind(supportLibraryContainer);

      id = ResourceIds.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The five item bindings were built above, so
      // the constructor only stores references.
      return new FragmentWhyPremiumBinding((ScrollView) rootView, betterPredictionsContainerBinding,
          closeIcon, continueButton, cycleAnalysisContainerBinding, pdfReportContainerBinding,
          premiumInsightsContainerBinding, supportLibraryContainerBinding, title);
    }
    // The resource name of the last assigned id, the one whose lookup failed, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
