/*
 * Gives typed access to a chart view and two text labels inside a RelativeLayout. inflate creates
 * the layout and forwards its root to bind, which finds the chart first and then both labels. bind
 * either returns a binding with all three set or throws naming the first id it could not find.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrolor.pdcore.ResourceIds;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewChartMixedBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a RelativeLayout, and bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AAChartView chart;

  @NonNull
  public final TextView labelEnd;

  @NonNull
  public final TextView labelStart;

  private ViewChartMixedBinding(@NonNull RelativeLayout rootView, @NonNull AAChartView chart,
      @NonNull TextView labelEnd, @NonNull TextView labelStart) {
    this.rootView = rootView;
    this.chart = chart;
    this.labelEnd = labelEnd;
    this.labelStart = labelStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartMixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartMixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.view_chart_mixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartMixedBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.chart;
      // The found view must be an AAChartView. Any other view type with this id throws
      // ClassCastException here rather than taking the missing-view path.
      AAChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = ResourceIds.id.label_end;
      TextView labelEnd = ViewBindings.findChildViewById(rootView, id);
      // If the chart is present but label_end is missing, id is left at label_end and the
      // label_start lookup never runs.
      if (labelEnd == null) {
        break missingId;
      }

      id = ResourceIds.id.label_start;
      TextView labelStart = ViewBindings.findChildViewById(rootView, id);
      if (labelStart == null) {
        break missingId;
      }

      // The RelativeLayout cast means a tree with a different root type fails even when all three
      // children exist.
      return new ViewChartMixedBinding((RelativeLayout) rootView, chart, labelEnd, labelStart);
    }
    // Reached only by a break. It converts the stored id to its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
