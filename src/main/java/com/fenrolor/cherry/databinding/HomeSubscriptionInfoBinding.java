/*
 * Wraps the home subscription info layout so callers can use its message list and terms icon
 * directly. Both inflate overloads inflate the layout and pass the result to bind. bind looks up
 * the two required children in a fixed order and stores them with the root. The first child it
 * cannot find ends binding with a NullPointerException that names that resource.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;

/**
 * Binding of the why-premium strip on home (home_subscription_info).
 */
public final class HomeSubscriptionInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView plusOneMsgRecyclerView;
    @NonNull
    public final ImageView termsIcon;

    private HomeSubscriptionInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView plusOneMsgRecyclerView, @NonNull ImageView termsIcon) {
        this.rootView = rootView;
        this.plusOneMsgRecyclerView = plusOneMsgRecyclerView;
        this.termsIcon = termsIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater size the root for that
        // parent. Attaching happens only through the explicit addView.
        View root = inflater.inflate(R.layout.home_subscription_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSubscriptionInfoBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in order, and id is overwritten before each one. If both views are
        // missing, the first break fires with id still set to plus_one_msg_recycler_view, so only
        // that name appears in the message.
        missingId: {
            id = R.id.plus_one_msg_recycler_view;
            RecyclerView plusOneMsgRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (plusOneMsgRecyclerView == null) {
                break missingId;
            }
            id = R.id.terms_icon;
            ImageView termsIcon = ViewBindings.findChildViewById(rootView, id);
            if (termsIcon == null) {
                break missingId;
            }
            // Both children were found, so the root is cast to LinearLayout. Any other root type
            // would throw ClassCastException here.
            return new HomeSubscriptionInfoBinding((LinearLayout) rootView, plusOneMsgRecyclerView, termsIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
