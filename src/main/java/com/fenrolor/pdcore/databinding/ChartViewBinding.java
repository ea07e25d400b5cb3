/*
 * Binds the chart_view layout to typed fields: its root ConstraintLayout, an AAChartView, and the
 * views noDataView, noDataImage, noDataText and noFenmeTixImage. inflate builds the tree from the
 * layout resource and hands it to bind. bind fills every field through one ID lookup per view and
 * throws with the name of the first missing ID.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ChartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AAChartView chartView;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ConstraintLayout noDataView;

  @NonNull
  public final ImageView noFenmeTixImage;

  private ChartViewBinding(@NonNull ConstraintLayout rootView, @NonNull AAChartView chartView,
      @NonNull ImageView noDataImage, @NonNull TextView noDataText,
      @NonNull ConstraintLayout noDataView, @NonNull ImageView noFenmeTixImage) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.noDataImage = noDataImage;
    this.noDataText = noDataText;
    this.noDataView = noDataView;
    this.noFenmeTixImage = noFenmeTixImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters; attaching is done below so the new
    // root, not parent, reaches bind.
    View root = inflater.inflate(ResourceIds.layout.chart_view, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartViewBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block so its ID can be reported.
    int id;
    // Lookups follow field order: chart_view, no_data_image, no_data_text, no_data_view, then the
    // image for noFenmeTixImage. A miss at no_data_text, for example, skips the last two and
    // reports no_data_text.
    missingId: {
      id = ResourceIds.id.chart_view;
      AAChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = ResourceIds.id.no_data_image;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = ResourceIds.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // noDataView is a separate ConstraintLayout found by ID below the root; findChildViewById
      // searches only under rootView, not rootView itself.
      id = ResourceIds.id.no_data_view;
      ConstraintLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = ResourceIds.id.no_ivy_plus_image;
      ImageView noFenmeTixImage = ViewBindings.findChildViewById(rootView, id);
      if (noFenmeTixImage == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ChartViewBinding((ConstraintLayout) rootView, chartView, noDataImage, noDataText,
          noDataView, noFenmeTixImage);
    }
    // Converts the numeric ID that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
