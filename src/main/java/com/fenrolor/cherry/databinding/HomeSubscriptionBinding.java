/*
 * Wraps the home subscription layout so callers can use its price plans view without looking it
 * up. Both inflate overloads build the view tree and hand it to bind. bind finds the one required
 * child and stores it with the root, and it can also be used alone on a tree inflated elsewhere.
 * If the child is missing, bind throws a NullPointerException that names the resource.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;
import com.fenrolor.pdcore.features.subscription.SubscriptionPricePlansView;

/**
 * Binding of the home subscription section (home_subscription): the price plans.
 */
public final class HomeSubscriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SubscriptionPricePlansView pricePlans;

    private HomeSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull SubscriptionPricePlansView pricePlans) {
        this.rootView = rootView;
        this.pricePlans = pricePlans;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params that fit it.
        // Attaching is left to the addView below, so the root is added to the parent at most once.
        View root = inflater.inflate(R.layout.home_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path, with id still
        // holding the lookup that failed.
        missingId: {
            id = R.id.price_plans;
            SubscriptionPricePlansView pricePlans = ViewBindings.findChildViewById(rootView, id);
            if (pricePlans == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; a root of any other type
            // throws ClassCastException.
            return new HomeSubscriptionBinding((LinearLayout) rootView, pricePlans);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
