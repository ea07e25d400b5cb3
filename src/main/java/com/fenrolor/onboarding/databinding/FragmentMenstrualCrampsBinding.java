/*
 * Binds the menstrual cramps layout, exposing a skip button, an OptionPicker, a ScrollView and a
 * header text view from a ConstraintLayout root. Inflation and binding are split: inflate only
 * creates and optionally attaches the root, while bind alone decides whether the layout is
 * complete and constructs the binding. The finished object is immutable and returns its root from
 * getRoot.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMenstrualCrampsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnSkip;

  public final OptionPicker opMenstrualCramps;

  public final ScrollView svPicker;

  public final TextView tvHeader;

  /**
   * Private and reached only from bind, after every argument has been checked for null.
   */
  private FragmentMenstrualCrampsBinding(ConstraintLayout rootView,
      Button btnSkip, OptionPicker opMenstrualCramps,
      ScrollView svPicker, TextView tvHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.opMenstrualCramps = opMenstrualCramps;
    this.svPicker = svPicker;
    this.tvHeader = tvHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMenstrualCrampsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; the root is appended to it after inflation
   * rather than by the inflater.
   */
  public static FragmentMenstrualCrampsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menstrual_cramps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four lookups run in the order btn_skip, op_menstrual_cramps, sv_picker, tv_header; for a root
   * missing only tv_header, three views are found before the exception names tv_header. Views of
   * the wrong type surface as ClassCastException from the casts.
   */
  public static FragmentMenstrualCrampsBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_skip;
      Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.op_menstrual_cramps;
      OptionPicker opMenstrualCramps = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (opMenstrualCramps == null) {
        break missingId;
      }

      id = R.id.sv_picker;
      ScrollView svPicker = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svPicker == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentMenstrualCrampsBinding((ConstraintLayout) rootView, btnSkip,
          opMenstrualCramps, svPicker, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
