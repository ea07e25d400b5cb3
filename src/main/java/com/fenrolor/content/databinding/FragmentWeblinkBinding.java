/*
 * Inflates or wraps the fragment_weblink layout and exposes its close icon and web view. inflate
 * delegates to bind, which checks the two lookups in order and throws a NullPointerException
 * naming the first id it cannot find; only bind can build an instance, so a returned binding has
 * both fields non-null.
 */
package com.fenrolor.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.content.R;

/**
 * Binding of fragment_weblink.
 */
public final class FragmentWeblinkBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView closeIcon;

    public final WebView webView;

    private FragmentWeblinkBinding(FrameLayout rootView, ImageView closeIcon, WebView webView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentWeblinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand, so bind receives the layout's own root; a true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_weblink, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWeblinkBinding bind(View rootView) {
        // The id is reassigned before each lookup so the message below names the one that failed,
        // for example web_view when close_icon was found.
        int id = R.id.close_icon;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon != null) {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                return new FragmentWeblinkBinding((FrameLayout) rootView, closeIcon, webView);
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
