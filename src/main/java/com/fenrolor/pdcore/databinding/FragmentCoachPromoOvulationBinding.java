/*
 * Binds the fragment_coach_promo_ovulation layout, whose fields mix plain views with two nested
 * bindings, ItemCoachPromoControlAndDescriptionBinding and ItemCoachPromoTextBinding. bind finds
 * each nested container by ID, passes it to that binding's bind, and stores the result. It also
 * exposes the root a second time as coachPromoRoot. Resource IDs come from R here rather than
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

public final class FragmentCoachPromoOvulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding over the child view, not the view itself; reach the view through its
   * getRoot.
   */
  @NonNull
  public final ItemCoachPromoControlAndDescriptionBinding bottomControlsContainer;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The same object as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout coachPromoRoot;

  @NonNull
  public final ItemCoachPromoTextBinding textContainerView;

  private FragmentCoachPromoOvulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCoachPromoControlAndDescriptionBinding bottomControlsContainer,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout coachPromoRoot,
      @NonNull ItemCoachPromoTextBinding textContainerView) {
    this.rootView = rootView;
    this.bottomControlsContainer = bottomControlsContainer;
    this.closeIcon = closeIcon;
    this.coachPromoRoot = coachPromoRoot;
    this.textContainerView = textContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachPromoOvulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachPromoOvulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, so the inflater returns the new root for bind rather than parent.
    View root = inflater.inflate(R.layout.fragment_coach_promo_ovulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachPromoOvulationBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block so its ID can be reported.
    int id;
    missingId: {
      // Found as a plain View because only the nested binding built from it is stored.
      id = R.id.bottom_controls_container;
      View bottomControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsContainer == null) {
        break missingId;
      }
      // Wrapped immediately, ahead of the close_icon lookup, so the nested binding is built before
      // later IDs are checked.
      ItemCoachPromoControlAndDescriptionBinding bottomControlsContainerBinding = ItemCoachPromoControlAndDescriptionBinding.bind(bottomControlsContainer);

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, since findChildViewById searches only
      // below rootView. It needs no null check and leaves id unchanged.
      ConstraintLayout coachPromoRoot = (ConstraintLayout) rootView;

      id = R.id.text_container_view;
      View textContainerView = ViewBindings.findChildViewById(rootView, id);
      if (textContainerView == null) {
        break missingId;
      }
      // Same pattern as the bottom container: the view is found by ID, then replaced by its
      // binding.
      ItemCoachPromoTextBinding textContainerViewBinding = ItemCoachPromoTextBinding.bind(textContainerView);

      // rootView fills two fields here, the private root and the public coachPromoRoot.
      return new FragmentCoachPromoOvulationBinding((ConstraintLayout) rootView,
          bottomControlsContainerBinding, closeIcon, coachPromoRoot, textContainerViewBinding);
    }
    // A miss at text_container_view, for example, leaves id there after the two earlier views were
    // already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
