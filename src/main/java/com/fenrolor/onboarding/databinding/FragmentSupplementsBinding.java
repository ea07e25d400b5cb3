/*
 * Inflates the fragment_supplements layout and binds its ConstraintLayout root to a Button, two
 * TextView fields and an OptionPicker. Both inflate overloads route the new root through bind.
 * bind resolves the four child IDs in order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException that names the first missing ID, so a caller never
 * sees a binding with a null field.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSupplementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final OptionPicker opSupplements;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so every instance comes from bind after all four views have been checked.
   */
  private FragmentSupplementsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkip,
      @NonNull TextView labelDescription, @NonNull OptionPicker opSupplements,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.labelDescription = labelDescription;
    this.opSupplements = opSupplements;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupplementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupplementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent.
    View root = inflater.inflate(com.fenrolor.onboarding.AppResources.layout.fragment_supplements, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupplementsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The id variable is updated before each search. If label_description is the first missing
      // view, id still holds that ID when the block is exited, and it appears in the message.
      id = com.fenrolor.onboarding.AppResources.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.op_supplements;
      // findChildViewById's generic return is cast on assignment, so a view under op_supplements
      // that is not an OptionPicker throws ClassCastException instead of breaking out.
      OptionPicker opSupplements = ViewBindings.findChildViewById(rootView, id);
      if (opSupplements == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // All lookups succeeded. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentSupplementsBinding((ConstraintLayout) rootView, btnSkip, labelDescription,
          opSupplements, tvHeader);
    }
    // Reached only by a break, with id identifying the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
