/*
 * Binds the fertile window layout: a skip button, a description label, an OptionPicker and a
 * header text view inside a ConstraintLayout root. Both inflate overloads create the root and pass
 * it to bind. bind resolves the four children in a fixed order and either returns a filled,
 * immutable binding or throws, naming the first absent view.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentFertileWindowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnSkip;

  public final TextView labelDescription;

  public final OptionPicker opFertileWindow;

  public final TextView tvHeader;

  private FragmentFertileWindowBinding(ConstraintLayout rootView, Button btnSkip,
      TextView labelDescription, OptionPicker opFertileWindow,
      TextView tvHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.labelDescription = labelDescription;
    this.opFertileWindow = opFertileWindow;
    this.tvHeader = tvHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFertileWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added as the parent's last child only after
   * inflation, and parent must then be non-null.
   */
  public static FragmentFertileWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fertile_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_skip, label_description, op_fertile_window, tv_header; if both
   * label_description and tv_header are missing, the message names label_description. A found view
   * of the wrong class fails its cast with ClassCastException instead.
   */
  public static FragmentFertileWindowBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_skip;
      Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.op_fertile_window;
      OptionPicker opFertileWindow = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (opFertileWindow == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // rootView itself is cast here, so a root that is not a ConstraintLayout is rejected only
      // after every child was found.
      return new FragmentFertileWindowBinding((ConstraintLayout) rootView, btnSkip,
          labelDescription, opFertileWindow, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
