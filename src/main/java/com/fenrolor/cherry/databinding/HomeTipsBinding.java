/*
 * Wraps the home tips layout so callers can use its image view without looking it up. Both inflate
 * overloads inflate the layout and send it to bind. bind finds the one required child and stores
 * it with the root, and throws a NullPointerException naming the resource if the child is absent.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;

/**
 * Binding of the tips card on home (home_tips).
 */
public final class HomeTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView tipsImage;

    private HomeTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView tipsImage) {
        this.rootView = rootView;
        this.tipsImage = tipsImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the parent only shapes the layout params; the addView
        // below is the only step that attaches the root.
        View root = inflater.inflate(R.layout.home_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTipsBinding bind(@NonNull View rootView) {
        int id;
        // If the lookup finds nothing, the break skips the return and leads to the throw with id
        // still set to tips_image.
        missingId: {
            id = R.id.tips_image;
            ImageView tipsImage = ViewBindings.findChildViewById(rootView, id);
            if (tipsImage == null) {
                break missingId;
            }
            return new HomeTipsBinding((LinearLayout) rootView, tipsImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
