/*
 * Binds the activity_tutorial layout: inflate builds the tree, optionally adds it to a parent, and
 * passes it to bind. bind looks up the action button, the Lottie badge and three text views by id,
 * and either returns a binding holding all of them or throws naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrolor.cherry.R;

/**
 * Instances come only from bind, since the constructor is private, and every field has already
 * been checked for null there.
 */
public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final LottieAnimationView badge;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Button action,
      @NonNull LottieAnimationView badge, @NonNull TextView footer, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.badge = badge;
    this.footer = footer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent to build layout params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then added by hand, so with a parent the root
    // still gets that parent's layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails it still holds the failing id; the
    // checks run in action, badge, footer, subtitle, title order.
    int id = R.id.action;
    Button action = ViewBindings.findChildViewById(rootView, id);
    if (action != null) {
      id = R.id.badge;
      LottieAnimationView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge != null) {
        id = R.id.footer;
        TextView footer = ViewBindings.findChildViewById(rootView, id);
        if (footer != null) {
          id = R.id.subtitle;
          TextView subtitle = ViewBindings.findChildViewById(rootView, id);
          if (subtitle != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
              // The cast assumes the layout's root is a ConstraintLayout, and throws
              // ClassCastException otherwise.
              return new ActivityTutorialBinding((ConstraintLayout) rootView, action, badge,
                  footer, subtitle, title);
            }
          }
        }
      }
    }
    // This is reached only when a lookup returned null; for example, a missing footer leaves id at
    // R.id.footer, and the message gives footer's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
