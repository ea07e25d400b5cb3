/*
 * Binds the fragment_demo_charts layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout, to four ChartView children. Their IDs name body and skin temperature charts
 * over 30 and 7 days. inflate builds the tree, and bind looks up all four charts and returns the
 * binding, or throws naming the first ID not found.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.fenrolor.pdcore.ResourceIds;
import com.fenrolor.pdcore.features.chart.ChartView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentDemoChartsBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot can return that narrower type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ChartView chart30DaysBodyTemp;

  @NonNull
  public final ChartView chart30DaysSkinTemp;

  @NonNull
  public final ChartView chart7DaysBodyTemp;

  @NonNull
  public final ChartView chart7DaysSkinTemp;

  private FragmentDemoChartsBinding(@NonNull NestedScrollView rootView,
      @NonNull ChartView chart30DaysBodyTemp, @NonNull ChartView chart30DaysSkinTemp,
      @NonNull ChartView chart7DaysBodyTemp, @NonNull ChartView chart7DaysSkinTemp) {
    this.rootView = rootView;
    this.chart30DaysBodyTemp = chart30DaysBodyTemp;
    this.chart30DaysSkinTemp = chart30DaysSkinTemp;
    this.chart7DaysBodyTemp = chart7DaysBodyTemp;
    this.chart7DaysSkinTemp = chart7DaysSkinTemp;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot, so callers get the scroll view without
   * casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below so the new root, not parent, reaches bind; parent
    // still supplies its layout parameters.
    View root = inflater.inflate(ResourceIds.layout.fragment_demo_charts, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoChartsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block so its ID can be reported.
    int id;
    // Lookups go 30-day body, 30-day skin, 7-day body, then 7-day skin. If only
    // chart_7_days_body_temp is missing, for example, the first two are found, the fourth is
    // skipped, and the error names chart_7_days_body_temp.
    missingId: {
      id = ResourceIds.id.chart_30_days_body_temp;
      ChartView chart30DaysBodyTemp = ViewBindings.findChildViewById(rootView, id);
      if (chart30DaysBodyTemp == null) {
        break missingId;
      }

      id = ResourceIds.id.chart_30_days_skin_temp;
      ChartView chart30DaysSkinTemp = ViewBindings.findChildViewById(rootView, id);
      if (chart30DaysSkinTemp == null) {
        break missingId;
      }

      id = ResourceIds.id.chart_7_days_body_temp;
      ChartView chart7DaysBodyTemp = ViewBindings.findChildViewById(rootView, id);
      if (chart7DaysBodyTemp == null) {
        break missingId;
      }

      id = ResourceIds.id.chart_7_days_skin_temp;
      ChartView chart7DaysSkinTemp = ViewBindings.findChildViewById(rootView, id);
      if (chart7DaysSkinTemp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentDemoChartsBinding((NestedScrollView) rootView, chart30DaysBodyTemp,
          chart30DaysSkinTemp, chart7DaysBodyTemp, chart7DaysSkinTemp);
    }
    // Reached only by a break, so id is the first chart ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
