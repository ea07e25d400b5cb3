/*
 * Binds the fragment_coach_promo_period layout to its root ConstraintLayout, a close icon, and two
 * nested bindings built from included child containers. Inflating goes through bind, which looks
 * up each container by ID and wraps it in ItemCoachPromoControlAndDescriptionBinding or
 * ItemCoachPromoTextBinding. It throws naming the first missing ID. IDs come from R rather than
 * ResourceIds.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentCoachPromoPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding over the child container rather than the container view itself.
   */
  @NonNull
  public final ItemCoachPromoControlAndDescriptionBinding bottomControlsContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ItemCoachPromoTextBinding textContainerView;

  private FragmentCoachPromoPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCoachPromoControlAndDescriptionBinding bottomControlsContainer,
      @NonNull ImageView closeIcon, @NonNull ItemCoachPromoTextBinding textContainerView) {
    this.rootView = rootView;
    this.bottomControlsContainer = bottomControlsContainer;
    this.closeIcon = closeIcon;
    this.textContainerView = textContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachPromoPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachPromoPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so the inflated root, not parent, is returned to bind.
    View root = inflater.inflate(R.layout.fragment_coach_promo_period, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachPromoPeriodBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block so its ID can be reported.
    int id;
    // Order is bottom_controls_container, close_icon, text_container_view. If close_icon is
    // missing, for example, the bottom binding has already been built, the text container is never
    // looked up, and the error names close_icon.
    missingId: {
      id = R.id.bottom_controls_container;
      // A plain View is enough, since only the nested binding built from it is kept.
      View bottomControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsContainer == null) {
        break missingId;
      }
      // Wrapped before the next lookup, so a later miss discards this binding with the rest.
      ItemCoachPromoControlAndDescriptionBinding bottomControlsContainerBinding = ItemCoachPromoControlAndDescriptionBinding.bind(bottomControlsContainer);

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.text_container_view;
      View textContainerView = ViewBindings.findChildViewById(rootView, id);
      if (textContainerView == null) {
        break missingId;
      }
      // The nested text binding is built only after its container was found.
      ItemCoachPromoTextBinding textContainerViewBinding = ItemCoachPromoTextBinding.bind(textContainerView);

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentCoachPromoPeriodBinding((ConstraintLayout) rootView,
          bottomControlsContainerBinding, closeIcon, textContainerViewBinding);
    }
    // id is the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
