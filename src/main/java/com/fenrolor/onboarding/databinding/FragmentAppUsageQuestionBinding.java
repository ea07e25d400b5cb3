/*
 * View binding for the fragment_app_usage_question layout, holding the root ConstraintLayout,
 * three text views and an OptionPicker. inflate() creates the layout, attaches it to the parent
 * when requested and delegates to bind(). bind() looks up the four children by ID in a set order
 * and builds the instance through the private constructor only when all are present. Otherwise it
 * throws, naming the first absent child.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentAppUsageQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelExistingUser;

  @NonNull
  public final OptionPicker opAppUsage;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static FragmentAppUsageQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUsageQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment can be done explicitly below; the parent still shapes
    // layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.fragment_app_usage_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentAppUsageQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelExistingUser, @NonNull OptionPicker opAppUsage,
      @NonNull TextView tvLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.labelExistingUser = labelExistingUser;
    this.opAppUsage = opAppUsage;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAppUsageQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Order is label_existing_user, op_app_usage, tv_login, tv_title; for example, with tv_login
    // absent, the first two lookups succeed, id becomes tv_login's ID, and the break sends control
    // to the throw with that name.
    missingId: {
      id = AppResources.id.label_existing_user;
      TextView labelExistingUser = ViewBindings.findChildViewById(rootView, id);
      if (labelExistingUser == null) {
        break missingId;
      }

      id = AppResources.id.op_app_usage;
      // The OptionPicker is resolved like the plain widgets; a view with this ID but another class
      // would fail at this assignment, not return null.
      OptionPicker opAppUsage = ViewBindings.findChildViewById(rootView, id);
      if (opAppUsage == null) {
        break missingId;
      }

      id = AppResources.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast to work.
      return new FragmentAppUsageQuestionBinding((ConstraintLayout) rootView, labelExistingUser,
          opAppUsage, tvLogin, tvTitle);
    }
    // id is the last ID assigned before the break, so the exception names exactly the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
