/*
 * Holds typed, non-null references to the root ConstraintLayout and six views of the
 * fragment_subscription_offer_seasonal layout. One of them is the CountDownTimer view imported
 * from com.fenrolor.customvaluepicker rather than android.os.CountDownTimer. The inflate overloads
 * create the tree, and bind resolves each id in turn, constructing the object only when none is
 * missing.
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

import com.fenrolor.customvaluepicker.CountDownTimer;
import com.fenrolor.pdcore.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/** Generated view binding for [FragmentSubscriptionOfferSeasonalBinding]. */
public final class FragmentSubscriptionOfferSeasonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Typed as the imported custom view class. The layout's countdownTimer element must be that
   * class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final CountDownTimer countdownTimer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionOff;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public static FragmentSubscriptionOfferSeasonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOfferSeasonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, which bind casts. Attaching
    // happens below and needs a non-null parent.
    View view = inflater.inflate(R.layout.fragment_subscription_offer_seasonal, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentSubscriptionOfferSeasonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull CountDownTimer countdownTimer,
      @NonNull TextView description, @NonNull TextView descriptionOff, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.countdownTimer = countdownTimer;
    this.description = description;
    this.descriptionOff = descriptionOff;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static FragmentSubscriptionOfferSeasonalBinding bind(@NonNull View rootView) {
    // Records the id currently being resolved so the failure path can name it.
    int id;
    // Each null result breaks out to the throw below, so only the first missing id is reported.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // This resource id is written in camel case, unlike the others. Renaming it in the layout
      // changes the R.id field this line refers to.
      id = R.id.countdownTimer;
      CountDownTimer countdownTimer = (CountDownTimer) ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_off;
      TextView descriptionOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionOff == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSubscriptionOfferSeasonalBinding((ConstraintLayout) rootView, closeIcon,
          countdownTimer, description, descriptionOff, image, title);
    }
    // Example: if description_off is absent, then close_icon, countdownTimer and description were
    // found and id is R.id.description_off. image and title are skipped, and the message names
    // description_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
